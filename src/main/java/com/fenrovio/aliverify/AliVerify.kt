/*
 * Wraps the face-verification SDK in two ordered steps: checkVerify installs it once and returns
 * its meta-info string, then startVerify verifies a token. The hasChecked flag ties them, so every
 * startVerify needs a fresh successful checkVerify first.
 */
package com.fenrovio.aliverify

import android.app.Activity
import android.app.Application
import android.util.Log
import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder
import com.alipay.face.api.ZIMResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AliVerify {

    /**
     * Set only when checkVerify's install returns 0; after that, checks skip the install.
     */
    var hasInit: Boolean = false
    /**
     * True after a successful check; startVerify clears it before verifying.
     */
    private var hasChecked: Boolean = false
    fun init(application: Application) {
        ZIMFacade.install(application)
    }

    fun checkVerify(application: Application, callback: CheckAliVerifyCallback) {
        if (!hasInit) {
            // Install runs on IO and callbacks on Main; the else branch calls back synchronously
            // on the caller's thread.
            CoroutineScope(Dispatchers.Main + Job()).launch {
                val init = withContext(Dispatchers.IO) {
                    ZIMFacade.install(application)
                }
                if (init == 0) {//初始化成功
                    hasInit = true
                    hasChecked = true
                    callback.onSuccess(ZIMFacade.getMetaInfos(application))
                } else {
                    callback.onFailure("认证初始化失败！")
                }
            }
        } else {
            hasChecked = true
            callback.onSuccess(ZIMFacade.getMetaInfos(application))
        }
    }

    fun startVerify(activity: Activity, verifyToken: String, callback: StartAliVerifyCallback) {
        if (!hasChecked) {
            callback.onFailure(null, null, "尚未检测认证，请先checkVerify")
            return
        }
        if (verifyToken.isEmpty()) {
            callback.onFailure(null, null, "")
            return
        }
        // Cleared before launching, so a second call needs another checkVerify; the empty-token
        // exit above leaves it set.
        hasChecked = false
        CoroutineScope(Dispatchers.Main + Job()).launch {
            ZIMFacadeBuilder.create(activity).verify(verifyToken, true) { response: ZIMResponse? ->
                Log.d("AliVerify","code="+response!!.code)
                // Codes other than 1000 reach onFailure both as a pair and as a string.
                if (1000 == response.code) {//成功
                    callback.onSuccess()
                } else {
                    callback.onFailure(
                        Pair(response.code,response.reason),
                        response.code.toString(), response.reason
                    )
                }
                true
            }
        }
    }
}
