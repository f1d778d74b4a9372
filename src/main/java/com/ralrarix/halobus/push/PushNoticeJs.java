/*
 * Emits push data to JS as "PushClient" device events, using the context set by the
 * PushClientModule constructor. A token and a jump URL share one event name; JS tells them apart
 * by the key in the map.
 */
package com.ralrarix.halobus.push;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * 消息通知
 */
public class PushNoticeJs {
    public static ReactApplicationContext reactContext;

    public static void noticePushToken(String pushToken) {
        WritableMap map = Arguments.createMap();
        map.putString("pushToken", pushToken);
        // Before any PushClientModule exists, the context is null and the event is dropped without
        // error.
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("PushClient", map);
        }
    }

    public static void noticeJump(String jumpUrl) {
        WritableMap map = Arguments.createMap();
        map.putString("jumpUrl", jumpUrl);
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("PushClient", map);
        }
    }
}
