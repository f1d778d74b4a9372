/*
 * Initializes the AliVerify SDK at startup without blocking the main thread. AliVerify.init runs
 * on the IO dispatcher, and then the log and the hasInit flag are set back on Main, so hasInit
 * turns true only after init returns.
 */
package com.ralrarix.halobus.common.appinit

import android.app.Application

import com.zenderen.android.log.L
import com.fenrovio.aliverify.AliVerify

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AliAuthInitializer : InitializableModule {
    override fun initialize(application: Application?) {
        if (application != null) {
            CoroutineScope(Dispatchers.Main + Job()).launch {
                withContext(Dispatchers.IO) {
                    AliVerify.init(application)
                }
                L.d("lmsn", "阿里实人认证初始化成功")
                AliVerify.hasInit = true
            }
        }
    }

    override fun moduleName(): String {
        return "Ali-Auth"
    }
}
