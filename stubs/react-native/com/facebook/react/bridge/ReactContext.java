/*
 * Stand-in for React Native: the context that holds the modules, the current activity and the
 * listeners. Calls to a JavaScriptModule (such as RCTDeviceEventEmitter.emit) are recorded in order,
 * where the JS side reads them with getJSCalls().
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * getJSModule returns a proxy whose calls are only recorded and return null, where React Native
 * sends them to JS. A listener added while the host is already resumed gets no onHostResume here,
 * unlike React Native, which calls it at once.
 */
public class ReactContext extends ContextWrapper {
    private final List<LifecycleEventListener> lifecycleEventListeners = new CopyOnWriteArrayList<>();
    private final List<ActivityEventListener> activityEventListeners = new CopyOnWriteArrayList<>();
    private final List<List<Object>> jsCalls = new CopyOnWriteArrayList<>();
    private final List<NativeModule> nativeModules = new ArrayList<>();
    private WeakReference<Activity> currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public void initializeWithModules(List<NativeModule> modules) {
        nativeModules.addAll(modules);
    }

    public List<NativeModule> getNativeModules() {
        return nativeModules;
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        for (NativeModule module : nativeModules) {
            if (moduleInterface.isInstance(module)) {
                return moduleInterface.cast(module);
            }
        }
        return null;
    }

    public NativeModule getNativeModule(String moduleName) {
        for (NativeModule module : nativeModules) {
            if (module.getName().equals(moduleName)) {
                return module;
            }
        }
        return null;
    }

    /** Each call that native code made on a JavaScriptModule: module name, method name, then the arguments. */
    public List<List<Object>> getJSCalls() {
        return jsCalls;
    }

    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (proxy, method, args) -> {
                    List<Object> call = new ArrayList<>();
                    call.add(jsInterface.getSimpleName());
                    call.add(method.getName());
                    if (args != null) {
                        call.addAll(Arrays.asList(args));
                    }
                    jsCalls.add(call);
                    return null;
                });
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleEventListeners.add(listener);
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        activityEventListeners.add(listener);
    }

    public void runOnUiQueueThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        for (LifecycleEventListener listener : lifecycleEventListeners) {
            listener.onHostResume();
        }
    }

    public void onHostPause() {
        for (LifecycleEventListener listener : lifecycleEventListeners) {
            listener.onHostPause();
        }
    }

    public void onHostDestroy(Activity activity) {
        if (getCurrentActivity() == activity) {
            currentActivity = null;
        }
        for (LifecycleEventListener listener : lifecycleEventListeners) {
            listener.onHostDestroy();
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener listener : activityEventListeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        for (ActivityEventListener listener : activityEventListeners) {
            listener.onNewIntent(intent);
        }
    }
}
