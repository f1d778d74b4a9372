/*
 * Sends share requests from native code to JavaScript as a "share" device event with five string
 * fields copied from a ShareEntity. The static context has to be assigned before a call; while it
 * is null, the event is dropped silently.
 */
package com.ralrarix.halobus.common;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.ralrarix.halobus.bean.ShareEntity;

public class CommonJs {

    /**
     * Public static slot that callers outside this file fill with the live React context.
     */
    public static ReactApplicationContext reactContext;

    public static void shareByJavaScript(ShareEntity shareEntity){
        WritableMap map = Arguments.createMap();
        map.putString("shareUrl", shareEntity.getShareUrl());
        map.putString("shareImgUrl", shareEntity.getShareImgUrl());
        map.putString("shareTitle", shareEntity.getShareTitle());
        map.putString("shareDes", shareEntity.getShareDes());
        map.putString("shareType", shareEntity.getShareType());
        if (reactContext != null) {
            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("share", map);
        }
    }
}
