/*
 * Contract for a named startup step run with the Application.
 */
package com.ralrarix.halobus.common.appinit;

import android.app.Application;

public interface InitializableModule {

    void initialize(Application application);

    String moduleName();
}
