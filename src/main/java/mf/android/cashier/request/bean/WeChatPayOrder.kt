package mf.android.cashier.request.bean

/**
 * 微信支付下单参数
 * */
data class WeChatPayOrder(
    val prepayId: String?=null,
    val partnerId:String?=null,
    val timeStamp:String?=null,
    val sign:String?=null,
    val nonceStr:String?=null
)
