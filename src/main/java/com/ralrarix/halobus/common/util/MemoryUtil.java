/*
 * Reads the device id stored under rndeviceid. It can also build a local id, cached in the default
 * shared preferences, from DeviceIdClient with hyphens removed.
 */
package com.ralrarix.halobus.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenderen.android.log.L;
import com.fenrovio.base.deviceid.DeviceIdClient;

public class MemoryUtil {


    private static String realDeviceId;
    private static final String ERROR_DEVICE_ID = "thisisaerrorid666";
    public static String getDeviceId(Context context) {

        // Returns the stored string, or the empty default given here when the key is absent.
        return com.ralrarix.halobus.utils.SharePrefrenceUtil.getInstance()
                .getDefault()
                .getString("rndeviceid","");
    }

    private static String getLocalDeviceId(Context context) {
        if (null == context) {
            return null;
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String DEVICE_UUID = "device_uuid";
        // The id is cached under device_uuid. DeviceIdClient is asked only when the cached value
        // is absent or empty, and a non-empty answer is saved for later calls.
        String deviceId = sharedPreferences.getString(DEVICE_UUID, null);
        if (deviceId == null || deviceId.length() == 0) {
            deviceId = DeviceIdClient.Companion.getDeviceId(context);
            if (deviceId == null || deviceId.length() == 0) {
                // Returns null when no id can be obtained, and nothing is cached.
                return null;
            } else {
                L.d("debug","id = "+deviceId);
                sharedPreferences.edit().putString(DEVICE_UUID, deviceId).apply();
            }

        }
        // Hyphens are stripped on each return but kept in the stored value, so ab-cd is returned
        // as abcd.
        if (deviceId.contains("-")) {
            deviceId = deviceId.replace("-", "");
        }
        return deviceId;
    }
}
