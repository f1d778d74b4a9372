/* Stand-in for the Qiyu customer-service SDK (a chat service, not rebuilt): a chat message. */
package com.qiyukf.unicorn.api;

public class UnicornMessage {
    private final String content;

    public UnicornMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
