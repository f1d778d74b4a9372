/*
 * Fetches the payment channels a business or order may use, creates a payment order for the chosen
 * channel, and hands the returned data to WeChat Pay, the Alipay SDK, a WeChat mini program or an
 * external app. Control runs from a startPayAndJump* entry through either a direct mini program
 * launch (merged code 2) or a POST via startPay/startPayV2, then into jumpPay, which dispatches on
 * TypeMerge.mergeCode to one jumpTo* helper. Outcomes reach the caller only through JumpCallback.
 * Before most jumps, startCallback attaches a lifecycle observer to the caller's Lifecycle, so the
 * app's return can be observed. checkOrder separately reduces an order's paid state to a Boolean.
 */
package mf.android.cashier.request

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.alipay.sdk.app.PayTask
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import mf.android.cashier.CashierInit
import mf.android.cashier.ChoosePayView
import mf.android.cashier.request.bean.PaidState
import mf.android.cashier.request.bean.PayChannel
import mf.android.cashier.type.TypeMerge

import org.json.JSONObject

object CashierRequest {

    private val tag = this::class.java.simpleName

    @Deprecated("废弃，使用V2版本")
    fun getPayWayList(
        businessId: Int,
        callback: RequestCallback<List<PayChannel>>,
    ): Job {
        // The business id is sent as the appId query parameter; the anonymous TypeToken subclass
        // keeps the generic List<PayChannel> type at runtime so Request can parse the
        // BaseServeInfo envelope.
        val map = HashMap<String, String>().apply {
            put("appId", businessId.toString())
        }
        return Request.getRequest(
            "/pirate/unite/order/pay/payWays",
            map,
            object : TypeToken<BaseServeInfo<List<PayChannel>>>() {},
            callback,
        )
    }

    /**
     * Unlike the deprecated version, the id travels in the URL path, so the parameter map stays
     * empty.
     */
    fun getPayWayListV2(
        businessId: Int,
        callback: RequestCallback<List<PayChannel>>,
    ): Job {
        return Request.getRequest(
            "/pirate/unite/order/pay/channel/appid/$businessId",
            HashMap(),
            object : TypeToken<BaseServeInfo<List<PayChannel>>>() {},
            callback,
        )
    }

    /**
     * Looks up channels for one existing order, with the order number in the path instead of a
     * business id.
     */
    fun getPayWayByOrderNo(
        orderNo: String,
        callback: RequestCallback<List<PayChannel>>,
    ): Job {
        return Request.getRequest(
            "/pirate/unite/order/pay/channel/order-no/$orderNo",
            HashMap(),
            object : TypeToken<BaseServeInfo<List<PayChannel>>>() {},
            callback,
        )
    }

    /**
     * Picks PayLifecycle when the callback is a PayCallback (it also needs the order number),
     * otherwise JumpLifecycle. Registers it and returns it so a caller whose launch fails can
     * remove it again, as jumpToSQBWechat and jumpToWeChat do.
     */
    private fun startCallback(
        orderNum: String,
        lifecycle: Lifecycle,
        jumpCallback: JumpCallback,
    ): LifecycleEventObserver {
        val observer: LifecycleEventObserver = if (jumpCallback is PayCallback) {
            PayLifecycle(orderNum, jumpCallback)
        } else {
            JumpLifecycle(jumpCallback)
        }
        lifecycle.addObserver(observer)
        return observer
    }

    @Deprecated("废弃,使用V2版本")
    private fun startPay(
        orderNum: String,
        payChannel: PayChannel,
        callback: RequestCallback<PaidState>,
    ) {
        // Request body is the order plus both codes of the chosen channel; startPayV2 sends the
        // same fields to the purchase endpoint instead of center.
        val map = HashMap<String, Any>().apply {
            put("orderNum", orderNum)
            put("wayCode", payChannel.wayCode)
            put("channelCode", payChannel.channelCode)
        }
        Request.postRequest(
            "/pirate/unite/order/pay/center",
            map,
            object : TypeToken<BaseServeInfo<PaidState>>() {},
            callback,
        )
    }

    private fun startPayV2(
        orderNum: String,
        payChannel: PayChannel,
        callback: RequestCallback<PaidState>,
    ) {
        val map = HashMap<String, Any>().apply {
            put("orderNum", orderNum)
            put("wayCode", payChannel.wayCode)
            put("channelCode", payChannel.channelCode)
        }
        Request.postRequest(
            "/pirate/unite/order/pay/purchase",
            map,
            object : TypeToken<BaseServeInfo<PaidState>>() {},
            callback,
        )
    }

