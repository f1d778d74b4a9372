/*
 * Sets up the CusServiceManager customer-service library. preConfig passes it an app key, the
 * Application, the shared listUrl list and PushAwakeActivity. initialize calls init and, if a user
 * seems logged in, passes that user's info after UserInfoTrans converts it. Both methods do
 * nothing when application is null.
 */
package com.ralrarix.halobus.appinit

import android.app.Application
import com.fenrovio.libcustomerservice.CusServiceManager
import com.ralrarix.halobus.common.IUserInfoHolder
import com.ralrarix.halobus.common.appinit.InitializableModule
import com.ralrarix.halobus.push.PushAwakeActivity
import com.ralrarix.halobus.transform.UserInfoTrans

/**
 * 初始化客服
 */
class NetCustomerServiceInitializer : InitializableModule {

    override fun initialize(application: Application?) {
        application?.let {
            CusServiceManager.init()
            val userInfo = IUserInfoHolder.userInfo
            // A user counts as logged in only with a positive uid and a non-empty token; otherwise
            // no user info is set.
            if (IUserInfoHolder.userInfo.uid > 0 && !IUserInfoHolder.userInfo.token.isNullOrEmpty()) {
                CusServiceManager.setUserInfo(UserInfoTrans.transToCus(userInfo))
            }
        }
    }

    fun preConfig(application: Application?) {
        application?.let {
            CusServiceManager.preConfig(
                "YOUR_CUSTOMER_SERVICE_APP_KEY",
                it,
                listUrl,
                PushAwakeActivity::class.java
            )
        }
    }

    override fun moduleName(): String {
        return "7鱼"
    }

    companion object {
        val listUrl = arrayListOf<String>()
    }
}
