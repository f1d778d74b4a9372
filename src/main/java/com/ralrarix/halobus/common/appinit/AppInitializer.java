/*
 * Collects InitializableModule instances in insertion order and runs initialize on each with the
 * Application, so modules start in the order they were added.
 */
package com.ralrarix.halobus.common.appinit;

import android.app.Application;

import com.zenderen.android.log.L;

import java.util.ArrayList;
import java.util.List;

public final class AppInitializer {

    private final List<InitializableModule> modules = new ArrayList<>();

    private AppInitializer() {

    }

    /**
     * Returns a fresh instance on each call, so modules must be added and initialized through the
     * same returned object.
     */
    public static AppInitializer getInstance() {
        return new AppInitializer();
    }

    public AppInitializer addInitializer(InitializableModule initializableModule) {
        // A duplicate is logged but still appended, so it is initialized twice.
        if (modules.contains(initializableModule)) {
            L.e(initializableModule.getClass().getSimpleName() + " has been put in the initialize jobs");
        }
        this.modules.add(initializableModule);
        return this;
    }

    public void initialize(Application application) {
        for (InitializableModule module : modules) {
            System.currentTimeMillis();
            module.initialize(application);
        }
    }
}
