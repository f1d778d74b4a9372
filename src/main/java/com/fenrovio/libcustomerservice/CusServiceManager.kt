package com.fenrovio.libcustomerservice

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.OnMessageItemClickListener
import com.qiyukf.unicorn.api.UICustomization
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.UnreadCountChangeListener
import com.qiyukf.unicorn.api.YSFOptions
import com.qiyukf.unicorn.api.YSFUserInfo
import com.qiyukf.unicorn.api.event.SDKEvents
import org.json.JSONArray
import org.json.JSONObject

object CusServiceManager {
    val GROUP_MOTOR = 398418523L
    val GROUP_OFFICER = 398418525L
    val GROUP_MALL = 481590159L
    val NAME_MOTOR = "售车客服"
    val NAME_OFFICER = "官方客服"
    val NAME_MALL = "商城客服"
    /**
     * Each decor only sets the group id on the source it is applied to; the other fields stay as
     * the caller built them.
     */
    val groupMotorDecor: (ConsultSource.() -> Unit) = {
        groupId = GROUP_MOTOR
    }
    val groupOfficerDecor: (ConsultSource.() -> Unit) = {
        groupId = GROUP_OFFICER
    }
    val groupMallDecor: (ConsultSource.() -> Unit) = {
        groupId = GROUP_MALL
    }
    /**
     * Kept so setUserInfo can push an avatar change through Unicorn.updateOptions. It stays null
     * until preConfig runs, and until then the avatar step is skipped.
     */
    private var defaultOption: YSFOptions? = null

    fun preConfig(
        key: String,
        application: Application,
        motorUrl: List<String>,
        pushOpenClass: Class<out Activity>,
        listener: ((Context, String) -> Unit)? = null
    ) {
        val options = YSFOptions()
        options.sdkEvents = SDKEvents()
        // A URL starting with any motorUrl prefix closes the chat screen when it is an Activity.
        // The optional listener still receives every clicked URL, matching or not.
        options.onMessageItemClickListener =
            OnMessageItemClickListener { context, url ->
                for (prefix in motorUrl) {
                    if (url.startsWith(prefix)) {
                        if (context is Activity) {
                            context.finish()
                        }
                    }
                }
                listener?.invoke(context, url)
            }
        val notificationConfig = StatusBarNotificationConfig()
        notificationConfig.vibrate = false
        // Activity opened when the user taps a status bar notification.
        notificationConfig.notificationEntrance = pushOpenClass
        options.statusBarNotificationConfig = notificationConfig
        defaultOption = options
        Unicorn.config(application, key, options, GlideImageLoader(application))
    }

    fun init() {
        Unicorn.initSdk()
    }

    @JvmStatic
    fun setUserInfo(info: CusServiceUserInfo) {
        info.avatar?.let {
            if (it.isNotBlank()) {
                // Replaces the whole UI customization with one that sets only the right avatar.
                defaultOption?.let { option ->
                    val ui = UICustomization()
                    ui.rightAvatar = it
                    option.uiCustomization = ui
                    Unicorn.updateOptions(option)
                }
            }
        }

        val ysfUserInfo = YSFUserInfo()
        ysfUserInfo.userId = info.uid
        // A null or blank avatar or phone is left out. Real name, uid and verify are always sent.
        val data = JSONArray().apply {
            put(JSONObject().put("key", "real_name").put("value", info.userName))
            info.avatar?.let { avatar ->
                if (avatar.isNotBlank()) {
                    put(JSONObject().put("key", "avatar").put("value", avatar))
                }
            }
            info.phoneNum?.let {
                if (it.isNotBlank()) {
                    put(JSONObject().put("key", "mobile_phone").put("value", it))
                }
            }
            // uid and verify carry index 0 and 1 plus a display label.
            put(JSONObject().put("index", 0).put("key", "uid").put("value", info.uid).put("label","用户ID"))
            put(
                JSONObject().put("index", 1).put("key", "verify").put("value", info.verifyInfo)
                        .put("label","用户认证")
            )
        }
        ysfUserInfo.data = data.toString()
        Unicorn.setUserInfo(ysfUserInfo)
    }

    @JvmStatic
    fun userLogout() {
        Unicorn.logout()
    }

    fun openChatActivity(context: Context) {
        Unicorn.openServiceActivity(context, "客服", null)
    }

    fun openMotorChatActivity(context: Context, consultSource: ConsultSource) {
        openChatActivity(context, NAME_MOTOR, consultSource, groupMotorDecor)
    }

    /*适用于官方客服入口*/
    fun openOfficialChatActivity(context: Context) {
        val consultSource = ConsultSource("", "", "")
        openChatActivity(context, NAME_OFFICER, consultSource, groupOfficerDecor)
    }

    /*适用于商城客服入口*/
    fun openMallChatActivity(context: Context, consultSource: ConsultSource) {
        openChatActivity(context, NAME_MALL, consultSource, groupMallDecor)
    }

    /*适用于商城客服入口*/
    fun openMallChatActivity(context: Context) {
        val consultSource = ConsultSource("", "", "")
        openChatActivity(context, NAME_MALL, consultSource, groupMallDecor)
    }

    fun openQiYuService(context: Context, title: String?, groupId: String?) {
        try {
            // A null or empty title falls back to the official name.
            val titleEx = if (title.isNullOrEmpty()) {
                NAME_OFFICER
            } else {
                title
            }
            val consultSource = ConsultSource("", "", "")
            if (groupId.isNullOrEmpty()) {
                openChatActivity(context, titleEx, consultSource)
            } else {
                // groupId must parse as a Long. Otherwise the exception is caught and no chat
                // screen opens.
                openChatActivity(context, titleEx, consultSource) {
                    this.groupId = groupId.toLong()
                }
            }
        } catch (e: Exception) {
            Log.e("CusServiceManager", "openQiYuService failed", e)
        }
    }

    fun openSecondMotorChatActivity(context: Context) {
        openChatActivity(context, "摩托范二手车客服", ConsultSource("", "", ""), groupMotorDecor)
    }

    fun openChatActivity(
        context: Context,
        name: String,
        consultSource: ConsultSource = ConsultSource("", "", ""),
        decor: (ConsultSource.() -> Unit)? = null
    ) {
        // The decor mutates the passed ConsultSource, so a caller's source keeps the group id
        // afterwards. The default builds a fresh source on each call.
        decor?.invoke(consultSource)
        Unicorn.openServiceActivity(context, name, consultSource)
    }

    fun addUnreadCountChangeListener(listener: UnreadCountChangeListener) {
        Unicorn.addUnreadCountChangeListener(listener, true)
    }

    fun removeUnreadCountChangeListener(listener: UnreadCountChangeListener) {
        // Passing false to the same call unregisters the listener.
        Unicorn.addUnreadCountChangeListener(listener, false)
    }

    @JvmStatic
    fun getUnreadCountChange(): Int {
        return Unicorn.getUnreadCount()
    }

    @JvmStatic
    fun getUnReadFirstString(): String? {
        return Unicorn.queryLastMessage()?.content
    }
}
