/*
 * Receives Huawei push callbacks: each new token is logged and forwarded to MotorPushClient with
 * the service's base context, while incoming messages and token errors are only written to the
 * debug log.
 */
package com.fenrovio.motorpush.hua

import com.zenderen.android.log.L
import com.zenderen.android.util.GsonUtil
import com.fenrovio.motorpush.MotorPushClient
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

class HuaPushService : HmsMessageService() {
    private val tag = "HuaPushReceiver"

    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        L.d(tag, "token = $token")
        // The token is nullable here and is passed on without a null check.
        MotorPushClient.sendTokenToApp(baseContext, token)
    }

    override fun onMessageReceived(remotorMessage: RemoteMessage?) {
        super.onMessageReceived(remotorMessage)
        L.d(tag, "onPushMsg = received")
        // The whole message is serialized to JSON for logging, and its content goes nowhere else.
        L.d(tag, "onPushMsg = ${GsonUtil.gson.toJson(remotorMessage)}")
    }

    override fun onTokenError(e: Exception?) {
        super.onTokenError(e)
        L.d(tag, "onTokenError = ${e?.message}")
    }
}
