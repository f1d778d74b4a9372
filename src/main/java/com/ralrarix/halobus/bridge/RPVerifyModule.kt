/*
 * Runs a real-person identity check for React Native callers. callRPVerify asks the AliVerify SDK
 * for device metaInfo, aliFaceAuth sends it with the user's uid to the backend for a certify
 * token, and the SDK's verification then starts in the current activity. Every branch ends in one
 * callBackResult call, so JS gets a map with code 0 and the certifyId on success, or -1 otherwise.
 */
package com.ralrarix.halobus.bridge

import com.zenderen.android.http.RetrofitException
import com.zenderen.android.http.RxSchedulers
import com.zenderen.android.log.L
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.fenrovio.aliverify.AliVerify
import com.fenrovio.aliverify.CheckAliVerifyCallback
import com.fenrovio.aliverify.StartAliVerifyCallback
import com.ralrarix.halobus.MainApplication
import com.ralrarix.halobus.api.OtherApi
import com.ralrarix.halobus.api.entity.AliMoneyToken
import com.ralrarix.halobus.common.IUserInfoHolder
import com.ralrarix.halobus.common.http.CommonRetrofitSubscriber

import java.util.LinkedHashMap

class RPVerifyModule(reactContext: ReactApplicationContext): ReactContextBaseJavaModule(reactContext) {

    @ReactMethod
    fun callRPVerify(map: ReadableMap,
                     verifyCallBack: Callback) {
        L.d("RPVerifyModule", "阿里实人认证开始~")
        // The check runs against the application context, not an activity; its metaInfo feeds the
        // token request with certify type ID_PLUS.
        AliVerify.checkVerify(MainApplication.getInstance(), object : CheckAliVerifyCallback {
            override fun onSuccess(metaInfo: String) {
                aliFaceAuth(metaInfo, "ID_PLUS", verifyCallBack)
            }

            // A failed environment check ends the flow here with -1, without contacting the
            // backend.
            override fun onFailure(msg: String) {
                callBackResult(verifyCallBack, -1)
            }
        })
    }

    /**
     * The value parameter defaults to an empty string, so failure results still carry a certifyId
     * key. A React Native Callback may be invoked only once, so each path must reach this exactly
     * one time.
     */
    fun callBackResult(verifyCallBack: Callback, result: Int, value: String = "") {
        val map = Arguments.createMap()
        map.putInt("code", result)
        map.putString("certifyId", value)
        verifyCallBack.invoke(map)
    }

    /**
     * 阿里认证
     */
    private fun aliFaceAuth(metaInfo: String?, certifyType: String,verifyCallBack: Callback) {
        val map: MutableMap<String, String> = LinkedHashMap()
        // A null metaInfo becomes the text null here rather than failing.
        map["metaInfo"] = metaInfo.toString()
        map["certifyType"] = certifyType
        map["sourceType"] = "2"
        map["uid"] = IUserInfoHolder.userInfo.uid.toString()
        map["autherid"] = IUserInfoHolder.userInfo.uid.toString()
        OtherApi.Factory.getApi().getAliMotoToken(map)
            .compose(RxSchedulers.applyFlowableIo())
            .subscribeWith(object : CommonRetrofitSubscriber<AliMoneyToken?>() {
                override fun onSuccess(data: AliMoneyToken?) {
                    super.onSuccess(data)

                    L.d("aliFaceAuth", "认证参数获取成功了~")
                    //调起认证识别
                    var certifyId = data?.certifyId ?: ""

                    val activity = currentActivity
                    // With no foreground activity the SDK cannot be shown, so failure is reported
                    // here and the let block below is skipped, which keeps the callback to a
                    // single call.
                    if (activity == null) callBackResult(verifyCallBack, -1)

                    activity?.let {
                        AliVerify.startVerify(it, certifyId, object : StartAliVerifyCallback {
                            override fun onSuccess() {
                                L.d("aliFaceAuth", "认证成功了~")
                                certifyId = data?.certifyId ?: ""
                                callBackResult(verifyCallBack, 0, certifyId)
                            }

                            override fun onFailure(resultPair: kotlin.Pair<Int, String>?, code: String?, msg: String?) {
                                L.d("aliFaceAuth", "认证失败了~")
                                // On failure the SDK message, not a certifyId, travels in the
                                // certifyId field, with code -1.
                                callBackResult(verifyCallBack, -1, msg ?: "")
                            }
                        })
                    }

                }

                override fun onFailure(e: RetrofitException?) {
                    super.onFailure(e)
                    callBackResult(verifyCallBack, -1)
                }
            })
    }

    /**
     * React Native registers the module under this name, and JS reaches it by this name.
     */
    override fun getName(): String {
        return "RPVerifyModule"
    }
}
