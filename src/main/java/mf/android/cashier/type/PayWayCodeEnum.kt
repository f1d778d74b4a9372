/*
 * Payment methods with string codes; TypeMerge compares incoming way codes against the WX and ALI
 * values.
 */
package mf.android.cashier.type

enum class PayWayCodeEnum(val value: String, val msg: String) {

    H5("H5", "H5支付"),
    QR("QR", "二维码支付"),
    APP("APP", "APP支付"),
    PC("PC", "PC支付"),
    WX("WX", "微信支付"),
    ALI("ALI", "支付宝支付"),
    LITE("LITE", "小程序支付"),
    JSAPI("JSAPI", "JSAPI支付"),
    BANK("BANK", "银行卡支付"),
    WAP("WAP", "网页支付")
}
