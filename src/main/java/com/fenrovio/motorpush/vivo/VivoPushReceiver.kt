/*
 * Forwards each vivo registration ID to MotorPushClient.sendTokenToApp after logging it;
 * notification clicks are ignored.
 */
package com.fenrovio.motorpush.vivo

import android.content.Context
import com.zenderen.android.log.L
import com.fenrovio.motorpush.MotorPushClient
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver

class VivoPushReceiver: OpenClientPushMessageReceiver() {
    private val tag = "VivoPushReceiver"
    override fun onNotificationMessageClicked(context: Context, message: UPSNotificationMessage) {
    }

    /**
     * regId is passed on exactly as received, with no check for blank values.
     */
    override fun onReceiveRegId(context: Context, regId: String) {
        L.d(tag, "vivo regId = $regId")
        MotorPushClient.sendTokenToApp(context, regId)
    }
}
