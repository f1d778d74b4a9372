/*
 * Registers a React Native module named LogModule whose main effect is in its constructor. That
 * constructor hands the React context to the static reactContext fields of LogJs and CommonJs, so
 * those classes hold a context only once this module has been created.
 */
package com.ralrarix.halobus.bridge;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.ralrarix.halobus.common.CommonJs;
import com.ralrarix.halobus.log.LogJs;

public class LogModule extends ReactContextBaseJavaModule {

    private static ReactApplicationContext reactContext;

    public LogModule(ReactApplicationContext context){
        super(context);
        reactContext = context;
        LogJs.reactContext = context;
        CommonJs.reactContext = context;
    }

    @Override
    public String getName(){
        return "LogModule";
    }

    @ReactMethod
    public void trackNotification(){

    }
}
