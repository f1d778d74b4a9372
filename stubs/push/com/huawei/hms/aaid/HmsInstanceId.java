/* Stand-in for the Huawei push SDK (a push service, not rebuilt): the push token of this app. */
package com.huawei.hms.aaid;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) {
        return UUID.nameUUIDFromBytes((scope + context.getPackageName()).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
