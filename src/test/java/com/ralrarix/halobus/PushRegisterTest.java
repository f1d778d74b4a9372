/*
 * Sets the manufacturer and starts the test app server before launch, then calls
 * PushClientModule.init. It checks that the push token sent to JS in a "PushClient" event equals
 * the regId the server records for the device. init answers exactly once at the call, while the
 * event and the registration arrive later, so the test waits for both together. The server is
 * stopped after the test.
 */
package com.ralrarix.halobus;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.ReadableMap;
import com.ralrarix.halobus.push.PushClientModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.Map;

import appserver.AppServer;

/**
 * On a Xiaomi device, the vendor's token reaches JS and the device is registered with the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegisterTest {

    /**
     * Shared with stopServer, which stops it after the test so that no server outlives it.
     */
    private AppServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void xiaomiTokenReachesJsAndTheServer() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        server = TestApp.startServer();
        TestApp.launch();
        TestApp.Answer answer = new TestApp.Answer();
        TestApp.reactContext().getNativeModule(PushClientModule.class).init(answer);
        assertEquals(1, answer.answers.size());

        TestApp.await(() -> !TestApp.events(TestApp.reactContext(), "PushClient").isEmpty() && !server.devices.isEmpty());
        String token = ((ReadableMap) TestApp.events(TestApp.reactContext(), "PushClient").get(0)).getString("pushToken");
        // Only the first recorded registration is checked; along with regId, its mfgr and
        // userGroup fields must match the literal values given.
        Map<String, String> device = server.devices.get(0);
        assertEquals(token, device.get("regId"));
        assertEquals("xm", device.get("mfgr"));
        assertEquals("21", device.get("userGroup"));
    }
}
