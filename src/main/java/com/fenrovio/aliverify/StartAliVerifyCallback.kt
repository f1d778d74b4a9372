/*
 * startVerify result; pair and code are null for precondition failures.
 */
package com.fenrovio.aliverify

interface StartAliVerifyCallback {
    fun onSuccess()

    fun onFailure(resultPair: Pair<Int, String>?,code: String?, msg: String?)
}
