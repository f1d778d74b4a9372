/*
 * Configures the cashier library with the shared Retrofit client and a WeChat app id. It also
 * registers a proxy that supplies the WeChat mini-program id when asked.
 */
package com.ralrarix.halobus.common.appinit

import android.app.Application

import com.zenderen.android.http.RetrofitClient
import com.ralrarix.halobus.common.IConfigsHolder

import mf.android.cashier.CashierInit
import mf.android.cashier.WeChatMiniIdProxy

class CashierInitializer : InitializableModule {

    override fun initialize(application: Application?) {
        if (application != null) {
            CashierInit.init(RetrofitClient.getClient())
            CashierInit.initWechatId("YOUR_WECHAT_APP_ID")
            CashierInit.setWechatMiniProxy(object : WeChatMiniIdProxy {
                override fun getId(): String = getPayWeChatId()
            })
        }
    }

    /**
     * 获取微信支付小程序原始ID
     */
    fun getPayWeChatId(): String {
        // The configured wxLaunchShouQB wins, and null or empty falls back to the built-in id. The
        // proxy calls this on each getId, so later config changes are seen.
        var id = IConfigsHolder.sConfigs.wxLaunchShouQB
        if (id.isNullOrEmpty()) id = "YOUR_WECHAT_MINI_ORIGINAL_ID"
        return id
    }

    override fun moduleName(): String {
        return "收银台"
    }
}
