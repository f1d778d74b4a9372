/*
 * Adds one-key login to app startup: initialize calls OneKeyLoginManager.INSTANCE.init and then
 * preLogin, and getInstance hands out a new instance each time.
 */
package com.ralrarix.halobus.common.appinit;

import android.app.Application;

import com.ralrarix.halobus.common.oneKeyAuth.OneKeyLoginManager;

public final class LoginInitializer implements InitializableModule{
    private LoginInitializer(){}

    public static LoginInitializer getInstance() {
        LoginInitializer oneKeyLoginManager = new LoginInitializer();
        return oneKeyLoginManager;
    }
    @Override
    public void initialize(Application application) {

        // The do-while(false) runs its body exactly once, keeping init ahead of preLogin.
        do{
            OneKeyLoginManager.INSTANCE.init();
            OneKeyLoginManager.INSTANCE.preLogin();
        }while (false);
    }

    @Override
    public String moduleName() {
        return "oneKeyLogin";
    }
}
