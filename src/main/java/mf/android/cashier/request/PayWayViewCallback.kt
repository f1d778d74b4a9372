/*
 * Delivers a built ChoosePayView, or a failure code with its message.
 */
package mf.android.cashier.request

import mf.android.cashier.ChoosePayView

interface PayWayViewCallback {
    fun onSuccess(view: ChoosePayView)
    fun onFailed(code: Int, msg: String)
}
