/*
 * Stand-in for the vivo push SDK (a push service, not rebuilt): turning push on assigns this app a
 * registration id, reports state 0 and hands the id to the app's OpenClientPushMessageReceiver.
 */
package com.vivo.push;

import android.content.Context;
import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushClient {
    static final String ACTION = "com.vivo.pushclient.action.RECEIVE";
    private static PushClient instance;

    private final Context context;
    private boolean initialized;
    private String regId;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public void initialize() {
        initialized = true;
    }

    public void turnOnPush(IPushActionListener listener) {
        if (!initialized) {
            listener.onStateChanged(-1);
            return;
        }
        regId = UUID.nameUUIDFromBytes(("vivo" + context.getPackageName()).getBytes(StandardCharsets.UTF_8)).toString();
        listener.onStateChanged(0);
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName()).putExtra("regId", regId));
    }

    public String getRegId() {
        return regId;
    }
}
