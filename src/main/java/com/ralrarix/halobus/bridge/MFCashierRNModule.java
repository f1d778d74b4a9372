/*
 * Bridges the CashierRequest payment SDK to React Native. JS first fetches the available pay
 * channels, by order type or by order number, and receives them as a JSON string under "ways". It
 * then sends back an order number and one chosen channel as JSON to start payment. Every reply is
 * a map with an int "code" (0 for success, -1 for failure) and a "msg". Payment results pass
 * through doCallBackOnMainThread, which uses wxMiniProgramCallBack to let at most one result
 * through per attempt. Exceptions thrown while a request is being set up become code -1 replies.
 */
package com.ralrarix.halobus.bridge;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.zenderen.android.log.L;
import com.zenderen.android.util.CenterToast;
import com.zenderen.android.util.GsonUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.ralrarix.halobus.common.util.Check;

import java.util.List;

import mf.android.cashier.request.CashierRequest;
import mf.android.cashier.request.PayCallback;
import mf.android.cashier.request.RequestCallback;
import mf.android.cashier.request.bean.PayChannel;

public class MFCashierRNModule extends ReactContextBaseJavaModule {

    /**
     * Static and overwritten by each new instance; toPayWithJson uses it to post work to the UI
     * queue thread, and doCallBackOnMainThread needs it non-null before it replies.
     */
    private static ReactApplicationContext reactContext;
    // 退出小程序支付回调标识，防止出现多次回调调用
    private boolean wxMiniProgramCallBack = false;

    public MFCashierRNModule(ReactApplicationContext context){
        super(context);
        reactContext = context;
    }
    @Override
    public String getName(){
        return "MFCashierRNModule";
    }

