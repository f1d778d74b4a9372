/*
 * Robolectric test of the privacy-consent bridge. permissionWithJson with type "1" sets
 * isAgreePrivacy and runs the SDK initialisers; each SDK's own flag or getter is then checked.
 * Type "0" finishes MainActivity and leaves consent off. Only the consent test starts AppServer.
 */
package com.ralrarix.halobus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.aliyun.TigerTally.TigerTallyAPI;
import com.aliyun.svideosdk.AlivcSdkCore;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.fenrovio.aliverify.AliVerify;
import com.qiyukf.unicorn.api.Unicorn;
import com.ralrarix.halobus.bridge.PermissionModule;
import com.ralrarix.halobus.utils.SharePrefrenceUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import appserver.AppServer;

/**
 * Consent "1" runs every initialiser of the chain; "0" closes the current screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    private AppServer server;

    @After
    public void stopServer() {
        // The refusal test starts no server, so the field can still be null here.
        if (server != null) {
            server.stop();
        }
    }

    private static WritableMap consent(String type) {
        WritableMap map = Arguments.createMap();
        map.putString("type", type);
        return map;
    }

    @Test
    public void consentRunsEveryInitialiser() throws Exception {
        server = TestApp.startServer();
        TestApp.launch();
        // The callback is not awaited; the flags below are checked right after the call.
        TestApp.reactContext().getNativeModule(PermissionModule.class).permissionWithJson(consent("1"), new TestApp.Answer());

        assertTrue(MainApplication.getInstance().isAgreePrivacy);
        assertTrue(UMConfigure.isInit);
        assertNotNull(TigerTallyAPI.vmpSign(1, null));
        assertTrue(Unicorn.isInit());
        assertEquals("1.0.0", CrashReport.getAppVer());
        assertTrue(SDKInitializer.isInitialized());
        assertTrue(LocationClient.isAgreePrivacy());
        // AliVerify and the config fetch finish asynchronously, so both are polled. "3" is the
        // config version the test server serves at start.
        TestApp.await(() -> AliVerify.INSTANCE.getHasInit());
        TestApp.await(() -> "3".equals(SharePrefrenceUtil.getInstance().read("app_whole_config_version", "")));
        // the video SDK's licence check stays refused
        assertFalse(AlivcSdkCore.isLicensed());
    }

    @Test
    public void refusalClosesTheCurrentScreen() {
        ActivityController<MainActivity> main = TestApp.launch();
        TestApp.reactContext().getNativeModule(PermissionModule.class).permissionWithJson(consent("0"), new TestApp.Answer());
        assertTrue(main.get().isFinishing());
        assertFalse(MainApplication.getInstance().isAgreePrivacy);
    }
}
