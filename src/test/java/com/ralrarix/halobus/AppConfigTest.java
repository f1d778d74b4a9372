/*
 * Robolectric test of the global config path. GlobalConfigsInitializer fetches from AppServer,
 * stores the version in SharePrefrenceUtil, and AppWholeConfigModule hands the values to JS.
 * fetchAndRead runs the initializer, waits on the stored version and reads the module's answer. A
 * second test starts a server with a different signing secret and expects 403.
 */
package com.ralrarix.halobus;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.JsonObject;
import com.ralrarix.halobus.api.GlobalApi;
import com.ralrarix.halobus.bridge.AppWholeConfigModule;
import com.ralrarix.halobus.common.appinit.GlobalConfigsInitializer;
import com.ralrarix.halobus.utils.SharePrefrenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import appserver.AppServer;
import retrofit2.HttpException;

/**
 * The global config comes from the server through the signed HTTP layer and reaches JS.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    private AppServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    private ReadableMap fetchAndRead() {
        GlobalConfigsInitializer.getInstance().initialize(MainApplication.getInstance());
        // On later calls the version is already stored, so this wait passes at once.
        TestApp.await(() -> !"".equals(SharePrefrenceUtil.getInstance().read("app_whole_config_version", "")));
        TestApp.Answer answer = new TestApp.Answer();
        TestApp.reactContext().getNativeModule(AppWholeConfigModule.class).getAppWholeConfig(Arguments.createMap(), answer);
        // The answer is read without waiting, so the module has to call back synchronously.
        return (ReadableMap) answer.first();
    }

    @Test
    public void configOfTheServerReachesJsAndAnUnchangedVersionKeepsIt() throws Exception {
        server = TestApp.startServer();
        TestApp.launch();

        ReadableMap config = fetchAndRead();
        assertEquals("https://rules.appservice.example/drive-test", config.getString("driveTestRulerUrl"));
        assertEquals("https://rules.appservice.example/punish", config.getString("punishRuler"));
        assertEquals("1", config.getString("isShowDiscardTime"));

        // an unchanged version answers no values: the ones held stay
        config = fetchAndRead();
        assertEquals("1", config.getString("isShowDiscardTime"));

        JsonObject values = new JsonObject();
        values.addProperty("isShowDiscardTime", "0");
        values.addProperty("driveTestRulerUrl", "https://rules.appservice.example/v4");
        // Publishing version "4" changes what the server serves. The wait below keys on "4" rather
        // than on any value, because a version is already stored.
        server.publishConfig("4", values);
        GlobalConfigsInitializer.getInstance().initialize(MainApplication.getInstance());
        TestApp.await(() -> "4".equals(SharePrefrenceUtil.getInstance().read("app_whole_config_version", "")));
        config = fetchAndRead();
        assertEquals("0", config.getString("isShowDiscardTime"));
        assertEquals("https://rules.appservice.example/v4", config.getString("driveTestRulerUrl"));
    }

    @Test
    public void aRequestSignedWithAnotherSecretIsRefused() throws Exception {
        TestApp.launch();
        // The server listens on the port of the app's configured server_url but checks signatures
        // with a different secret, so the app's signature does not match.
        server = new AppServer(android.net.Uri.parse(MainApplication.getInstance().getString(R.string.server_url)).getPort(),
                "another secret").start();
        try {
            // blockingFirst makes the call synchronous. Retrofit reports the non-2xx status as an
            // HttpException, which carries the code.
            GlobalApi.ApiManager.getApi().getGlobalConfig(Collections.singletonMap("apiVersion", "")).blockingFirst();
            // Reaching this line means the server accepted the request, which fails the test.
            throw new AssertionError("accepted");
        } catch (HttpException e) {
            assertEquals(403, e.code());
        }
    }
}
