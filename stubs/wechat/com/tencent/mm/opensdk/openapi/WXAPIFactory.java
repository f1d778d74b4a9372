/*
 * Stand-in for the WeChat OpenSDK (the served AAR's bytecode fails JVM verification under Robolectric; WeChat is a
 * separate app, not rebuilt): a request goes to the WeChat app when it is installed and its arguments
 * are complete, otherwise sendReq answers false; the intents WeChat returns with are read into
 * answers (PayResp for payments).
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * This stub ignores checkSignature, but the OpenSDK, when it is true, verifies WeChat's
     * signing certificate before talking to it.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registeredAppId = appId;

            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return isWXAppInstalled();
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req == null || !req.checkArgs() || !isWXAppInstalled()) {
                    return false;
                }
                Bundle bundle = new Bundle();
                req.toBundle(bundle);
                bundle.putString("_mmessage_appPackage", context.getPackageName());
                bundle.putString("_wxapi_appid", registeredAppId);
                context.startActivity(new Intent("com.tencent.mm.opensdk.SEND").setPackage(WECHAT_PACKAGE)
                        .putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                if (extras == null || !extras.containsKey("_wxapi_command_type")) {
                    return false;
                }
                int type = extras.getInt("_wxapi_command_type");
                // Only payments get a typed answer here, but the OpenSDK also builds typed answers
                // for other commands, such as mini program launches, and passes WeChat's own
                // requests to onReq, which this stub never calls.
                BaseResp resp = type == 5 ? new PayResp() : new BaseResp() {
                    @Override
                    public int getType() {
                        return type;
                    }
                };
                resp.fromBundle(extras);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
