/*
 * Robolectric test of the cashier bridge module. @Before starts AppServer, launches MainActivity,
 * runs the cashier initializer and fetches the module. The answer helper calls one module method
 * with a fresh Answer and waits for it. The tests cover pay-way lists by business type, by the v2
 * call and by order number. They also cover a WeChat payment that leaves the app and is checked
 * with the server on return, and a pay way the order does not offer.
 */
package com.ralrarix.halobus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.ralrarix.halobus.bridge.MFCashierRNModule;
import com.ralrarix.halobus.common.appinit.CashierInitializer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import appserver.AppServer;

/**
 * Pay channels come from the cashier server; a WeChat payment jumps to WeChat and the
 * order is checked with the server on return.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {

    private AppServer server;
    private ActivityController<MainActivity> main;
    private MFCashierRNModule module;

    @Before
    public void start() throws Exception {
        server = TestApp.startServer();
        main = TestApp.launch();
        // The cashier setup runs once here, before any test calls the module.
        new CashierInitializer().initialize(MainApplication.getInstance());
        module = TestApp.reactContext().getNativeModule(MFCashierRNModule.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static ReadableMap answer(java.util.function.Consumer<TestApp.Answer> call) {
        TestApp.Answer answer = new TestApp.Answer();
        call.accept(answer);
        TestApp.await(answer::answered);
        return (ReadableMap) answer.first();
    }

    @Test
    public void payChannelsOfABusinessOrAnOrder() {
        WritableMap business = Arguments.createMap();
        // orderType 25 is a type the test server knows; 99 later in this test is one it does not.
        business.putInt("orderType", 25);
        ReadableMap ways = answer(a -> module.getCashierWithJson(business, a));
        assertEquals(0, ways.getInt("code"));
        // The ways come back as one JSON string, so the check is a substring match on the SQB
        // channel entry.
        assertTrue(ways.getString("ways").contains("\"channelCode\":\"SQB\""));

        ReadableMap v2 = answer(a -> module.getNewCashierWithJson(Arguments.createMap(), a));
        assertEquals(0, v2.getInt("code"));
        assertTrue(v2.getString("ways").contains("\"wayCode\":\"ALI\""));

        WritableMap order = Arguments.createMap();
        order.putString("orderNo", "HB202612160002");
        assertEquals(0, answer(a -> module.getCashierByOrderNo(order, a)).getInt("code"));
        // The same map is reused, with orderNo overwritten by a number the server does not know.
        order.putString("orderNo", "NO-SUCH-ORDER");
        assertEquals(-1, answer(a -> module.getCashierByOrderNo(order, a)).getInt("code"));

        business.putInt("orderType", 99);
        ReadableMap unknown = answer(a -> module.getCashierWithJson(business, a));
        assertEquals(-1, unknown.getInt("code"));
        assertEquals("业务不存在", unknown.getString("msg"));
    }

    private static WritableMap pay(String wayCode, String channelCode) {
        WritableMap param = Arguments.createMap();
        param.putString("orderNum", "HB202612160001");
        // payWay is a JSON string built from the two codes; the order number is the same for every
        // payment.
        param.putString("payWay", "{\"wayCode\":\"" + wayCode + "\",\"channelCode\":\"" + channelCode + "\"}");
        return param;
    }

    /** Pays by WeChat: the jump goes to WeChat, then the user comes back to the app. */
    private ReadableMap payByWeChatAndReturn(Runnable whileInWeChat) {
        TestApp.Answer answer = new TestApp.Answer();
        module.toPayWithJson(pay("WX", "WECHAT"), answer);
        // The WeChat intent is started from the activity. Peeking waits for it without removing it
        // from the queue.
        TestApp.await(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent toWeChat = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getPackage());
        // whileInWeChat runs while the app is away, so any server change made here is what the
        // check on return sees.
        whileInWeChat.run();
        // Pausing and resuming stands for leaving for WeChat and coming back. The answer is
        // awaited only after the resume.
        main.pause().resume();
        TestApp.await(answer::answered);
        return (ReadableMap) answer.first();
    }

    @Test
    public void weChatPaymentIsCheckedWithTheServerOnReturn() {
        // without WeChat the jump fails at once
        TestApp.Answer noWeChat = new TestApp.Answer();
        module.toPayWithJson(pay("WX", "WECHAT"), noWeChat);
        TestApp.await(noWeChat::answered);
        assertEquals(-1, ((ReadableMap) noWeChat.first()).getInt("code"));

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Adding a package named com.tencent.mm to the shadow package manager makes WeChat appear
        // installed.
        shadowOf(main.get().getPackageManager()).installPackage(weChat);

        // Nothing happens while in WeChat, so the order is still unpaid when the app returns and
        // JS gets -1.
        ReadableMap unpaid = payByWeChatAndReturn(() -> {
        });
        assertEquals(-1, unpaid.getInt("code"));
        assertEquals("未查到成功支付", unpaid.getString("msg"));

        // Marking the same order paid during the WeChat step turns the check on return into code
        // 0.
        ReadableMap paid = payByWeChatAndReturn(() -> server.markPaid("HB202612160001"));
        assertEquals(0, paid.getInt("code"));
    }

    @Test
    public void aWayTheOrderDoesNotOfferFails() {
        // The order does not offer UNION, so the new pay call refuses it without leaving the app.
        ReadableMap answer = answer(a -> module.toNewPayWithJson(pay("UNION", "UNION"), a));
        assertEquals(-1, answer.getInt("code"));
        assertEquals("不支持的支付方式", answer.getString("msg"));
    }
}
