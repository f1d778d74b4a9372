/*
 * Starts the TigerTally SDK with an app key and the default collection type; a null application
 * skips it.
 */
package com.ralrarix.halobus.common.appinit

import android.app.Application

import com.aliyun.TigerTally.TigerTallyAPI

class AliSignInitializer : InitializableModule {

    override fun initialize(application: Application?) {
        application?.let { TigerTallyAPI.init(
            it,
            "YOUR_TIGERTALLY_APP_KEY",
            TigerTallyAPI.CollectType.DEFAULT)
        }

    }

    override fun moduleName(): String {
        return "阿里sign"
    }


}
