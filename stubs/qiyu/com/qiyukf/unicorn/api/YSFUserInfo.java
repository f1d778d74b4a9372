/* Stand-in for the Qiyu customer-service SDK (a chat service, not rebuilt): the user the chat is held for. */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
