/*
 * Registers a DownLoadBroadcastReceiver with the app's LocalBroadcastManager during startup, so
 * in-process download broadcasts can be handled.
 */
package com.ralrarix.halobus.common.appinit;

import android.app.Application;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralrarix.halobus.common.update.DownLoadBroadcastReceiver;

public class UpgradeCoreInitializer implements InitializableModule {

    public static UpgradeCoreInitializer getInstance() {
        return new UpgradeCoreInitializer();
    }

    @Override
    public void initialize(Application application) {
        // The filter action is the receiver's simple class name, so only local broadcasts whose
        // action is exactly "DownLoadBroadcastReceiver" reach it; each initialize call registers
        // another receiver.
        LocalBroadcastManager.getInstance(application).registerReceiver(new DownLoadBroadcastReceiver(), new IntentFilter(DownLoadBroadcastReceiver.class.getSimpleName()));
    }

    @Override
    public String moduleName() {
        return "UpgradeCore";
    }
}
