/*
 * Robolectric test that calls the Alipay bridge module the way JS would and checks the map it
 * answers with. The aliPay helper builds the order map, calls the module with a TestApp.Answer,
 * polls until that answer arrives and returns its first argument. The test starts the local
 * AppServer before launching the app, and the @After hook stops it.
 */
package com.ralrarix.halobus;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.ralrarix.halobus.bridge.RNAliPayModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * The server signs the order and Alipay's answer, unpaid here, reaches JS.
 */
@RunWith(RobolectricTestRunner.class)
public class AliPayTest {

    private AppServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    private static ReadableMap aliPay(String orderNumber) {
        WritableMap order = Arguments.createMap();
        order.putString("orderNumber", orderNumber);
        order.putString("uid", "42");
        order.putString("hbNum", "");
        TestApp.Answer answer = new TestApp.Answer();
        TestApp.reactContext().getNativeModule(RNAliPayModule.class).aliPay(order, answer);
        // The module answers asynchronously, so the helper polls until the callback has fired
        // before reading it.
        TestApp.await(answer::answered);
        return (ReadableMap) answer.first();
    }

    @Test
    public void anUnpaidOrderAnswersMinusOne() throws Exception {
        server = TestApp.startServer();
        TestApp.launch();
        ReadableMap unpaid = aliPay("HB202612160001");
        assertEquals(-1, unpaid.getInt("code"));
        assertEquals("用户中途取消", unpaid.getString("msg"));

        // The server does not know this order number, so the answer is still -1 but carries the
        // parse-error message instead of the cancel message.
        ReadableMap unknown = aliPay("NO-SUCH-ORDER");
        assertEquals(-1, unknown.getInt("code"));
        assertEquals("服务器返回数据解析异常", unknown.getString("msg"));
    }
}
