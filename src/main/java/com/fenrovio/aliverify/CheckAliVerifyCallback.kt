/*
 * Result of checkVerify: the SDK meta-info string, or a failure message.
 */
package com.fenrovio.aliverify

interface CheckAliVerifyCallback {

    fun onSuccess(metaInfo: String)

    fun onFailure(msg: String)
}
