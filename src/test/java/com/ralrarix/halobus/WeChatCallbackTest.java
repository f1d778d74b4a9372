/*
 * Checks the response path from WeChat. WXPayEntryActivity receives an intent with WeChat's
 * response extras, passes it to WeChatModule, which emits a WeChat_Resp event to JS, and the
 * activity finishes itself. The app is launched and the module registered first, so a React
 * context and a set-up module exist to receive the response.
 */
package com.ralrarix.halobus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.facebook.react.bridge.ReadableMap;
import com.ralrarix.halobus.wxapi.WXPayEntryActivity;
import com.theweflex.react.WeChatModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * WeChat's answer reaches the WeChat module, which tells JS; the callback screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {

    @Test
    public void payAnswerReachesJsAndTheScreenCloses() {
        TestApp.launch();
        TestApp.reactContext().getNativeModule(WeChatModule.class).registerApp("YOUR_WECHAT_APP_ID", new TestApp.Answer());

        // These extras imitate the fields of a WeChat response. The test expects the command type
        // to appear as "type" and the error code as "errCode" in the event.
        Intent answer = new Intent().putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", -2)
                .putExtra("_wxapi_baseresp_errstr", "用户取消");
        // Only create() is run, because the response is handled and the screen finished within
        // onCreate.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).create().get();

        assertTrue(entry.isFinishing());
        // The event is read right away without awaiting, so it must already have been emitted
        // during create.
        ReadableMap resp = (ReadableMap) TestApp.events(TestApp.reactContext(), "WeChat_Resp").get(0);
        assertEquals(-2, resp.getInt("errCode"));
        assertEquals(5, resp.getInt("type"));
    }
}
