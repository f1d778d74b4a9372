/*
 * Sets up the Baidu map SDK and location client. Privacy consent is recorded before
 * SDKInitializer.initialize runs, and nothing happens when the application is null.
 */
package com.ralrarix.halobus.common.appinit

import android.app.Application

import com.baidu.location.LocationClient
import com.baidu.mapapi.SDKInitializer

class BdMapInitializer : InitializableModule {

    override fun initialize(application: Application?) {
        application?.let { context ->
            /***
             * 初始化定位sdk
             */
            SDKInitializer.setAgreePrivacy(context, true)
            SDKInitializer.initialize(context)
            LocationClient.setAgreePrivacy(true)
        }


    }

    override fun moduleName(): String {
        return "BdMap"
    }
}
