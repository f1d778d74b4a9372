/*
 * Holds the one-key login state for the process. setUp replaces the entity with one built from a
 * pre-login result, and bindToken later fills its tokens from the login result. Calling bindToken
 * before setUp changes nothing and returns null. isSupportLogin turns true after any setUp.
 */
package com.ralrarix.halobus.common.oneKeyAuth

import com.out.proxy.yjyz.LoginResult
import com.out.proxy.yjyz.PreLoginResult

object IOneKeyAuthConfig {
    var oneKeyAuthEntity: OneKeyAuthEntity? = null
    fun setUp(result: PreLoginResult) {
        oneKeyAuthEntity = OneKeyAuthEntity(
                result.operator,
                result.securityPhone,
                result.uiElement.privacyUrl,
                result.uiElement.privacyName,
                result.uiElement.slogan,
                null,
                null,
                null
        )
    }

    fun bindToken(result: LoginResult): OneKeyAuthEntity? {
        oneKeyAuthEntity?.opToken = result.opToken
        oneKeyAuthEntity?.token = result.token
        return oneKeyAuthEntity
    }

    /**
     * 是否支持一键登录
     */
    fun isSupportLogin(): Boolean {
        return oneKeyAuthEntity != null
    }
}
