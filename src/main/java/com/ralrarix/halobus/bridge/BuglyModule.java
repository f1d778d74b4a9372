/*
 * Exposes crash-reporting setup to React Native JavaScript. initBugly builds a Bugly user strategy
 * and starts CrashReport. It then tags reports with the channel, the app version and the current
 * user id, and finally invokes the JS callback. getVersionName reads the installed package's
 * versionName and falls back to an empty string, so a failed lookup does not stop initialisation.
 * The user id is read from IUserInfoHolder at call time, so reports carry whichever user is held
 * in memory when JS calls initBugly.
 */
package com.ralrarix.halobus.bridge;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.ralrarix.halobus.MainApplication;
import com.ralrarix.halobus.common.IUserInfoHolder;
import com.tencent.bugly.crashreport.CrashReport;

public class BuglyModule extends ReactContextBaseJavaModule {

    private static ReactApplicationContext reactContext;

    public BuglyModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    @Override
    public String getName() {
        // JavaScript reaches this module through NativeModules under this name.
        return "BuglyModule";
    }

    @ReactMethod
    public void initBugly(final Callback callback) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(MainApplication.getInstance());
        strategy.setAppPackageName("com.ralrarix.halobusiness");
        strategy.setEnableANRCrashMonitor(true);
        final String BUGLY_CHANNEL_KEY = "1234";
        if (!TextUtils.isEmpty(BUGLY_CHANNEL_KEY)) {
            strategy.setAppChannel(BUGLY_CHANNEL_KEY);
        }
        strategy.setUploadProcess(true);
        String versionName = getVersionName();
        // The third argument turns off Bugly debug logging, and the strategy configured above
        // takes effect here.
        CrashReport.initCrashReport(MainApplication.getInstance(), "YOUR_BUGLY_APP_ID", false, strategy);//需更换成自己的appId，在Bugly上获取
        CrashReport.setIsDevelopmentDevice(MainApplication.getInstance(), false);
        CrashReport.setAppChannel(MainApplication.getInstance(), "1234");
        CrashReport.setAppVersion(MainApplication.getInstance(), versionName);
        // The uid is turned into text with String.valueOf, so after UserInfoEntity.clearUserInfo
        // has run the reported id is "-1".
        CrashReport.setUserId(String.valueOf(IUserInfoHolder.userInfo.uid));
        callback.invoke();
    }

    public static String getVersionName() {
        PackageManager packageManager = MainApplication.getInstance().getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(MainApplication.getInstance().getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
