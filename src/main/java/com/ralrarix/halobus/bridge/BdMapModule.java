/*
 * Registers a React Native module named BdMapModule that declares no @ReactMethod, so JS can look
 * it up by name but has nothing to call on it.
 */
package com.ralrarix.halobus.bridge;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class BdMapModule extends ReactContextBaseJavaModule  {
    private ReactApplicationContext reactContext;

    public BdMapModule(ReactApplicationContext context) {
        super(context);
        this.reactContext = context;
    }

    @Override
    public String getName() {
        return "BdMapModule";
    }

}
