/*
 * Follows how many activities are started, to detect when the app moves to the foreground or
 * background. The first start calls MotorRunManager.doColdOrHotRun. The last stop sends an
 * APP_RUN_BACK_JDD event through LogJs and tells LogJs and MotorRunManager to tear down. Each
 * resume keeps a weak reference to the activity and sends JavaScript a "notification" event that
 * says whether notifications are on.
 */
package com.ralrarix.halobus.log;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.zenderen.android.log.L;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.ralrarix.halobus.MainApplication;
import com.ralrarix.halobus.bean.LogEntity;
import com.ralrarix.halobus.utils.NotificationUtil;

import java.lang.ref.WeakReference;

public class StartStopLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final String TAG = "StartStopLifecycleCallbacks";

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    /**
     * A weak reference avoids keeping a finished activity in memory; it is null between a pause
     * and the next resume.
     */
    public WeakReference<Activity> foregroundActivity = null;

    @Override
    public void onActivityResumed(Activity activity) {
        // Checked on every resume, so JavaScript sees changes made in system settings.
        checkNotificationOpen(activity);
        if (foregroundActivity != null) {
            foregroundActivity.clear();
            foregroundActivity = null;
        }
        foregroundActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (foregroundActivity != null) {
            foregroundActivity.clear();
        }
        foregroundActivity = null;
    }


    @Override
    public void onActivityStopped(Activity activity) {
        // For example, A starts (1), B starts (2), then A stops (1): no event is sent; when B
        // stops the count reaches 0 and the back event is sent.
        appCount--;
        L.d(TAG, "onActivityStopped,appCount= " + appCount);
        if (appCount == 0) {
            LogEntity logEntity = new LogEntity();
            logEntity.eventId = MotorRunManager.APP_RUN_BACK_JDD;
            LogJs.track(logEntity);
        }

        Log.e("miloDev", "onActivityStopped");
        // Runs only when no activity is still started, so any pending delayed log is cancelled
        // once the app goes to the background.
        if (appCount == 0) {
            LogJs.onDestroy();
            MotorRunManager.onDestroy();
        }
    }

    /**
     * True while at least one activity is started.
     */
    public boolean isFrontedApplication() {
        synchronized (StartStopLifecycleCallbacks.class) {
            return appCount > 0;
        }
    }

    /**
     * 已启动的 Activity 数量，大于 0 表示应用在前台
     */
    private int appCount = 0;

    @Override
    public void onActivityStarted(Activity activity) {
        L.d(TAG, "onActivityStarted,appCount= " + appCount);
        // The check comes before the increment, so only the step from 0 to 1 counts as coming to
        // the foreground.
        if (appCount == 0) {
            L.d(TAG, ">>>>>>>>>>>>>>>>>>>App切到前台");
            MotorRunManager.doColdOrHotRun();
        }
        appCount++;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private void checkNotificationOpen(Activity activity) {

        boolean enabled = NotificationUtil.areNotificationsEnabled(activity);
        // code is 1 when notifications are on and 0 otherwise.
        int code = 0;
        if (enabled) {
            code = 1;
        }
        Context context = activity.getApplicationContext();
        L.e("miloDev", context.toString());
        // Sent only when the application is MainApplication; before React Native has a current
        // context, the event is dropped.
        if (context instanceof MainApplication) {
            WritableMap params = Arguments.createMap();
            params.putInt("code", code);
            ReactContext reactContext = ((MainApplication) context).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
            if (reactContext != null) {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("notification", params);
            }
        }
    }
}
