/*
 * Drives PermissionModule's location-state round trip. It reads the state with GPS off, asks to
 * open the system location settings, and then receives a "location" event once the settings screen
 * returns. Provider flags, runtime permissions and app-op modes are all set on Robolectric shadows
 * before the activity result is delivered, because the test expects the event to reflect them. The
 * last getLocationState call checks that a direct read agrees with the event.
 */
package com.ralrarix.halobus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.facebook.react.bridge.ReadableMap;
import com.ralrarix.halobus.bridge.PermissionModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * JS reads the GPS state, opens the settings, and hears the state again on return.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationSettingTest {

    @Test
    public void stateFollowsGpsAndSettingsReturnSendsTheLocationEvent() {
        MainActivity activity = TestApp.launch().get();
        PermissionModule module = TestApp.reactContext().getNativeModule(PermissionModule.class);
        LocationManager locationManager = activity.getSystemService(LocationManager.class);

        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        TestApp.Answer off = new TestApp.Answer();
        module.getLocationState(off);
        // Code 0 is the answer expected while the GPS provider is disabled.
        assertEquals(0, ((ReadableMap) off.first()).getInt("code"));

        // GPS off: the system location settings open
        module.toSetLocationState(new TestApp.Answer());
        // The settings screen is started for a result, and Robolectric later delivers that result
        // under this same request code of 870.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(870, settings.requestCode);

        // the user turns GPS on and grants location; on return JS hears code 1
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Runtime grants and the app-op modes in the loop below are separate records, and the test
        // sets both so that either kind of check sees location as allowed.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        for (String op : new String[]{AppOpsManager.OPSTR_FINE_LOCATION, AppOpsManager.OPSTR_COARSE_LOCATION}) {
            shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(op, android.os.Process.myUid(),
                    activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        }
        // receiveResult pairs the settings intent with its earlier start and calls the activity's
        // result handler with RESULT_OK; that call is what produces the event read on the next
        // line.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, new Intent());
        ReadableMap event = (ReadableMap) TestApp.events(TestApp.reactContext(), "location").get(0);
        assertEquals(1, event.getInt("code"));

        TestApp.Answer on = new TestApp.Answer();
        module.getLocationState(on);
        assertEquals(1, ((ReadableMap) on.first()).getInt("code"));
    }
}
