/*
 * Stand-in for the Huawei push SDK (a push service, not rebuilt): turning auto-init on makes the push
 * service hand this app's token to its HmsMessageService.
 */
package com.huawei.hms.push;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.aaid.HmsInstanceId;

public class HmsMessaging {
    static final String ACTION = "com.huawei.push.action.MESSAGING_EVENT";

    private final Context context;
    private boolean autoInitEnabled;

    private HmsMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging(context);
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
        if (enabled) {
            context.startService(new Intent(ACTION).setPackage(context.getPackageName())
                    .putExtra("token", HmsInstanceId.getInstance(context).getToken(null, "HCM")));
        }
    }
}
