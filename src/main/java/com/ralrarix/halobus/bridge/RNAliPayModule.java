/*
 * Runs an Alipay payment on behalf of React Native JavaScript. aliPay sends the order number, the
 * user id and an optional hbNum to the backend through OtherApi, then passes the reply string on
 * as the full order. actionAliPay hands that string to the Alipay SDK on an IO worker and posts
 * the outcome back on the UI queue thread. Each branch invokes the JS callback once, with a map
 * whose code is 0 for success or -1 otherwise, plus a msg.
 */
package com.ralrarix.halobus.bridge;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.zenderen.android.http.RetrofitException;
import com.zenderen.android.http.RxSchedulers;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.ralrarix.halobus.ali.pay.AliPayResult;
import com.ralrarix.halobus.api.OtherApi;
import com.ralrarix.halobus.common.http.CommonRetrofitSubscriber;

import java.util.HashMap;

public class RNAliPayModule extends ReactContextBaseJavaModule {

    /**
     * Static so that the static actionAliPay can post results; it holds the context of the most
     * recently constructed instance.
     */
    private static ReactApplicationContext reactContext;

    public RNAliPayModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    @Override
    public String getName() {
        return "RNAliPayModule";
    }

    @ReactMethod
    public void aliPay(ReadableMap readableMap, final Callback payCallBack) {
        String orderNo = readableMap.getString("orderNumber");
        String uid = readableMap.getString("uid");
        String hbNum = readableMap.getString("hbNum");
        // Request keys: autherid carries the user id and orderNum the order number, while hbNum is
        // added only when it is non-empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("autherid", uid);
        map.put("orderNum", orderNo);
        if (!TextUtils.isEmpty(hbNum)) {
            map.put("hbNum", hbNum);
        }
        OtherApi.Factory.getApi().doAliPayWithOrderNum(map).compose(RxSchedulers.applyFlowableIo()).subscribe(new CommonRetrofitSubscriber<String>() {
            @Override
            public void onSuccess(String str) {
                super.onSuccess(str);
                // An empty reply leaves nothing to pay with, so it is reported as a -1 result
                // without opening Alipay.
                if (TextUtils.isEmpty(str)) {
                    final WritableNativeMap map = new WritableNativeMap();
                    map.putInt("code", -1);
                    map.putString("msg", "服务器返回数据解析异常");
                    payCallBack.invoke(map);
                } else {
                    actionAliPay(getCurrentActivity(), str, payCallBack);
                }
            }

            @Override
            public void onFailure(RetrofitException e) {
                // A request failure yields the same code and msg as an empty reply, so JS cannot
                // tell the two cases apart from the result map.
                super.onFailure(e);
                final WritableNativeMap map = new WritableNativeMap();
                map.putInt("code", -1);
                map.putString("msg", "服务器返回数据解析异常");
                payCallBack.invoke(map);
            }
        });
    }

    private static void actionAliPay(final Activity acitivty, final String fullOrder, final Callback payCallBack) {
        // payV2 returns its result map only when the payment flow ends, so it runs on an IO worker
        // instead of blocking the caller.
        RxSchedulers.scheduleWorkerIo(() -> {
            final PayTask alipay = new PayTask(acitivty);
            final AliPayResult result = new AliPayResult(alipay.payV2(fullOrder, true));
            reactContext.runOnUiQueueThread(new Runnable() {
                @Override
                public void run() {

                    final WritableNativeMap map = new WritableNativeMap();
                    // The code is 0 only when AliPayResult reports success, and msg carries its
                    // pay info in either case.
                    map.putInt("code", result.getPayResult() ? 0 : -1);
                    map.putString("msg", result.getPayInfo());
                    payCallBack.invoke(map);
                }
            });
        });
    }
}
