/*
 * initialize creates and registers the static WeChat API handle, and startWechatMiniShare then
 * sends a mini program card to a WeChat chat through it. Share progress goes to a Umeng
 * UMShareListener: onStart first, then onResult or onError. Without an earlier initialize call,
 * every share ends in onError.
 */
package com.ralrarix.halobus.common.ui;

import android.app.Activity;
import android.app.Application;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享组件：向微信注册应用，分享微信小程序
 */
public class ShareUtil {

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private static IWXAPI wxApi;

    public static void initialize(Application application) {
        // A null application leaves wxApi unset, so later shares fail.
        if (application == null) {
            return;
        }
        wxApi = WXAPIFactory.createWXAPI(application, WECHAT_APP_ID, true);
        wxApi.registerApp(WECHAT_APP_ID);
    }

    /**
     * 分享小程序给微信好友；低版本微信打开 circleUrl 网页。未安装微信时回调错误 2008
     */
    public static void startWechatMiniShare(Activity activity, String title, String content, String img,
                                            String circleUrl, String miniPath, String miniId,
                                            UMShareListener listener) {
        listener.onStart(SHARE_MEDIA.WEIXIN);
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = circleUrl;
        miniProgram.userName = miniId;
        miniProgram.path = miniPath;
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        WXMediaMessage message = new WXMediaMessage(miniProgram);
        message.title = title;
        message.description = content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp gives each request its own transaction id.
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = message;
        // WXSceneSession sends the card to a chat, not to moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // onResult fires as soon as sendReq returns true, before any reply from WeChat. A missing
        // handle, WeChat not being installed and a refused send all give the same 2008 error.
        if (wxApi != null && wxApi.isWXAppInstalled() && wxApi.sendReq(req)) {
            listener.onResult(SHARE_MEDIA.WEIXIN);
        } else {
            listener.onError(SHARE_MEDIA.WEIXIN, new Throwable("2008 没有安装应用"));
        }
    }
}
