/*
 * Wraps the YJYZ one-tap login calls around shared state kept in IOneKeyAuthConfig. A pre-login
 * result is stored with setUp, and getAuthToken then binds a token to that entity with bindToken.
 * preLogin runs setUp before it calls getAuthToken, so an entity can exist when it is marked with
 * success "0". preLogin1 stops after setUp and hands the entity to its caller instead.
 */
package com.ralrarix.halobus.common.oneKeyAuth

import com.zenderen.android.log.L
import com.out.proxy.yjyz.LoginResult
import com.out.proxy.yjyz.OperationCallback
import com.out.proxy.yjyz.PreLoginResult
import com.out.proxy.yjyz.YJYZ
import com.out.proxy.yjyz.YJYZException

object OneKeyLoginManager {

    /**
     * Passes true as the policy grant result on every call.
     */
    fun init() {
        YJYZ.submitPolicyGrantResult(true);
    }

    fun preLogin() {
        YJYZ.preLogin(object : OperationCallback<PreLoginResult>() {
            override fun onComplete(result: PreLoginResult?) {
                L.d("yjyz", "一键登录预登陆成功: $result ,${result?.operator}")
                // A null result is not stored and no token is requested, so nothing further
                // happens.
                if (result != null) {
                    IOneKeyAuthConfig.setUp(result)
                    getAuthToken {
                        if (it != null) {
                            // The safe call skips this write when IOneKeyAuthConfig holds no
                            // entity.
                            IOneKeyAuthConfig.oneKeyAuthEntity?.success = "0"
                        }
                    }
                }

            }

            override fun onFailure(exception: YJYZException?) {
                L.d(
                    "yjyz",
                    "一键登录预登陆失败: ${exception?.code} ,${exception?.localizedMessage} ,$exception"
                )
            }
        }, true)
    }
    fun preLogin1( callBack: ((OneKeyAuthEntity?) -> Unit)?) {
        YJYZ.preLogin(object : OperationCallback<PreLoginResult>() {
            override fun onComplete(result: PreLoginResult?) {
                L.d("yjyz", "一键登录预登陆成功: $result ,${result?.operator}")
                if (result != null) {
                    IOneKeyAuthConfig.setUp(result)
                    callBack?.invoke(IOneKeyAuthConfig.oneKeyAuthEntity)
                }
            }

            override fun onFailure(exception: YJYZException?) {
                L.d(
                    "yjyz",
                    "一键登录预登陆失败: ${exception?.code} ,${exception?.localizedMessage} ,$exception"
                )
                // Failure reaches the caller as null, but a null result in onComplete invokes no
                // callback at all.
                callBack?.invoke(null)
            }
        }, true)
    }

    fun getAuthToken(authCallBack: ((OneKeyAuthEntity?) -> Unit)?) {
        YJYZ.mobileAuth(object : OperationCallback<LoginResult>() {
            override fun onComplete(result: LoginResult?) {
                // A null result or an empty token gives null. Otherwise the result comes from
                // bindToken, and a null from it also gives null.
                if (result?.token.isNullOrEmpty()) {
                    authCallBack?.invoke(null)
                } else {
                    val authEntity = IOneKeyAuthConfig.bindToken(result)
                    if (authEntity != null) {
                        authCallBack?.invoke(authEntity)
                    } else {
                        authCallBack?.invoke(null)
                    }
                }

            }

            override fun onFailure(exception: YJYZException?) {
                authCallBack?.invoke(null)
            }
        }, false)
    }

    fun isSupportLogin():Boolean{
        return IOneKeyAuthConfig.isSupportLogin();
    }
}
