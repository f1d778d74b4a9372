/*
 * Sets up the video SDK for the app's startup modules under the name "AliVideo". It loads the SDK
 * license first and then points the SDK at a fixed server URL.
 */
package com.ralrarix.halobus

import android.app.Application

import com.fenrovio.libvideosdk.VideoSdk
import com.ralrarix.halobus.common.appinit.InitializableModule

class AliVideoEditorInitializer :
    InitializableModule {
    override fun initialize(application: Application?) {
        // If the application is null, both SDK calls are skipped without error.
        application?.apply {
            VideoSdk.initLicense(application)
            VideoSdk.initServer("https://api.videoservice.example/expands/alivc", this)
        }
    }

    override fun moduleName(): String {
        return "AliVideo"
    }

    companion object {
        /**
         * Each call returns a new instance rather than a shared one.
         */
        fun getInstance(): AliVideoEditorInitializer {
            return AliVideoEditorInitializer()
        }
    }
}
