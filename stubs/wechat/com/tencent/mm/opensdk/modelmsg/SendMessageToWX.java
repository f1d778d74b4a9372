/* Stand-in for the WeChat OpenSDK (the served AAR's bytecode fails JVM verification under Robolectric): sharing a message to a chat. */
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class SendMessageToWX {
    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;

        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return 2;
        }

        /**
         * The OpenSDK also limits the length of the title and description and requires a web page
         * URL, but this stub only checks that the user name is not null.
         */
        @Override
        public boolean checkArgs() {
            return message != null && message.mediaObject != null && message.mediaObject.userName != null;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("_wxobject_title", message.title);
            bundle.putString("_wxobject_description", message.description);
            bundle.putString("_wxminiprogram_username", message.mediaObject.userName);
            bundle.putString("_wxminiprogram_path", message.mediaObject.path);
            bundle.putString("_wxminiprogram_webpageurl", message.mediaObject.webpageUrl);
            bundle.putInt("_wxapi_sendmessagetowx_req_scene", scene);
        }
    }
}
