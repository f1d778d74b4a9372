/*
 * Handles privacy consent, location state and opening links on behalf of React Native.
 * permissionWithJson finishes the current activity when JS reports type "0". For type "1" it marks
 * consent in MainApplication, connects the push client and runs the app's initializer chain.
 * getLocationState answers at once, while toSetLocationState opens a settings screen whose outcome
 * comes back later through onActivityResult. That result reaches JS as a "location" event, not
 * through a callback. The constructor registers the module as an ActivityEventListener so that
 * those results reach it.
 */
package com.ralrarix.halobus.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenderen.android.log.L;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.fenrovio.motorpush.MotorPushClient;
import com.ralrarix.halobus.AliVideoEditorInitializer;
import com.ralrarix.halobus.MainApplication;
import com.ralrarix.halobus.activity.SimpleWebActivity;
import com.ralrarix.halobus.common.appinit.AliAuthInitializer;
import com.ralrarix.halobus.common.appinit.AliSignInitializer;
import com.ralrarix.halobus.common.appinit.AppInitializer;
import com.ralrarix.halobus.common.appinit.BdMapInitializer;
import com.ralrarix.halobus.common.appinit.CashierInitializer;
import com.ralrarix.halobus.common.appinit.GlobalConfigsInitializer;
import com.ralrarix.halobus.common.appinit.LoginInitializer;
import com.ralrarix.halobus.common.appinit.NetMonitorInitializer;
import com.ralrarix.halobus.common.appinit.UmAnalyticInitializer;
import com.ralrarix.halobus.common.appinit.UmenShareInitializer;
import com.ralrarix.halobus.utils.PhoneUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

public class PermissionModule extends ReactContextBaseJavaModule implements ActivityEventListener {
    /**
     * Static and overwritten by each new instance; notifyJsLocationState only checks it for null
     * before sending an event.
     */
    private static ReactApplicationContext reactContext;

    private boolean mHasGpsOpen = true;

    /**
     * Request codes for the two settings screens; onActivityResult does not compare incoming
     * results against them.
     */
    private static final int REQUEST_PERMISSION_LOCATION = 860;
    private static final int REQUEST_PERMISSION_GPS = 870;

    public PermissionModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
        // Without this registration, onActivityResult would not run when the settings screens
        // opened by toSetLocationState return.
        context.addActivityEventListener(this);
    }

    @Override
    public String getName() {
        return "PermissionModule";
    }

    @ReactMethod
    public void permissionWithJson(ReadableMap param, Callback payCallBack) {
        L.d(param.toHashMap().toString());
        if (param.hasKey("type")) {
            // type is read as a string, so only "0" or "1" have an effect; any other value, or a
            // missing key, leaves everything unchanged.
            String permissionState = param.getString("type");
            /*
                0 为未同意
                1 为同意
             */
            if ("0".equals(permissionState)) {
                // 退出程序
                if (getCurrentActivity() != null) {
                    getCurrentActivity().finish();
                }
            } else if ("1".equals(permissionState)) {
                //自己管理同意隐私保护
                MainApplication.getInstance().isAgreePrivacy = true;
                // The push client connects only when an activity is present, but the initializers
                // below run either way.
                if (getCurrentActivity() != null) {
                    //同意后进行链接
                    MotorPushClient.Companion.connect(getCurrentActivity());
                }
                //同意隐私后再注册各初始化器
                AppInitializer initializer = AppInitializer.getInstance()
                        .addInitializer(UmAnalyticInitializer.getInstance())
                        .addInitializer(new AliSignInitializer())
                        .addInitializer(LoginInitializer.getInstance())
                        .addInitializer(UmenShareInitializer.Companion.getInstance())
                        .addInitializer(NetMonitorInitializer.getInstance())
                        .addInitializer(NetMonitorInitializer.getInstance())
                        .addInitializer(new CashierInitializer())
                        .addInitializer(new AliAuthInitializer())
                        .addInitializer(new BdMapInitializer());
                //全局配置最后添加
                initializer.addInitializer(GlobalConfigsInitializer.getInstance());
                // initialize runs only after the whole chain, including GlobalConfigsInitializer
                // last, has been added.
                initializer.initialize(MainApplication.getInstance());
                //阿里视频编辑进行初始化
                new AliVideoEditorInitializer().initialize(MainApplication.getInstance());
            }
        }
    }

    /**
     * RN端获取GPS开关状态
     *
     * @param payCallBack 回调方法
     */
    @ReactMethod
    public void getLocationState(Callback payCallBack) {
        // code 1 means GPS is on; 0 means GPS is off or there is no current activity, so a missing
        // activity is not reported as an error.
        WritableMap params = Arguments.createMap();
        if (getCurrentActivity() != null) {
            params.putInt("code", PhoneUtil.isGpsOpen(getCurrentActivity()) ? 1 : 0);
        } else {
            params.putInt("code", 0);
        }
        payCallBack.invoke(params);
    }

    @ReactMethod
    public void openInBrowse(String url, String title) {
        Context context = getCurrentActivity();
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        intent.setAction(Intent.ACTION_VIEW);
        // If starting the ACTION_VIEW intent fails, for example because no app handles the URI,
        // the link opens in the in-app SimpleWebActivity with the given title.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            L.e("PermissionModule", e.toString());
            SimpleWebActivity.newInstance(context, url, title);
        }
    }

    /**
     * RN端设置定位权限
     *
     * @param payCallBack 回调方法，不通知js端
     */
    @ReactMethod
    public void toSetLocationState(Callback payCallBack) {
        // With GPS off, the user is sent to the system location settings first; the app's
        // permission settings page opens only when GPS is already on. payCallBack is never called,
        // and the result arrives as a "location" event.
        Activity activity = getCurrentActivity();
        if (activity != null) {
            if (PhoneUtil.isGpsOpen(activity)) {
                AndPermission.with(getCurrentActivity())
                        .runtime()
                        .setting()
                        .start(REQUEST_PERMISSION_LOCATION);
            } else {
                PhoneUtil.openLocationSettingActivity(activity, REQUEST_PERMISSION_GPS);
            }
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

        // requestCode and resultCode are ignored, so any activity result seen by this listener
        // re-sends the location state. Exceptions are printed and swallowed so they do not leave
        // this listener.
        try {
            //通知一下js
            notifyJsLocationState(getCurrentActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 定位状态改变后，通知js层
     *
     * @param activity 当前页面
     */
    private void notifyJsLocationState(Activity activity) {
        // code is 1 only when the location permission group is granted and GPS is on; for example,
        // permission granted with GPS off gives 0.
        boolean locationOpen = AndPermission.hasPermissions(getCurrentActivity(), Permission.Group.LOCATION);
        boolean isGps = PhoneUtil.isGpsOpen(getCurrentActivity());
        if (reactContext != null) {
            // The event goes through the React context held by MainApplication's ReactNativeHost,
            // not the static reactContext field, which only gates whether anything is sent.
            Context applicationContext = activity.getApplicationContext();
            WritableMap params = Arguments.createMap();
            /**
             *  0 定位服务关闭
             *  1 定位服务打开
             */
            params.putInt("code", locationOpen && isGps ? 1 : 0);
            ReactContext reacContext = ((MainApplication) applicationContext).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
            // When no React context exists yet, no event is emitted and the state change is not
            // delivered.
            if (reacContext != null) {
                reacContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("location", params);
            }
        }
    }

    /**
     * Required by ActivityEventListener; this module does nothing on a new intent.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }
}
