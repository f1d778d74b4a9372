/*
 * Gives JS an MD5 hash of the device ID through the native module "DeviceUtil". The context is
 * kept in a static field, so every instance uses the context from the most recently built module.
 * Above Android P, DeviceIdClient is initialized first and the hash is sent once initEnd reports
 * completion. On P and lower the ID is read and hashed at once.
 */
package com.ralrarix.halobus.utils;

import android.os.Build;
import android.util.Log;

import com.zenderen.android.util.EncryptHelper;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.fenrovio.base.deviceid.DeviceIdCallback;
import com.fenrovio.base.deviceid.DeviceIdClient;

public class DeviceUtil extends ReactContextBaseJavaModule {
    public DeviceUtil(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    private static ReactApplicationContext reactContext;

    @Override
    public String getName() {
        return "DeviceUtil";
    }

    @ReactMethod
    public void getDeviceID(Callback successCallback) {
        // SDK_INT greater than P means Android 10 and later take the asynchronous path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            Log.e("=====", "不获取");
            DeviceIdClient.Companion.init(reactContext, new DeviceIdCallback() {
                @Override
                public void initEnd() {
                    Log.e("=====", "初始化结束");
                    // The context used here is read from the static field when initEnd runs, not
                    // when getDeviceID was called.
                    String systemId = EncryptHelper.Md5.md5(DeviceIdClient.Companion.getDeviceId(reactContext));
                    successCallback.invoke(systemId);
                }
            });
        } else {
            Log.e("=====", "不获取");
            String systemId = EncryptHelper.Md5.md5(DeviceIdClient.Companion.getDeviceId(reactContext));
            successCallback.invoke(systemId);
        }

    }
}
