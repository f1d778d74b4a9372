/*
 * Robolectric test that getDeviceID answers the MD5 of the id DeviceIdClient reports, and that a
 * second call answers the same value.
 */
package com.ralrarix.halobus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.fenrovio.base.deviceid.DeviceIdClient;
import com.ralrarix.halobus.utils.DeviceUtil;
import com.zenderen.android.util.EncryptHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * JS gets the MD5 of the device id, on every call.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {

    @Test
    public void everyCallAnswersTheMd5OfTheDeviceId() {
        TestApp.launch();
        DeviceUtil module = TestApp.reactContext().getNativeModule(DeviceUtil.class);
        TestApp.Answer first = new TestApp.Answer();
        module.getDeviceID(first);
        TestApp.await(first::answered);
        String id = DeviceIdClient.Companion.getDeviceId(MainApplication.getInstance());
        assertNotNull(id);
        // The expected value is computed the same way from the client's id, so this compares
        // hashes, not raw ids.
        assertEquals(EncryptHelper.Md5.md5(id), first.first());

        TestApp.Answer second = new TestApp.Answer();
        module.getDeviceID(second);
        TestApp.await(second::answered);
        // Each call has its own Answer, so equality shows the second call answers the same hash as
        // the first.
        assertEquals(first.first(), second.first());
    }
}
