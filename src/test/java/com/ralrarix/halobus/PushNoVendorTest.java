/*
 * Shadows the manufacturer as a maker for which the push client registers nothing. init still
 * answers its callback, yet after the main looper is drained no broadcast has been sent and no
 * "PushClient" event has reached JS.
 */
package com.ralrarix.halobus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralrarix.halobus.push.PushClientModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/**
 * On a device with no push vendor, nothing is registered.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNoVendorTest {

    @Test
    public void otherMakersRegisterNoPush() {
        ShadowBuild.setManufacturer("Google");
        TestApp.launch();
        TestApp.Answer answer = new TestApp.Answer();
        TestApp.reactContext().getNativeModule(PushClientModule.class).init(answer);
        assertTrue(answer.answered());
        // Draining the main looper runs any work that init posted, so the empty checks below
        // cannot pass merely because that work had not yet run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(MainApplication.getInstance()).getBroadcastIntents().isEmpty());
        assertTrue(TestApp.events(TestApp.reactContext(), "PushClient").isEmpty());
    }
}
