/* Stand-in for the WeChat OpenSDK (the served AAR's bytecode fails JVM verification under Robolectric): the message of a share. */
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public final WXMiniProgramObject mediaObject;
    public String title;
    public String description;

    public WXMediaMessage(WXMiniProgramObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
