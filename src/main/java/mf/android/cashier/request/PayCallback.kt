package mf.android.cashier.request

/**
 * 支付回调：返回应用后以服务端的订单状态判定支付结果
 */
interface PayCallback : JumpCallback
