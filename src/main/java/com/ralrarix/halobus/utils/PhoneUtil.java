/*
 * Checks the GPS provider and opens the system location settings so the user can turn it on.
 */
package com.ralrarix.halobus.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * 定位开关
 */
public class PhoneUtil {

    /**
     * GPS 是否打开
     */
    public static boolean isGpsOpen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as GPS off.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 打开系统定位设置，返回时以 requestCode 回调 onActivityResult
     */
    public static void openLocationSettingActivity(Activity activity, int requestCode) {
        // The result arrives in the activity's onActivityResult under the given requestCode.
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }
}
