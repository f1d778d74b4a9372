/*
 * Wraps a channel's payment result; both status checks read only channelState as a string code.
 */
package mf.android.cashier.request.bean

/**
 * 支付结果封装
 * */
data class PaidState(
    val channelState: String = "",
    val channelOrderId:String ="",
    val orderState:String="",
    val businessOrderNo :String="",
    val channelUserId :String="",
    val channelErrCode:String="",
    val channelErrMsg:String="",
    val channelAttach:String?=null,

    ) {
    /**
     * 是否支付成功
     */
    fun isPaySuccess(): Boolean {
        // Only the exact string "2" counts as success, so the empty default returns false.
        return channelState == "2"
    }

    /**
     * 1-支付中, 2- 支付成功
     */
    fun isPayProgressing(): Boolean {
        // Only "1" means in progress, so this and isPaySuccess are never both true.
        return channelState == "1"
    }
}
