/*
 * Lets the host app supply an id string on request.
 */
package mf.android.cashier

interface WeChatMiniIdProxy {
    fun getId(): String
}
