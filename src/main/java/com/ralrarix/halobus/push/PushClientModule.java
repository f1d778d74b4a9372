/*
 * Exposes push setup to JS as the native module "PushClient". The constructor also hands its
 * context to PushNoticeJs, which is what lets later push events reach JS.
 */
package com.ralrarix.halobus.push;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.fenrovio.motorpush.MotorPushClient;
import com.ralrarix.halobus.MainApplication;

/**
 * 消息通知
 */
public class PushClientModule extends ReactContextBaseJavaModule {
    private static ReactApplicationContext reactContext;


    public PushClientModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        PushNoticeJs.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "PushClient";
    }


    @ReactMethod
    public void init(Callback callback) {
        // The callback runs as soon as init returns and carries only a fixed message, not a
        // registration result.
        MotorPushClient.Companion.init(MainApplication.getInstance());
        callback.invoke("Native 回调JS 开始注册推送");
    }

    @ReactMethod
    public void canPushNotification() {

    }

}