    /**
     * channelAttach is treated as a URI and opened with ACTION_VIEW. The observer is registered
     * only when some installed activity can handle the URI, and before startActivity, so it
     * already exists when the user comes back. If nothing resolves, the user is asked to install a
     * payment app.
     */
    private fun jumpToSQBAli(
        context: Context,
        orderNum: String,
        lifecycle: Lifecycle,
        state: PaidState,
        jumpCallback: JumpCallback,
    ) {
        try {
            val uri = state.channelAttach
            if (uri != null) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                intent.resolveActivity(context.packageManager)?.let {
                    startCallback(orderNum, lifecycle, jumpCallback)
                    context.startActivity(intent)
                } ?: run {
                    jumpCallback.onFailed("请安装支付软件！")
                }
            } else {
                jumpCallback.onFailed("支付失败：服务器参数不对")
            }
        } catch (e: Exception) {
            jumpCallback.onFailed("支付失败：${e.message}")
        }
    }

    /**
     * No order is created on the server here; the mini program receives the token (empty string
     * without tokenProxy), order number, both codes and this app's package name in its page path.
     * Without weChatProxy the call fails at once.
     */
    private fun jumpToSQBWechat(
        context: Context,
        lifecycle: Lifecycle,
        orderNum: String,
        channel: PayChannel,
        jumpCallback: JumpCallback,
    ) {
        CashierInit.weChatProxy?.let { wc ->
            val api = WXAPIFactory.createWXAPI(context, CashierInit.weChatId)

            val req = WXLaunchMiniProgram.Req()
            req.userName = wc.getId()
            req.path =
                "pages/shouqianba/index?token=${CashierInit.tokenProxy?.getToken() ?: ""}&orderNum=$orderNum&wayCode=${channel.wayCode}&channelCode=${channel.channelCode}&bundleId=${context.packageName}&payStyle=purchase"
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
            val wxObserver = startCallback(orderNum, lifecycle, jumpCallback)
            // If WeChat refuses the request, the observer is removed again so a later resume does
            // not report on a jump that never happened.
            if (!api.sendReq(req)) {
                lifecycle.removeObserver(wxObserver)
                jumpCallback.onFailed("跳转失败")
            }
        } ?: run {
            jumpCallback.onFailed("请设置小程序ID")
        }
    }

    /**
     * Builds exactly the same mini program request as jumpToSQBWechat; it is the route taken by
     * startPayAndJumpV2.
     */
    private fun jumpToSQBWechatV2(
        context: Context,
        lifecycle: Lifecycle,
        orderNum: String,
        channel: PayChannel,
        jumpCallback: JumpCallback,
    ) {
        CashierInit.weChatProxy?.let { wc ->
            val api = WXAPIFactory.createWXAPI(context, CashierInit.weChatId)

            val req = WXLaunchMiniProgram.Req()
            req.userName = wc.getId()
            req.path =
                "pages/shouqianba/index?token=${CashierInit.tokenProxy?.getToken() ?: ""}&orderNum=$orderNum&wayCode=${channel.wayCode}&channelCode=${channel.channelCode}&bundleId=${context.packageName}&payStyle=purchase"
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
            val wxObserver = startCallback(orderNum, lifecycle, jumpCallback)
            if (!api.sendReq(req)) {
                lifecycle.removeObserver(wxObserver)
                jumpCallback.onFailed("跳转失败")
            }
        } ?: run {
            jumpCallback.onFailed("请设置小程序ID")
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on an IO coroutine in a new scope that
     * is not bound to the lifecycle. The try block covers only the setup before launch; the
     * coroutine body runs after this method has returned.
     */
    private fun jumpToAli(
        activity: Activity,
        orderNum: String,
        lifecycle: Lifecycle,
        state: PaidState,
        jumpCallback: JumpCallback,
    ) {
        try {
            val channelAttach = state.channelAttach
            if (channelAttach == null) {
                jumpCallback.onFailed("支付失败：服务器参数不对")
                return
            }

            val pool = CoroutineScope(Dispatchers.IO + Job())
            pool.launch {
                // Plain jump callbacks rely on the lifecycle observer, added on the main thread as
                // Lifecycle requires. PayCallback gets no observer because its result comes from
                // the SDK's returned map.
                if (jumpCallback !is PayCallback) {
                    val payObserver = JumpLifecycle(jumpCallback)
                    withContext(Dispatchers.Main) { lifecycle.addObserver(payObserver) }
                }

                val payTask = PayTask(activity)
                val result = payTask.payV2(channelAttach, true)

                if (jumpCallback is PayCallback) {
                    // Only resultStatus "9000" counts as success; any other value, including a
                    // missing key, fails with that value, e.g. "支付失败：null".
                    val payState = result["resultStatus"]
                    withContext(Dispatchers.Main) {
                        if ("9000" == payState) jumpCallback.onSuccess()
                        else jumpCallback.onFailed("支付失败：$payState")
                    }
                }
            }
        } catch (e: Exception) {
            jumpCallback.onFailed("支付失败：${e.message}")
        }
    }

    /**
     * channelAttach must be a JSON object with WeChat's pay fields. Its keys mix snake case
     * (appid, partnerid, prepay_id) and camel case (packageValue, timeStamp, nonceStr) and must
     * match the server exactly. A missing key becomes an empty string, and malformed JSON throws
     * and ends in the catch below.
     */
    private fun jumpToWeChat(
        activity: Activity,
        orderNum: String,
        lifecycle: Lifecycle,
        state: PaidState,
        jumpCallback: JumpCallback,
    ) {
        try {
            state.channelAttach?.let {
                val api = WXAPIFactory.createWXAPI(activity, CashierInit.weChatId, true)
                api.registerApp(CashierInit.weChatId)

                val request = JSONObject(it)
                val weChatReq = PayReq()
                weChatReq.appId = request.optString("appid", "")
                weChatReq.partnerId = request.optString("partnerid", "")
                weChatReq.prepayId = request.optString("prepay_id", "")
                weChatReq.packageValue = request.optString("packageValue", "")
                weChatReq.timeStamp = request.optString("timeStamp", "")
                weChatReq.sign = request.optString("sign", "")
                weChatReq.nonceStr = request.optString("nonceStr", "")
                // The observer goes in before sendReq and is withdrawn if WeChat rejects the
                // request.
                val wxObserver = startCallback(orderNum, lifecycle, jumpCallback)
                if (!api.sendReq(weChatReq)) {
                    lifecycle.removeObserver(wxObserver)
                    jumpCallback.onFailed("缺少参数，跳转微信失败！")
                }
            } ?: run {
                jumpCallback.onFailed("支付渠道信息缺失，请联系客服")
            }
        } catch (e: Exception) {
            jumpCallback.onFailed("微信支付异常：${e.message}")
        }
    }

    internal fun jumpPay(
        activity: Activity,
        orderNum: String,
        lifecycle: Lifecycle,
        payChannel: PayChannel,
        state: PaidState,
        jumpCallback: JumpCallback,
    ) {
        // Only a state still in progress may trigger a jump; any other state is reported with the
        // server's channelState and channelErrMsg.
        if (state.isPayProgressing()) {
            // Other codes (e.g. the mini program route) need no jump here
            when (TypeMerge.mergeCode(payChannel.wayCode, payChannel.channelCode)) {
                -1 -> {
                    jumpCallback.onFailed("不支持的支付方式，请联系客服！")
                }
                0 -> {
                    jumpToWeChat(activity, orderNum, lifecycle, state, jumpCallback)
                }
                1 -> {
                    jumpToAli(activity, orderNum, lifecycle, state, jumpCallback)
                }
                3 -> {
                    jumpToSQBAli(activity, orderNum, lifecycle, state, jumpCallback)
                }
            }
        } else {
            jumpCallback.onFailed("channelState error(${state.channelState}) : ${state.channelErrMsg}")
        }
    }

    /**
     * Uses the deprecated list request. A null or empty list is reported as code -99 rather than
     * handing out an empty ChoosePayView.
     */
    fun getPayWayListView(
        context: Context,
        businessId: Int,
        callback: PayWayViewCallback,
    ) = getPayWayList(businessId, object : RequestCallback<List<PayChannel>> {
        override fun onSuccess(data: List<PayChannel>?) {
            data?.let {
                if (it.isNotEmpty()) {
                    val payView = ChoosePayView(context)
                    payView.setPayList(it)
                    callback.onSuccess(payView)
                    return
                }
            }
            callback.onFailed(-99, "服务器返回为空")
        }

        override fun onFailed(code: Int, msg: String) {
            callback.onFailed(code, msg)
        }
    })

    /**
     * Merged code 2 (the mini program route) skips order creation and passes the order number
     * straight to the mini program. Every other code POSTs first and jumps with the returned
     * PaidState. Request failures forward only the message, so the numeric code is dropped.
     */
    fun startPayAndJump(
        activity: Activity,
        lifecycle: Lifecycle,
        orderNum: String,
        payChannel: PayChannel,
        jumpCallback: JumpCallback,
    ) {
        if (TypeMerge.mergeCode(payChannel.wayCode, payChannel.channelCode) == 2) {
            jumpToSQBWechat(activity, lifecycle, orderNum, payChannel, jumpCallback)
        } else {
            startPay(orderNum, payChannel, object : RequestCallback<PaidState> {
                override fun onSuccess(data: PaidState?) {
                    data?.let {
                        jumpPay(activity, orderNum, lifecycle, payChannel, it, jumpCallback)
                    } ?: run {
                        jumpCallback.onFailed("创建支付订单异常")
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    jumpCallback.onFailed(msg)
                }
            })
        }
    }

    /**
     * Same flow as startPayAndJump but against the V2 endpoints; only startPayAndJumpForPayBackV2
     * reaches it.
     */
    private fun startPayAndJumpV2(
        activity: Activity,
        lifecycle: Lifecycle,
        orderNum: String,
        payChannel: PayChannel,
        jumpCallback: JumpCallback,
    ) {
        if (TypeMerge.mergeCode(payChannel.wayCode, payChannel.channelCode) == 2) {
            jumpToSQBWechatV2(activity, lifecycle, orderNum, payChannel, jumpCallback)
        } else {
            startPayV2(orderNum, payChannel, object : RequestCallback<PaidState> {
                override fun onSuccess(data: PaidState?) {
                    data?.let {
                        jumpPay(activity, orderNum, lifecycle, payChannel, it, jumpCallback)
                    } ?: run {
                        jumpCallback.onFailed("创建支付订单异常")
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                    jumpCallback.onFailed(msg)
                }
            })
        }
    }

    /**
     * Builds a PayChannel from the two codes alone; its other properties keep their defaults,
     * which is enough because only wayCode and channelCode are read on this path.
     */
    fun startPayAndJump(
        activity: Activity,
        lifecycle: Lifecycle,
        orderNum: String,
        wayCode: String,
        channelCode: String,
        jumpCallback: JumpCallback,
    ) {
        startPayAndJump(
            activity, lifecycle, orderNum,
            PayChannel(channelCode = channelCode, wayCode = wayCode),
            jumpCallback,
        )
    }

    /**
     * Passing a PayCallback makes startCallback choose PayLifecycle and makes jumpToAli report
     * success or failure from the SDK result.
     */
    fun startPayAndJumpForPayBack(
        activity: Activity,
        lifecycle: Lifecycle,
        orderNum: String,
        wayCode: String,
        channelCode: String,
        payCallback: PayCallback,
    ) {
        startPayAndJump(
            activity, lifecycle, orderNum,
            PayChannel(channelCode = channelCode, wayCode = wayCode),
            payCallback,
        )
    }

    fun startPayAndJumpForPayBackV2(
        activity: Activity,
        lifecycle: Lifecycle,
        orderNum: String,
        wayCode: String,
        channelCode: String,
        payCallback: PayCallback,
    ) {
        startPayAndJumpV2(
            activity, lifecycle, orderNum,
            PayChannel(channelCode = channelCode, wayCode = wayCode),
            payCallback,
        )
    }


    /**
     * Parses the reply as PaidState and answers true only for a non-null, successfully paid state.
     * A null payload yields false through onSuccess, not a failure; only request errors reach
     * onFailed.
     */
    fun checkOrder(orderNum: String, callback: RequestCallback<Boolean>): Job {
        val map = HashMap<String, String>().apply {
            put("orderNum", orderNum)
        }
        return Request.getRequest(
            "/pirate/unite/order/pay/check",
            map,
            object : TypeToken<BaseServeInfo<PaidState>>() {},
            object : RequestCallback<PaidState> {
                override fun onSuccess(data: PaidState?) {
                    if (data != null && data.isPaySuccess()) callback.onSuccess(true)
                    else callback.onSuccess(false)
                }

                override fun onFailed(code: Int, msg: String) {
                    callback.onFailed(code, msg)
                }

            },
        )
    }
}
