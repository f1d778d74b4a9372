package mf.android.cashier

/**
 * Host-supplied token source, registered with CashierInit.setTokenProxy.
 */
interface TokenProxy {
    fun getToken(): String
}
