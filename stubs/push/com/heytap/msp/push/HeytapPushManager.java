/*
 * Stand-in for the Heytap push SDK (a push service, not rebuilt): push is supported on the OPPO
 * family's devices; registering answers with a registration id for this app.
 */
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HeytapPushManager {
    private static boolean initialized;

    public static void init(Context context, boolean debug) {
        initialized = true;
    }

    public static boolean isSupportPush(Context context) {
        String maker = String.valueOf(Build.MANUFACTURER).toLowerCase();
        return initialized && (maker.equals("oppo") || maker.equals("oneplus") || maker.equals("realme"));
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appKey == null || appSecret == null) {
                callback.onError(-2, "missing app key");
            } else {
                callback.onRegister(0, UUID.nameUUIDFromBytes((appKey + context.getPackageName())
                        .getBytes(StandardCharsets.UTF_8)).toString());
            }
        });
    }
}
