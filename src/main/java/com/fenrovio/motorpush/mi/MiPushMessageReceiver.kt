/*
 * Receives Xiaomi push callbacks and mainly uses them to forward the registration ID. A successful
 * register command result passes its first argument to MotorPushClient.sendTokenToApp. Other
 * callbacks call the base implementation, sometimes also logging, or do nothing; command results
 * log their result code.
 */
package com.fenrovio.motorpush.mi

import android.content.Context
import com.zenderen.android.log.L
import com.fenrovio.motorpush.MotorPushClient
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

class MiPushMessageReceiver : PushMessageReceiver() {

    private val tag = "MiPushMessageReceiver"

    override fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage?) {
    }

    override fun onNotificationMessageArrived(context: Context?, message: MiPushMessage?) {
        super.onNotificationMessageArrived(context, message)
        L.d(tag, "====== onReceiveRegisterResult")
    }

    override fun onNotificationMessageClicked(context: Context, pushMessage: MiPushMessage?) {
        super.onNotificationMessageClicked(context, pushMessage)
    }

    override fun onCommandResult(context: Context?, message: MiPushCommandMessage?) {
        super.onCommandResult(context, message)
        L.d(tag, "====== onCommandResult")
        if (message != null) {
            L.d(tag, "====== onCommandResult code = ${message.resultCode}")
        }
    }

    override fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage?) {
        L.d(tag, "====== onReceiveRegisterResult")
        if (message != null) {
            val mMessage = message.commandArguments
            // A null or empty argument list skips the callback silently, which also keeps
            // mMessage[0] from throwing.
            if (mMessage != null && mMessage.isNotEmpty()) {
                val cmdArg1 = mMessage[0]
                // Only a result for the "register" command with result code 0 is forwarded. For
                // example, command "register" with code 0 and arguments ["abc"] sends "abc", while
                // any non-zero code sends nothing.
                if ("register" == message.command && message.resultCode == 0L) {
                    L.d(tag, "====== regId : $cmdArg1")
                    MotorPushClient.sendTokenToApp(context, cmdArg1)
                }
            }
        }
    }

    override fun onRequirePermissions(contex: Context?, permissions: Array<String>?) {
        super.onRequirePermissions(contex, permissions)
        L.d(tag, "====== onRequirePermissions")
    }
}
