/*
 * Receives push tokens from MotorPushReceiver and hands each one to updatePushToken, which the
 * companion object also exposes to other callers. updatePushToken notifies PushNoticeJs first. It
 * then posts the token to OtherApi on an IO scheduler along with the Walle channel, the user's uid
 * when logged in, and MotorPushClient.channel. The response is discarded.
 */
package com.ralrarix.halobus.push

import android.content.Context
import android.text.TextUtils
import com.zenderen.android.http.RxSchedulers
import com.zenderen.android.log.L
import com.fenrovio.motorpush.MotorPushClient
import com.fenrovio.motorpush.MotorPushReceiver
import com.ralrarix.halobus.MainApplication
import com.ralrarix.halobus.api.OtherApi
import com.ralrarix.halobus.common.IUserInfoHolder
import com.meituan.android.walle.WalleChannelReader
import io.reactivex.FlowableSubscriber
import org.reactivestreams.Subscription

/**
 * @Package:        com.ralrarix.halobus.push
 * @ClassName:      PushDataReceiver
 * @Description:    用于接收各个推送平台发给应用的透传消息及相关通知
 */
class PushDataReceiver : MotorPushReceiver() {
    private val tag = "PushDataReceiver"

    /**
     * TOKEN 的回调，TOKEN 即 DeviceToken 设备标识
     * @param context     上下文
     * @param token       推送 TOKEN
     */
    override fun onToken(context: Context?, token: String) {
        L.d(tag, "get token = $token")
        updatePushToken(token)
    }


    companion object {

        fun updatePushToken(token:String){
            PushNoticeJs.noticePushToken(token)
            // Appends a fixed suffix to the channel read by WalleChannelReader, which is "local"
            // by default. For example, channel "local" gives "local%2Bcom.jdd.halobusiness".
            var imei =
                WalleChannelReader.getChannel(
                    MainApplication.getInstance(),
                    "local"
                ) + "%2Bcom.jdd.halobusiness"

            var account = ""
            // The uid is sent only when a user token is present. Otherwise both account arguments
            // are empty strings.
            if(!TextUtils.isEmpty(IUserInfoHolder.userInfo.token)){
                account =  IUserInfoHolder.userInfo.uid.toString()
            }
            OtherApi.Factory.getApi()
                .postInfoForTestAndPush(
                    account,
                    account,
                    token,
                    MotorPushClient.channel,
                    "21",
                    imei
                )
                .compose(RxSchedulers.applyFlowableIo())
                .subscribe(object : FlowableSubscriber<Any?> {
                    override fun onSubscribe(s: Subscription) {
                        // Requesting Long.MAX_VALUE asks for an unbounded number of items, so
                        // every emission is delivered.
                        s.request(Long.MAX_VALUE)
                    }

                    // the upload result is not used
                    override fun onNext(t: Any?) {
                    }

                    // Errors are dropped here, so a failed upload is neither retried nor reported.
                    override fun onError(t: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
        }
    }


}
