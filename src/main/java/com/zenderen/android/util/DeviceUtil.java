/*
 * Tests Build.MANUFACTURER against fixed names, ignoring case but requiring an exact match, so a
 * manufacturer string with extra words matches none of them.
 */
package com.zenderen.android.util;

import android.os.Build;

/**
 * 按厂商判断设备
 */
public class DeviceUtil {

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static boolean isHuaWei() {
        // Either of the two names counts as a match.
        return is("huawei") || is("honor");
    }

    public static boolean isXiaoMi() {
        return is("xiaomi");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isOppo() {
        return is("oppo");
    }

    public static boolean isOnePlus() {
        return is("oneplus");
    }

    public static boolean isRealMe() {
        return is("realme");
    }

    public static boolean isMeizu() {
        return is("meizu");
    }

    private static boolean is(String manufacturer) {
        // A null manufacturer makes every check answer false.
        return Build.MANUFACTURER != null && Build.MANUFACTURER.equalsIgnoreCase(manufacturer);
    }
}
