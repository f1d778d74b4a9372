/*
 * Robolectric test of face verification through the bridge. verify() calls callRPVerify with an
 * empty map and returns the Answer without waiting. The test runs three stages on one server.
 * Without a uid, the server refuses and a login toast shows. With a uid but no front camera,
 * verification fails with the reason in certifyId. With the camera feature declared, it succeeds
 * with a certify id.
 */
package com.ralrarix.halobus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.ralrarix.halobus.bridge.RPVerifyModule;
import com.ralrarix.halobus.common.IUserInfoHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/**
 * The server's certify id goes through face verification; JS gets the id, or -1 and why.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceVerifyTest {

    private AppServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    private static TestApp.Answer verify() {
        TestApp.Answer answer = new TestApp.Answer();
        TestApp.reactContext().getNativeModule(RPVerifyModule.class).callRPVerify(Arguments.createMap(), answer);
        return answer;
    }

    @Test
    public void verificationAnswersTheCertifyIdOrWhyItFailed() throws Exception {
        server = TestApp.startServer();
        MainActivity activity = TestApp.launch().get();

        // no session: the server refuses the token and JS hears -1
        TestApp.Answer refused = verify();
        TestApp.await(refused::answered);
        // The toast uses a custom view, so its text comes from the tv_center_toast TextView.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.zenderen.android.R.id.tv_center_toast);
        assertEquals("请先登录", toast.getText().toString());
        assertEquals(-1, ((ReadableMap) refused.first()).getInt("code"));

        // A uid gets past the server's check, but the shadow package manager does not report a
        // front camera yet.
        IUserInfoHolder.userInfo.uid = 42;
        TestApp.Answer noCamera = verify();
        TestApp.await(noCamera::answered);
        assertEquals(-1, ((ReadableMap) noCamera.first()).getInt("code"));
        // On this failure the reason is carried in the certifyId field, not the certify id.
        assertEquals("no front camera", ((ReadableMap) noCamera.first()).getString("certifyId"));

        // Declaring the front-camera feature lets verification go on to the server's certify id.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        TestApp.Answer verified = verify();
        TestApp.await(verified::answered);
        // Exactly one answer means the success path calls back once.
        assertEquals(1, verified.answers.size());
        ReadableMap result = (ReadableMap) verified.first();
        assertEquals(0, result.getInt("code"));
        assertTrue(result.getString("certifyId").startsWith("cert"));
    }
}
