/*
 * Sends tracking events from native code to JavaScript as "jddtrack" device events, each with an
 * eventId and an optional content string. Every overload drops the event when the static
 * reactContext has not been set. trackDelay sends an entity after three seconds, and onDestroy
 * cancels the pending send.
 */
package com.ralrarix.halobus.log;

import android.text.TextUtils;
import android.util.Log;

import com.zenderen.android.util.GsonUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.ralrarix.halobus.bean.LogEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LogJs {

    /**
     * Must be assigned before events can reach JavaScript; while it is null, each track call
     * builds its params and then drops them.
     */
    public static ReactApplicationContext reactContext;

    public static void track(LogEntity logEntity) {
        // The entity is written to the log even when the event is dropped.
        Log.e("miloDev", logEntity.toString());
        WritableMap params = Arguments.createMap();
        params.putString("eventId", logEntity.eventId);

        if (logEntity.content != null) {
            // The content object goes to JSON through GsonUtil; when content is null, the
            // "content" key is left out.
            params.putString("content", GsonUtil.toJson(logEntity.content));
        }
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("jddtrack", params);
        }
    }

    public static void track(String eventId) {
        WritableMap params = Arguments.createMap();
        params.putString("eventId", eventId);

        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("jddtrack", params);
        }
    }

    public static void track(String eventId, String content) {
        WritableMap params = Arguments.createMap();
        params.putString("eventId", eventId);

        // Null or empty content leaves out the "content" key.
        if (!TextUtils.isEmpty(content)) {
            params.putString("content", content);
        }

        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("jddtrack", params);
        }
    }

    /**
     * Holds only the subscription from the latest trackDelay call, because each call replaces it.
     */
    public static Disposable disposable;

    public static void trackDelay(LogEntity logEntity) {
        // The delay runs off the main thread, and the send happens on the main thread.
        disposable = Observable.just("").delay(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        LogJs.track(logEntity);
                    }
                });
    }

    public static void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
    }


}
