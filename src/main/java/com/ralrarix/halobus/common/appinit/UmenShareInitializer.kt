/*
 * Runs third-party setup in a fixed order: the share component and QQ keys, then Umeng with a
 * channel string, then Bugly crash reporting, and finally the customer-service initializer. The
 * Umeng key comes from resources. The Bugly user id is the uid at the time of the call.
 */
package com.ralrarix.halobus.common.appinit

import android.app.Application
import android.text.TextUtils

import com.ralrarix.halobus.MainApplication
import com.ralrarix.halobus.R
import com.ralrarix.halobus.appinit.NetCustomerServiceInitializer
import com.ralrarix.halobus.bridge.BuglyModule
import com.ralrarix.halobus.common.IUserInfoHolder
import com.ralrarix.halobus.common.ui.ShareUtil
import com.meituan.android.walle.WalleChannelReader
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig

class UmenShareInitializer : InitializableModule {

    companion object {

        /**
         * The getter builds a new UmenShareInitializer on each access rather than returning a
         * shared one.
         */
        val instance: UmenShareInitializer
            get() = UmenShareInitializer()

    }

    override fun initialize(application: Application?) {

        //init share component
        ShareUtil.initialize(application)

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        PlatformConfig.setQQFileProvider("com.ralrarix.halobusiness.fileprovider")


        // The Walle channel from the APK, or local if none is found, is followed by %2B
        // (URL-encoded plus) and the package name, e.g. local%2Bcom.ralrarix.halobusiness.
        val channel: String = WalleChannelReader.getChannel(
            MainApplication.getInstance(),
            "local"
        ) + "%2B" + "com.ralrarix.halobusiness"

        // preInit runs before init with the same key and channel. A null application yields an
        // empty key.
        UMConfigure.preInit(application, application?.resources?.getString(R.string.umeng_app_key) ?: "", channel)
        UMConfigure.init(application, application?.resources?.getString(R.string.umeng_app_key) ?: "", channel, UMConfigure.DEVICE_TYPE_PHONE, "")

        //init bugly
        initBugly()

        NetCustomerServiceInitializer().initialize(application)

    }


    fun initBugly() {

        val context = MainApplication.getInstance()
        // The strategy fields are passed into initCrashReport, so they must be set first. The
        // calls after it adjust settings on the running reporter.
        val strategy = CrashReport.UserStrategy(context)
        strategy.appPackageName = "com.ralrarix.halobusiness"
        strategy.isEnableANRCrashMonitor = true
        if (!TextUtils.isEmpty("1234")) {
            strategy.appChannel = "1234"
        }
        strategy.isUploadProcess = true
        val versionName: String = BuglyModule.getVersionName()
        CrashReport.initCrashReport(
            context, "YOUR_BUGLY_APP_ID",
            false, strategy
        )

        CrashReport.setIsDevelopmentDevice(context, false)
        CrashReport.setAppChannel(
            context,
            "1234"
        )
        CrashReport.setAppVersion(context, versionName)
        // The uid is taken as a string once here, so a later change of user is not reflected until
        // initBugly runs again.
        CrashReport.setUserId(IUserInfoHolder.userInfo.uid.toString())
    }

    override fun moduleName(): String {
        return "UmengShare"
    }
}
