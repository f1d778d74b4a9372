/*
 * Base receiver for the broadcast sent by MotorPushClient.sendTokenToApp. onReceive takes the
 * string stored under KEY_TOKEN and hands it to the subclass's onToken. Intents with no such extra
 * are ignored.
 */
package com.fenrovio.motorpush

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 获取到推送Token的广播接收器
 */
abstract class MotorPushReceiver : BroadcastReceiver() {

    companion object {
        const val ACTION = "com.ralrarix.halobusiness.push.intent.RECEIVE"
        const val PERMISSION = ".permission.MOTOR_PUSH_RECEIVE"
        const val KEY_TOKEN = "k"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.getStringExtra(KEY_TOKEN)?.apply(fun String.() {
            onToken(context, this)
        })
    }

    abstract fun onToken(context: Context?, token: String)

}
