/*
 * Stand-in for the Meizu push SDK (a push service, not rebuilt): registering assigns this app a
 * push id and answers the app's MzPushMessageReceiver with the register status.
 */
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushManager {
    static final String ACTION = "com.meizu.flyme.push.intent.REGISTER.FEEDBACK";

    public static void register(Context context, String appId, String appKey) {
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        if (appId != null && appKey != null) {
            intent.putExtra("pushId", UUID.nameUUIDFromBytes((appId + context.getPackageName())
                    .getBytes(StandardCharsets.UTF_8)).toString());
        }
        context.sendBroadcast(intent);
    }
}
