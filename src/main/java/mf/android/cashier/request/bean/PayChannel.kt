package mf.android.cashier.request.bean

/**
 * 支付方式
 */
data class PayChannel(
    val channelCode:String="",
    val logo:String?="",
    val channelName:String="",
    val wayCode:String="",
    val wayName:String=""
)
