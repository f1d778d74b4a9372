/* Stand-in for the Qiyu customer-service SDK (a chat service, not rebuilt): told when the unread count changes. */
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
