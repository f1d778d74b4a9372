/*
 * Payment channels, each with a string code and a Chinese label.
 */
package mf.android.cashier.type

enum class ChannelCodeEnum(val value: String, val msg: String) {
    ALI("ALI", "支付宝"),
    WECHAT("WECHAT", "微信"),
    HFB("HFB", "合付宝"),
    SQB("SQB", "收钱吧"),
    YMD("YMD", "一麻袋")
}