    @ReactMethod
    @Deprecated
    public void getCashierWithJson(ReadableMap param,final Callback payCallBack) {
        try {
            L.d("MFCashierRNModule", param.toString());
            // The default 25 is used when JS omits orderType; a value that is present but not
            // numeric makes getInt throw, and the catch below turns that into code -1.
            int orderType=25;
            if (param.hasKey("orderType")) {
                orderType = param.getInt("orderType");
            }
            // The channel list goes through GsonUtil.toJson, so JS receives ways as a string it
            // must parse, not as an array; this list is passed on even when it is empty.
            CashierRequest.INSTANCE.getPayWayList(orderType, new RequestCallback<List<PayChannel>>() {
                @Override
                public void onSuccess(List<PayChannel> payChannels) {
                    WritableMap params = Arguments.createMap();
                    params.putInt("code", 0);
                    params.putString("msg", "成功");
                    params.putString("ways", GsonUtil.toJson(payChannels));
                    payCallBack.invoke(params);
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {

                    WritableMap callbackMap = Arguments.createMap();
                    callbackMap.putInt("code", -1);
                    callbackMap.putString("msg", errorMsg);
                    payCallBack.invoke(callbackMap);

                }
            });
        } catch (Exception e) {
            // Only failures thrown synchronously while the request is set up land here; failures
            // reported later by the SDK arrive through onFailed instead.
            WritableMap callbackMap = Arguments.createMap();
            callbackMap.putInt("code", -1);
            callbackMap.putString("msg", e.getMessage());
            payCallBack.invoke(callbackMap);
        }
    }

    @ReactMethod
    @Deprecated
    public void getCashierByOrderNo(ReadableMap param,final Callback payCallBack) {
        try {
            L.d("getCashierByOrderNo", param.toString());
            // A missing key and an empty value get the same handling: a toast and a code -1 reply,
            // then a return so that no request is sent.
            if (!param.hasKey("orderNo")) {
                CenterToast.showToast("未提供订单编号");
                WritableMap callbackMap = Arguments.createMap();
                callbackMap.putInt("code", -1);
                callbackMap.putString("msg", "未提供订单编号");
                payCallBack.invoke(callbackMap);
                return;
            }
            String orderNo = param.getString("orderNo");
            // TextUtils.isEmpty catches both a null stored under the key and an empty string.
            if (TextUtils.isEmpty(orderNo)) {
                CenterToast.showToast("未提供订单编号");
                WritableMap callbackMap = Arguments.createMap();
                callbackMap.putInt("code", -1);
                callbackMap.putString("msg", "未提供订单编号");
                payCallBack.invoke(callbackMap);
                return;
            }
            CashierRequest.INSTANCE.getPayWayByOrderNo(orderNo, new RequestCallback<List<PayChannel>>() {
                @Override
                public void onSuccess(List<PayChannel> payChannels) {
                    // Unlike the two order-type methods, this one treats a null or empty channel
                    // list as a failure (code -1, msg "接口列表是空") rather than as a success with an
                    // empty ways string.
                    if(Check.isListNullOrEmpty(payChannels)){
                        WritableMap callbackMap = Arguments.createMap();
                        callbackMap.putInt("code", -1);
                        callbackMap.putString("msg", "接口列表是空");
                        payCallBack.invoke(callbackMap);
                    } else {
                        WritableMap params = Arguments.createMap();
                        params.putInt("code", 0);
                        params.putString("msg", "成功");
                        params.putString("ways", GsonUtil.toJson(payChannels));
                        payCallBack.invoke(params);
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {

                    WritableMap callbackMap = Arguments.createMap();
                    callbackMap.putInt("code", -1);
                    callbackMap.putString("msg", errorMsg);
                    payCallBack.invoke(callbackMap);

                }
            });
        } catch (Exception e) {
            WritableMap callbackMap = Arguments.createMap();
            callbackMap.putInt("code", -1);
            callbackMap.putString("msg", e.getMessage());
            payCallBack.invoke(callbackMap);
        }
    }

    @ReactMethod
    public void getNewCashierWithJson(ReadableMap param,final Callback payCallBack) {
        try {
            L.d("MFCashierRNModule", param.toString());
            // The default here is -1, where getCashierWithJson uses 25; the value goes to
            // getPayWayListV2 unchanged.
            int orderType=-1;
            if (param.hasKey("orderType")) {
                orderType = param.getInt("orderType");
            }
            CashierRequest.INSTANCE.getPayWayListV2(orderType, new RequestCallback<List<PayChannel>>() {
                @Override
                public void onSuccess(List<PayChannel> payChannels) {
                    WritableMap params = Arguments.createMap();
                    params.putInt("code", 0);
                    params.putString("msg", "成功");
                    params.putString("ways", GsonUtil.toJson(payChannels));
                    payCallBack.invoke(params);
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {

                    WritableMap callbackMap = Arguments.createMap();
                    callbackMap.putInt("code", -1);
                    callbackMap.putString("msg", errorMsg);
                    payCallBack.invoke(callbackMap);

                }
            });
        } catch (Exception e) {
            WritableMap callbackMap = Arguments.createMap();
            callbackMap.putInt("code", -1);
            callbackMap.putString("msg", e.getMessage());
            payCallBack.invoke(callbackMap);
        }
    }




    @ReactMethod
    public void toPayWithJson(ReadableMap param, final Callback payCallBack){
        try {
            // Clearing the flag first lets this attempt's result reach JS even when an earlier
            // attempt already replied and left the flag set.
            wxMiniProgramCallBack = false;
            final String orderNum = param.getString("orderNum");
            // payWay must be the JSON of a single PayChannel, in the same shape as one element of
            // the ways string returned by the list methods.
            final PayChannel payChannel = GsonUtil.fromJson(param.getString("payWay"), PayChannel.class);
            if (orderNum == null) {
                CenterToast.showToast("订单");
                return;
            }
            // The SDK call takes the activity's Lifecycle, which needs an AppCompatActivity; a
            // null or different activity gets an immediate code -1 reply.
            final Activity currentActivity = getCurrentActivity();
            if (currentActivity instanceof AppCompatActivity) {
                // The SDK call runs on React Native's UI queue thread rather than on the
                // native-modules thread where @ReactMethod calls arrive.
                reactContext.runOnUiQueueThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the order number and the chosen channel's wayCode and channelCode
                        // are passed to the SDK.
                        CashierRequest.INSTANCE.startPayAndJumpForPayBack((AppCompatActivity) currentActivity,
                                ((AppCompatActivity) currentActivity).getLifecycle(),
                                orderNum, payChannel.getWayCode(), payChannel.getChannelCode(), new PayCallback() {
                                    @Override
                                    public void onSuccess() {
                                        L.d("MFCashierRNModule","onSuccess");
                                        // Success and failure both go through
                                        // doCallBackOnMainThread, so whichever arrives first is
                                        // the only result JS sees for this attempt.
                                        doCallBackOnMainThread(0, "SUCCESS", payCallBack);
                                    }

                                    @Override
                                    public void onFailed(String errorMsg) {
                                        L.d("MFCashierRNModule","onFailed");
                                        doCallBackOnMainThread(-1, errorMsg, payCallBack);
                                    }
                                });
                    }
                });
            } else {
                doCallBackOnMainThread(-1, "当前页面不可用", payCallBack);
            }

        } catch (Exception e) {
            L.d("MFCashierRNModule","Exception");
            doCallBackOnMainThread(-1,e.getMessage(), payCallBack);
        }
    }


    @ReactMethod
    public void toNewPayWithJson(ReadableMap param, final Callback payCallBack){
        try {
            // Same flow as toPayWithJson; the only difference is the call to
            // startPayAndJumpForPayBackV2.
            wxMiniProgramCallBack = false;
            final String orderNum = param.getString("orderNum");
            final PayChannel payChannel = GsonUtil.fromJson(param.getString("payWay"), PayChannel.class);
            if (orderNum == null) {
                CenterToast.showToast("订单");
                return;
            }
            final Activity currentActivity = getCurrentActivity();
            if (currentActivity instanceof AppCompatActivity) {
                reactContext.runOnUiQueueThread(new Runnable() {
                    @Override
                    public void run() {
                        CashierRequest.INSTANCE.startPayAndJumpForPayBackV2((AppCompatActivity) currentActivity,
                                ((AppCompatActivity) currentActivity).getLifecycle(),
                                orderNum, payChannel.getWayCode(), payChannel.getChannelCode(), new PayCallback() {
                                    @Override
                                    public void onSuccess() {
                                        L.d("MFCashierRNModule","onSuccess");
                                        doCallBackOnMainThread(0, "SUCCESS", payCallBack);
                                    }

                                    @Override
                                    public void onFailed(String errorMsg) {
                                        L.d("MFCashierRNModule","onFailed");
                                        doCallBackOnMainThread(-1, errorMsg, payCallBack);
                                    }
                                });
                    }
                });
            } else {
                doCallBackOnMainThread(-1, "当前页面不可用", payCallBack);
            }
        } catch (Exception e) {
            L.d("MFCashierRNModule","Exception");
            doCallBackOnMainThread(-1,e.getMessage(), payCallBack);
        }
    }

    /**
     * Sends code and msg only while wxMiniProgramCallBack is false, then sets the flag, so only
     * the first call per attempt reaches JS. For example, onFailed followed by onSuccess delivers
     * only the -1 reply. When reactContext is null, nothing is sent and the flag is left as it
     * was. The callback runs on whichever thread calls this method.
     */
    private void doCallBackOnMainThread(int code, String msg, final Callback payCallBack){
        if(reactContext!=null){
                if(!wxMiniProgramCallBack){
                    WritableMap callbackMap = Arguments.createMap();
                    callbackMap.putInt("code", code);
                    callbackMap.putString("msg", msg);
                    payCallBack.invoke(callbackMap);
                }
                // The flag is set after the invoke and also when the invoke was skipped, which
                // closes this attempt to any further replies.
                wxMiniProgramCallBack = true;
        }
    }

}
