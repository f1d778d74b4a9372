/*
 * React Native calls createNativeModules to collect the app's native modules and exposes each one
 * to JavaScript under that module's own name. This package creates a fresh instance of each module
 * for the given context and contributes no view managers. Map modules come from a separate package
 * listed beside this one in MainApplication.
 */
package com.ralrarix.halobus.bridge;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.ralrarix.halobus.push.PushClientModule;
import com.ralrarix.halobus.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 注册应用的 RN 原生模块（地图模块由 MFBDMapReactNativePackage 注册）
 */
public class AppReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new list and new module instances are built on every call, so two React contexts never
        // share a module object.
        List<NativeModule> modules = new ArrayList<>();
        // Order in this list doesn't matter to JavaScript, which looks each module up by name.
        modules.add(new AppWholeConfigModule(reactContext));
        modules.add(new BuglyModule(reactContext));
        modules.add(new LiveModule(reactContext));
        modules.add(new LogModule(reactContext));
        modules.add(new MFCashierRNModule(reactContext));
        modules.add(new PermissionModule(reactContext));
        modules.add(new RNAccountManagerModule(reactContext));
        modules.add(new RNAliPayModule(reactContext));
        modules.add(new RNImageCropModule(reactContext));
        modules.add(new RNImageUploaderModule(reactContext));
        modules.add(new RNLocationModule(reactContext));
        modules.add(new RNQYModule(reactContext));
        modules.add(new RNShouQianBaModule(reactContext));
        modules.add(new RPVerifyModule(reactContext));
        modules.add(new UmengShareModule(reactContext));
        modules.add(new UpdateModule(reactContext));
        modules.add(new PushClientModule(reactContext));
        modules.add(new DeviceUtil(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The empty list means no native UI components come from this package.
        return Collections.emptyList();
    }
}
