/*
 * Single-method interface, so a lambda can supply the token string.
 */
package mf.android.cashier

fun interface TokenProxy {
    fun getToken(): String
}
