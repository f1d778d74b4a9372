/*
 * Bridges the JavaScript side to the native APK update flow and to the app-store page. The update
 * method starts an UpdateManager download and relays each progress report back to JavaScript as an
 * "EventReminder" device event. The constructor stores the context in a static field, and the
 * progress callback reads it later when it emits events. If no store app or activity is available,
 * jumpToAppMarket shows a toast instead of failing.
 */
package com.ralrarix.halobus.bridge;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zenderen.android.util.CenterToast;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.ralrarix.halobus.MainApplication;
import com.ralrarix.halobus.common.UpdateManager;

public class UpdateModule extends ReactContextBaseJavaModule {
    public static final String TAG = "UpdateModule";
    public static final String LOCAL_APK = "local_apk";

    /**
     * Static so the anonymous progress callback can reach the emitter. Each new module instance
     * overwrites it.
     */
    private static ReactApplicationContext reactContext;

    public UpdateModule(ReactApplicationContext reactContext) {
        super(reactContext);
        UpdateModule.reactContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript reaches this module by this name.
        return UpdateModule.TAG;
    }

    @ReactMethod
    public void update(ReadableMap readableMap, final Callback callback) {
        // Every field is read as given, and versionCode must be a numeric string. For example,
        // "42" parses to 42, while "4.2" makes Integer.parseInt throw.
        String version = readableMap.getString("version");
        String apkPath = readableMap.getString("apkPath");
        String versionCode = readableMap.getString("versionCode");
        String md5 = readableMap.getString("md5");
        boolean forceUpdate = readableMap.getBoolean("forceUpdate");
        Log.e(TAG, "version = "+version+",apkPath="+apkPath
        +",forceUpdate="+forceUpdate+",versionCode="+versionCode);
        CenterToast.showToast("开始下载");
        // A new UpdateManager is created per call. Its MD5 is compared against the downloaded file
        // before install.
        UpdateManager updateManager = new UpdateManager(md5);
        updateManager.startDownLoad(apkPath, Integer.parseInt(versionCode), forceUpdate);
        updateManager.setOnProgressCallBack(new UpdateManager.OnProgressCallBack() {
            @Override
            public void progress(long current, long total, int progress,boolean success) {
                WritableMap params = Arguments.createMap();

                // The byte counts are narrowed to int for the JavaScript map, so values above
                // Integer.MAX_VALUE wrap.
                params.putInt("current", (int) current);
                params.putInt("total", (int) total);
                params.putInt("progress", progress);
                params.putBoolean("success", success);

                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("EventReminder", params);
            }
        });
    }

    @ReactMethod
    public void jumpToAppMarket() {
        try {
            Uri uri = Uri.parse("market://details?id=" + MainApplication.getInstance().getBaseContext().getPackageName());
            Intent localIntent = new Intent("android.intent.action.VIEW", uri);
            // NEW_TASK lets the store activity start in its own task.
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getCurrentActivity().startActivity(localIntent);
        } catch (Exception e) {
            CenterToast.showToast("您的手机没有安装Android应用市场");
        }
    }

}
