/*
 * Stand-in for the Xiaomi push SDK (a push service, not rebuilt): registering assigns this app a
 * registration id derived from the app id and package, and answers the app's PushMessageReceiver
 * with the "register" command result, as the push service would.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MiPushClient {
    static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    public static void registerPush(Context context, String appId, String appKey) {
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        if (appId == null || appKey == null) {
            intent.putExtra("resultCode", 70000001L);
        } else {
            String regId = UUID.nameUUIDFromBytes((appId + context.getPackageName()).getBytes(StandardCharsets.UTF_8)).toString();
            intent.putExtra("resultCode", 0L).putExtra("regId", regId);
        }
        context.sendBroadcast(intent.putExtra("command", "register"));
    }
}
