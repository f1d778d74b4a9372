/*
 * Application entry point: onCreate publishes the instance, records the cold-start time, hooks
 * activity lifecycle tracking, initialises the file system and the saved user, and pre-configures
 * the customer service SDK. It also hosts React Native, whose packages are listed in
 * reactNativeHost. Flags such as isAgreePrivacy live on the instance, which other code reaches
 * through getInstance.
 */
package com.ralrarix.halobus;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.fenrovio.libfilesystem.FileSystem;
import com.ralrarix.halobus.appinit.NetCustomerServiceInitializer;
import com.ralrarix.halobus.common.appinit.UserInfoInitializer;
import com.theweflex.react.WeChatPackage;
import com.ralrarix.halobus.bridge.AppReactPackage;
import com.ralrarix.halobus.bridge.MFBDMapReactNativePackage;
import com.ralrarix.halobus.log.StartStopLifecycleCallbacks;
import com.zenderen.android.util.ApplicationContext;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static MainApplication instance;

    /**
     * 冷启动时间，MotorRunManager 据此区分冷启动与热启动
     */
    public static long coldRunTime;

    /**
     * 用户是否已同意隐私协议，由 PermissionModule 设置
     */
    public boolean isAgreePrivacy;

    /**
     * Registered in onCreate, so it sees only activities created after that point.
     */
    public StartStopLifecycleCallbacks startStopLifecycleCallbacks;

    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.asList(new AppReactPackage(), new MFBDMapReactNativePackage(), new WeChatPackage());
        }
    };

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and ApplicationContext.application are set first, so the later steps in
        // onCreate can already reach the application through them.
        instance = this;
        ApplicationContext.application = this;
        // Wall-clock milliseconds taken when the Application is created.
        coldRunTime = System.currentTimeMillis();
        startStopLifecycleCallbacks = new StartStopLifecycleCallbacks();
        // Registered before any activity is created, so the first one is tracked too.
        registerActivityLifecycleCallbacks(startStopLifecycleCallbacks);
        FileSystem.INSTANCE.init(this);
        // 恢复上次登录的用户
        new UserInfoInitializer().initialize(this);
        // 客服 SDK 须在 Application 创建时配置，隐私同意后再初始化
        new NetCustomerServiceInitializer().preConfig(this);
    }
}
