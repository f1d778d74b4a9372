/*
 * Boots the app through its launcher intent under Robolectric and checks that the React context
 * holds exactly the expected native modules. The activity is built and set up first, because
 * MainApplication.getInstance and the instance manager's current React context are only read
 * afterwards. Module names go into a TreeSet, so the printed list and the final comparison are
 * sorted and free of duplicates. Each module is also looked up again by its own name, to confirm
 * that the name leads back to the same instance.
 */
package com.ralrarix.halobus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.TreeSet;

/**
 * The launcher intent starts MainApplication and MainActivity, whose React context holds every
 * registered module. Run alone it is the program's start: it prints the modules' names.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherIntentBuildsReactContextWithEveryModule() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so the test follows the manifest's
        // launcher entry rather than an intent built by hand.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Robolectric.buildActivity(MainActivity.class, launch).setup();

        MainApplication app = MainApplication.getInstance();
        // The singleton must be the very application object that Robolectric created, not a second
        // instance.
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertTrue(app.startStopLifecycleCallbacks.isFrontedApplication());
        ReactContext reactContext = app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        TreeSet<String> names = new TreeSet<>();
        for (NativeModule module : reactContext.getNativeModules()) {
            names.add(module.getName());
            assertSame(module, reactContext.getNativeModule(module.getName()));
        }
        System.out.println("React Native modules: " + names);
        // Comparing whole sets fails on any extra or missing module, so registering or removing a
        // module means updating this list of twenty names.
        assertEquals(new TreeSet<>(Arrays.asList("AndroidShare", "AppWholeConfigModule", "BdMapModule", "BuglyModule",
                "DeviceUtil", "LivePushModule", "LogModule", "MFCashierRNModule", "PermissionModule", "PushClient",
                "RCTWeChat", "RNAccountManagerModule", "RNAliPayModule", "RNImageCropModule", "RNImageUploaderModule",
                "RNLocationModule", "RNQYModule", "RNShouQianBaModule", "RPVerifyModule", "UpdateModule")), names);
    }
}
