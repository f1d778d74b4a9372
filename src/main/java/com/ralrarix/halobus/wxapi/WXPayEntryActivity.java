/*
 * Receives WeChat payment callback intents, hands the launching intent to WeChatModule, and closes
 * immediately.
 */
package com.ralrarix.halobus.wxapi;

import android.os.Bundle;

import com.theweflex.react.WeChatModule;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXPayEntryActivity extends WXCallbackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatModule.handleIntent(getIntent());
        finish();
    }
}
