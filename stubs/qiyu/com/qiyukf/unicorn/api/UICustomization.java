/* Stand-in for the Qiyu customer-service SDK (a chat service, not rebuilt): the chat screen's look. */
package com.qiyukf.unicorn.api;

public class UICustomization {
    public String rightAvatar;
}
