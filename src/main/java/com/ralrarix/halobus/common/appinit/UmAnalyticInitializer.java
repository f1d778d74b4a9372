/*
 * Configures the Umeng analytics SDK at startup: it enables SDK logging, initializes for phone
 * devices under channel "local", and turns on automatic page collection.
 */
package com.ralrarix.halobus.common.appinit;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public final class UmAnalyticInitializer implements InitializableModule {

    /**
     * Instances come only from getInstance, which creates a new one on each call.
     */
    private UmAnalyticInitializer() {

    }

    public static UmAnalyticInitializer getInstance() {
        return new UmAnalyticInitializer();
    }

    @Override
    public void initialize(Application application) {
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(application, "YOUR_UMENG_APP_KEY", "local", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public String moduleName() {
        return "umeng";
    }
}
