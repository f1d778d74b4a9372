/*
 * Reports whether a jump succeeded, or why it failed as a message.
 */
package mf.android.cashier.request

interface JumpCallback {
    fun onSuccess()
    fun onFailed(msg: String)
}
