/*
 * Picks a phone-maker push service from the device and registers the app with it, then hands any
 * token it gets to the app through a permission-guarded broadcast. The vendor code in channel is
 * fixed once, when the companion is first used. init branches on that code and reads app keys from
 * the manifest metadata; connect adds a separate token request for Huawei only. Tokens reach
 * sendTokenToApp either at once (vivo) or from a callback (OPPO), which stores the latest in token
 * and broadcasts it to MotorPushReceiver subclasses.
 */
package com.fenrovio.motorpush

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import com.zenderen.android.log.L
import com.zenderen.android.util.CenterToast
import com.zenderen.android.util.DeviceUtil
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.push.HmsMessaging
import com.meizu.cloud.pushsdk.PushManager
import com.vivo.push.PushClient
import com.xiaomi.mipush.sdk.MiPushClient

class MotorPushClient {

    companion object {

        private const val MEI_ZU = "mz"
        private const val XIAO_MI = "xm"
        private const val VIVO = "vi"
        private const val OPPO = "op"
        private const val HUA_WEI = "hw"

        private const val OTHER = ""

        private const val TAG = "MotorPushClient"

        // Push vendor, resolved once from the device manufacturer
        val channel: String = when {
            // Checks run in this order and the first match wins, so OnePlus and realme devices use
            // the OPPO service. A device matching none gets OTHER, for which init and connect do
            // nothing.
            isHuaWei() -> HUA_WEI
            DeviceUtil.isXiaoMi() -> XIAO_MI
            DeviceUtil.isVivo() -> VIVO
            DeviceUtil.isOppo() || DeviceUtil.isOnePlus() || DeviceUtil.isRealMe() -> OPPO
            DeviceUtil.isMeizu() -> MEI_ZU
            else -> OTHER
        }

        private fun isHuaWei(): Boolean {
            // Huawei devices on API 22 or lower fail this check and fall through to the remaining
            // checks.
            return DeviceUtil.isHuaWei() && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
        }

        /**
         * Each branch reads its own keys from the app's manifest metadata. The matching vendor
         * prefix is stripped from each key, so a value of "MI-123" becomes "123", and a missing
         * key becomes null.
         */
        fun init(application: Application) {
            L.d(TAG, "channel = $channel")
            when (channel) {
                HUA_WEI -> {
                    L.d(TAG, "hua wei init Auto")
                    try {
                        // A failure here is shown as a toast instead of being thrown, so init
                        // still returns normally.
                        HmsMessaging.getInstance(application).isAutoInitEnabled = true
                    } catch (e: Exception) {
                        CenterToast.showToast(e.message)
                    }
                }
                XIAO_MI -> {
                    val mContext: Context = application
                    val appInfo: ApplicationInfo = application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
                    val meta = appInfo.metaData
                    L.d(TAG, "xiao mi id = " + meta.getString("MI_ID"))
                    val mId = meta.getString("MI_ID")?.replace("MI-", "")
                    val mKey = meta.getString("MI_KEY")?.replace("MI-", "")
                    MiPushClient.registerPush(mContext, mId, mKey)
                }
                VIVO -> {
                    val vivoClient = PushClient.getInstance(application)
                    vivoClient.initialize()
                    // The callback is empty, and regId is read straight after. The token is
                    // forwarded only if it is already non-blank at this point; nothing in this
                    // branch sends it later.
                    vivoClient.turnOnPush {

                    }

                    val pushToken = vivoClient.regId
                    if (!pushToken.isNullOrBlank()) {
                        L.d(TAG, "vivo regId = $pushToken")
                        sendTokenToApp(application, pushToken)
                    }
                }
                OPPO -> {//isSupportPush
                    val mContext: Context = application
                    // The notification channels are created before register is called, and only on
                    // devices the Heytap service supports.
                    HeytapPushManager.init(mContext, false)
                    val support = HeytapPushManager.isSupportPush(mContext)
                    if (support) {
                        initOPPOChannel(mContext)
                        val oppoInfo: ApplicationInfo = application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
                        val oppoInfoMetaData = oppoInfo.metaData
                        L.d(TAG, "oppo key = " + oppoInfoMetaData.getString("OPPO_KEY"))
                        HeytapPushManager.register(mContext, oppoInfoMetaData.getString("OPPO_KEY")?.replace("OP-", ""), oppoInfoMetaData.getString("OPPO_SECRET")?.replace("OP-", ""), object : ICallBackResultService {
                            // sendTokenToApp ignores a null or blank regId, so a failed
                            // registration broadcasts nothing.
                            override fun onRegister(code: Int, regId: String?) {
                                L.d(TAG, "oppo reg id = $code regId=$regId")
                                sendTokenToApp(application, regId)
                            }

                            // Only the registration result is acted on; the other callbacks are
                            // left empty.
                            override fun onUnRegister(i: Int) {

                            }

                            override fun onSetPushTime(i: Int, s: String?) {

                            }

                            override fun onGetPushStatus(i: Int, i1: Int) {

                            }

                            override fun onGetNotificationStatus(i: Int, i1: Int) {

                            }

                            override fun onError(i: Int, s: String?) {

                            }
                        })
                    } else {
                        L.d(TAG, "oppo reg not support")
                    }
                }
                MEI_ZU -> {
                    val meizuInfo: ApplicationInfo = application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
                    val meta = meizuInfo.metaData
                    val mId = meta.getString("MEIZU_ID")?.replace("MZ-", "")
                    val mKey = meta.getString("MEIZU_KEY")?.replace("MZ-", "")
                    L.d(TAG, "meizu id = $mId")

                    // This registration forwards no token from this class.
                    PushManager.register(application, mId, mKey)
                }
            }
        }

        /**
         * Does nothing when context is null or the token is blank. Otherwise it stores the token,
         * then broadcasts it under KEY_TOKEN with a required permission made from the PER_ID
         * metadata plus PERMISSION. For example, a PER_ID of "a.b" needs
         * "a.b.permission.MOTOR_PUSH_RECEIVE", so only receivers that hold that permission get the
         * token.
         */
        internal fun sendTokenToApp(context: Context?, token: String?) {
            context?.apply {
                if (!token.isNullOrBlank()) {
                    MotorPushClient.token = token
                    val appInfo: ApplicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                    sendBroadcast(Intent(MotorPushReceiver.ACTION).putExtra(MotorPushReceiver.KEY_TOKEN, token), appInfo.metaData.get("PER_ID").toString() + MotorPushReceiver.PERMISSION)
                }

            }
        }

        private fun initOPPOChannel(context: Context) {
            // Notification channels exist only from API 26 on, so older devices skip this step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channels = listOf(Triple("oppowork", "工作信息提醒", NotificationManager.IMPORTANCE_HIGH), Triple("opporec", "算法推荐", NotificationManager.IMPORTANCE_LOW),
                        Triple("oppomsg", "私信分类", NotificationManager.IMPORTANCE_HIGH), Triple("oppoplay", "互动分类", NotificationManager.IMPORTANCE_LOW))
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Only the first channel id is checked, and all four are created together. If
                // "oppowork" already exists, none of the four is created again.
                if (notificationManager.getNotificationChannel(channels[0].first) == null) {
                    L.d(TAG, "first register oppo")
                    notificationManager.createNotificationChannels(channels.mapTo(arrayListOf()) { NotificationChannel(it.first, it.second, it.third) })
                } else {
                    L.d(TAG, "has register oppo channel")
                }
            }
        }

        /**
         * Only Huawei devices do anything here. getToken blocks, so it runs on a new thread.
         */
        fun connect(activity: Activity) {
            if (channel == HUA_WEI) {//连接推送服务
                Thread {
                    try {
                        val appId = AGConnectServicesConfig.fromContext(activity).getString("client/app_id")
                        val pushToken: String?
                        pushToken = HmsInstanceId.getInstance(activity).getToken(appId, "HCM")
                        // The token fetched here is only logged; it is not passed to
                        // sendTokenToApp.
                        L.d(TAG, "appId = $appId getToken = $pushToken")
                    } catch (ignore: Exception) {
                        L.d(TAG, "初始化异常 = $ignore")
                    }

                }.start()
            }
        }

        /**
         * Holds the last non-blank token passed to sendTokenToApp and stays null until then. Only
         * this class can set it.
         */
        var token: String? = null
            private set

        /**
         * Returns true whatever the channel is.
         */
        fun isJPush() : Boolean {
            return true
        }
    }

}
