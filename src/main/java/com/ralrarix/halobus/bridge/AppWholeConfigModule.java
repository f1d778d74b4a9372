/*
 * Exposes app-wide configuration and one-key login data to React Native JavaScript under the name
 * AppWholeConfigModule. Each method reads from a global holder (IConfigsHolder.sConfigs or
 * IOneKeyAuthConfig.INSTANCE), copies fields into a WritableNativeMap and passes it to the JS
 * callback once. preLogin falls back to an asynchronous pre-login through OneKeyLoginManager when
 * no cached auth entity exists, so its reply may arrive later. In the login replies, the string
 * code "0" means data is present and "1" means it is not.
 */
package com.ralrarix.halobus.bridge;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.ralrarix.halobus.common.IConfigsHolder;
import com.ralrarix.halobus.common.oneKeyAuth.IOneKeyAuthConfig;
import com.ralrarix.halobus.common.oneKeyAuth.OneKeyAuthEntity;
import com.ralrarix.halobus.common.oneKeyAuth.OneKeyLoginManager;

public class AppWholeConfigModule extends ReactContextBaseJavaModule {
    /**
     * Static, so each new instance overwrites the context left by the previous one.
     */
    private static ReactApplicationContext reactContext = null;

    public AppWholeConfigModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    @Override
    public String getName() {
        return "AppWholeConfigModule";
    }

    @ReactMethod
    public void getAppWholeConfig(ReadableMap param, Callback callback) {
        // Values are read from the shared config object at call time, so JS sees whatever the
        // holder contains when it asks; param is not read.
        String avoidFraudMessage = IConfigsHolder.sConfigs.shop_avoid_fraud_message;
        String ruler = IConfigsHolder.sConfigs.punishRuler;
        String discardTime = IConfigsHolder.sConfigs.isShowDiscardTime;
        String driveTestRulerUrl = IConfigsHolder.sConfigs.driveTestRulerUrl;
        // Keys differ from the local names: ruler goes out as punishRuler and discardTime as
        // isShowDiscardTime.
        WritableNativeMap configMap = new WritableNativeMap();
        configMap.putString("avoidFraudMessage", avoidFraudMessage);
        configMap.putString("isShowDiscardTime", discardTime);
        configMap.putString("punishRuler", ruler);
        configMap.putString("driveTestRulerUrl", driveTestRulerUrl);
        callback.invoke(configMap);
    }

    /**
     * 获取一键登录配置
     * @param param 参数
     * @param callback 回调
     */
    @ReactMethod
    public void getLoginConfig(ReadableMap param, Callback callback) {
        // The entity counts as ready only when it is non-null and getSuccess() is non-null. The
        // test is on presence, not on the success value itself.
        OneKeyAuthEntity entity = IOneKeyAuthConfig.INSTANCE.getOneKeyAuthEntity();
        WritableNativeMap result = new WritableNativeMap();
        if (entity != null && entity.getSuccess() != null) {
            // The success reply also carries opToken and token, which preLogin never returns.
            result.putString("code", "0");
            result.putString("operator", entity.getOperator());
            result.putString("securityPhone", entity.getSecurityPhone());
            result.putString("privacyUrl", entity.getPrivacyUrl());
            result.putString("privacyName", entity.getPrivacyName());
            result.putString("slogan", entity.getSlogan());
            result.putString("opToken", entity.getOpToken());
            result.putString("token", entity.getToken());
        } else {
            // The failure reply holds only code "1", with no other keys.
            result.putString("code", "1");
        }
        callback.invoke(result);
    }

    /**
     * 获取预登录数据
     * @param param 参数
     * @param callback 回调
     */
    @ReactMethod
    public void preLogin(ReadableMap param, Callback callback) {
        OneKeyAuthEntity entity = IOneKeyAuthConfig.INSTANCE.getOneKeyAuthEntity();
        WritableNativeMap result = new WritableNativeMap();
        // With no cached entity, the reply is built inside the preLogin1 callback, so
        // callback.invoke runs once that pre-login finishes rather than before this method
        // returns.
        if (entity == null) {
            OneKeyLoginManager.INSTANCE.preLogin1(entityResult -> {
                if (entityResult != null) {
                    result.putString("code", "0");
                    result.putString("securityPhone", entityResult.getSecurityPhone());
                    result.putString("privacyUrl", entityResult.getPrivacyUrl());
                    result.putString("privacyName", entityResult.getPrivacyName());
                    result.putString("slogan", entityResult.getSlogan());
                } else {
                    result.putString("code", "1");
                }
                callback.invoke(result);
                return null;
            });
        } else {
            // A cached entity is answered synchronously, with the same four display fields that
            // the asynchronous path sends.
            result.putString("code", "0");
            result.putString("securityPhone", entity.getSecurityPhone());
            result.putString("privacyUrl", entity.getPrivacyUrl());
            result.putString("privacyName", entity.getPrivacyName());
            result.putString("slogan", entity.getSlogan());
            callback.invoke(result);
        }
    }
}
