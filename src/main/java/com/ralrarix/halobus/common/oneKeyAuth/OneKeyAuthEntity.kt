/*
 * Mutable holder for one-key login data. setUp passes opToken, token and success as null, and
 * bindToken later fills only opToken and token.
 */
package com.ralrarix.halobus.common.oneKeyAuth

data class OneKeyAuthEntity(
        var operator: String?,//运营商
        var securityPhone: String?,//脱敏手机号
        var privacyUrl: String?,
        var privacyName: String?,
        var slogan: String?,
        var opToken: String?,
        var token: String?,
        var success: String?
) {
    /**
     * Lists every field except success.
     */
    override fun toString(): String {
        return "OneKeyAuthEntity(operator='$operator', securityPhone='$securityPhone', privacyUrl='$privacyUrl', privacyName='$privacyName', slogan='$slogan', opToken='$opToken', token='$token')"
    }

}
