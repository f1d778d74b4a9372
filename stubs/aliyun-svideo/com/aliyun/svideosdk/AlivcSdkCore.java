/*
 * Stand-in for the Aliyun short-video SDK's licence check (a licence server, not rebuilt): the
 * registration is always refused, so the recorder, crop and editor screens of this stand-in never
 * run.
 */
package com.aliyun.svideosdk;

import android.content.Context;

public class AlivcSdkCore {
    public static final int LICENSE_REFUSED = -1;

    private static int licenseState = LICENSE_REFUSED;

    public static int register(Context context) {
        licenseState = LICENSE_REFUSED;
        return licenseState;
    }

    public static boolean isLicensed() {
        return licenseState == 0;
    }
}
