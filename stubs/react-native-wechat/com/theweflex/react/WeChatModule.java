/*
 * Stand-in for the react-native-wechat plugin (npm only): JS registers the WeChat app id; the
 * intents WeChat sends back to the app are handed to the WeChat SDK, whose responses go to JS as
 * "WeChat_Resp" events.
 */
package com.theweflex.react;

import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class WeChatModule extends ReactContextBaseJavaModule implements IWXAPIEventHandler {
    private static final List<WeChatModule> modules = new ArrayList<>();
    private IWXAPI api;

    public WeChatModule(ReactApplicationContext context) {
        super(context);
        modules.add(this);
    }

    @Override
    public String getName() {
        return "RCTWeChat";
    }

    /** Hands an intent from WeChat to every module whose app id is registered. */
    public static void handleIntent(Intent intent) {
        for (WeChatModule module : modules) {
            if (module.api != null) {
                module.api.handleIntent(intent, module);
            }
        }
    }

    @ReactMethod
    public void registerApp(String appId, Callback callback) {
        api = WXAPIFactory.createWXAPI(getReactApplicationContext(), appId, true);
        callback.invoke(null, api.registerApp(appId));
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WritableMap map = Arguments.createMap();
        map.putInt("errCode", resp.errCode);
        map.putString("errStr", resp.errStr);
        map.putInt("type", resp.getType());
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("WeChat_Resp", map);
    }
}
