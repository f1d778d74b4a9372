/*
 * Stand-in for React Native: no JS engine and no rendering. It builds one ReactApplicationContext with
 * every package's modules and view managers when the first ReactActivity is created, and hands the
 * activity's results, new intents and host lifecycle to the listeners the modules registered.
 */
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * createReactContextInBackground builds the context synchronously on the calling thread, where
 * React Native does that work on a background thread; onHostPause ignores the activity it is
 * given, which React Native checks against the current one.
 */
public class ReactInstanceManager {
    private final Application application;
    private final List<ReactPackage> packages;
    private final List<ViewManager> viewManagers = new ArrayList<>();
    private ReactApplicationContext currentReactContext;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = packages;
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public List<ViewManager> getViewManagers() {
        return viewManagers;
    }

    public void createReactContextInBackground() {
        if (currentReactContext != null) {
            return;
        }
        ReactApplicationContext context = new ReactApplicationContext(application);
        List<NativeModule> modules = new ArrayList<>();
        for (ReactPackage reactPackage : packages) {
            modules.addAll(reactPackage.createNativeModules(context));
            viewManagers.addAll(reactPackage.createViewManagers(context));
        }
        context.initializeWithModules(modules);
        currentReactContext = context;
    }

    public void onHostResume(Activity activity) {
        if (currentReactContext != null) {
            currentReactContext.onHostResume(activity);
        }
    }

    public void onHostPause(Activity activity) {
        if (currentReactContext != null) {
            currentReactContext.onHostPause();
        }
    }

    public void onHostDestroy(Activity activity) {
        if (currentReactContext != null) {
            currentReactContext.onHostDestroy(activity);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (currentReactContext != null) {
            currentReactContext.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        if (currentReactContext != null) {
            currentReactContext.onNewIntent(intent);
        }
    }
}
