/*
 * Supplies an initializable module named LiveInitializer, creating a new instance on each
 * getInstance call; its initialize step leaves the application untouched.
 */
package com.ralrarix.halobus.common.appinit;

import android.app.Application;

public class LiveInitializer implements InitializableModule{

    public static LiveInitializer getInstance() {
        LiveInitializer oneKeyLoginManager = new LiveInitializer();
        return oneKeyLoginManager;
    }
    @Override
    public void initialize(Application application) {


    }

    @Override
    public String moduleName() {
        return "LiveInitializer";
    }
}
