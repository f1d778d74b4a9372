/*
 * Receives Meizu push callbacks and acts only on registration status. When a status arrives, its
 * push ID is logged and handed to MotorPushClient.sendTokenToApp along with the callback's
 * context. Every other callback here has an empty body.
 */
package com.fenrovio.motorpush.mei

import android.content.Context
import com.zenderen.android.log.L
import com.fenrovio.motorpush.MotorPushClient
import com.meizu.cloud.pushsdk.MzPushMessageReceiver
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus
import kotlin.ReplaceWith

class MeiZuPushReceiver: MzPushMessageReceiver() {

    private val tag = "MeiZuPushReceiver"

    override fun onPushStatus(p0: Context?, p1: PushSwitchStatus?) {
    }

    /**
     * Unlike the other callbacks, context is non-null here, so it can be passed straight to
     * sendTokenToApp.
     */
    override fun onRegisterStatus(context: Context, status: RegisterStatus?) {
        L.d(tag, "==== onRegisterStatus")
        // A null status is dropped without forwarding anything. A non-null status forwards its
        // pushId unchecked, even if it is blank.
        if (status != null) {
            L.d(tag, "==== pushId = ${status.pushId}")
            MotorPushClient.sendTokenToApp(context, status.pushId)
        }
    }

    override fun onSubAliasStatus(p0: Context?, p1: SubAliasStatus?) {
    }

    override fun onSubTagsStatus(p0: Context?, p1: SubTagsStatus?) {
    }

    @Deprecated(message = "魅族SDK已废弃", replaceWith = ReplaceWith(expression = "onSubTagsStatus"))
    override fun onRegister(p0: Context?, p1: String?) {
    }

    @Deprecated(message = "魅族SDK已废弃", replaceWith = ReplaceWith(expression = "onSubTagsStatus"))
    override fun onUnRegister(p0: Context?, p1: Boolean) {
    }

    override fun onUnRegisterStatus(p0: Context?, p1: UnRegisterStatus?) {
    }
}
