/*
 * Registers a React Native module that JavaScript reaches as LivePushModule, not by its class
 * name, because getName returns that string. The constructor keeps the React context in a static
 * field shared by all instances.
 */
package com.ralrarix.halobus.bridge;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.ralrarix.halobus.bean.Agency;

public class LiveModule extends ReactContextBaseJavaModule {

    private static ReactApplicationContext reactContext;

    public LiveModule(ReactApplicationContext context){
        super(context);
        reactContext = context;
    }
    @Override
    public String getName(){
        return "LivePushModule";
    }

    @ReactMethod
    public void show(ReadableMap param,final Callback payCallBack) {

    }

    private void startLive(Agency agency){

    }
}
