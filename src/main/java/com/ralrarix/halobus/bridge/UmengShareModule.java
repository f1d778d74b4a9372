/*
 * Shares content from JavaScript through the Umeng social SDK: share posts a web link card to
 * WeChat, WeChat Moments or QQ, share2 shares a WeChat mini program when shareType is "32", and
 * shareFile hands a local file to WxShareUtil. Each method turns its JSON string argument into a
 * ShareEntity with GsonUtil and replies with ShareResult.getJson(). The reply code is 0 for
 * success and -1 for failure, cancellation or unparsable input; share2 replies -100 when anything
 * inside it throws. The constructor also gives the React context to PushNoticeJs by a static
 * assignment.
 */
package com.ralrarix.halobus.bridge;

import android.app.Activity;

import com.zenderen.android.util.CenterToast;
import com.zenderen.android.util.GsonUtil;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.ralrarix.halobus.bean.ShareEntity;
import com.ralrarix.halobus.bean.ShareResult;
import com.ralrarix.halobus.common.ui.ShareUtil;
import com.ralrarix.halobus.common.ui.WxShareUtil;
import com.ralrarix.halobus.push.PushNoticeJs;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

public class UmengShareModule extends ReactContextBaseJavaModule {

    /**
     * The only shareType that share2 acts on; any other value returns without a reply.
     */
    public static final String TYPE_WECHAT_MINI = "32";
    private static ReactApplicationContext reactContext;

    public UmengShareModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        PushNoticeJs.reactContext=reactContext;
    }

    @Override
    public String getName() {
        //建立与react-native回调js交互的标识
        return "AndroidShare";
    }

    @ReactMethod
    public void share(final String data, final Callback successCallback) {
        ShareEntity shareEntity = GsonUtil.fromJson(data, ShareEntity.class);
        // One result object is shared by all listener callbacks; each callback sets its code just
        // before replying.
        final ShareResult shareResult = new ShareResult();
        if (shareEntity == null) {
            shareResult.setCode(-1);
            successCallback.invoke(shareResult.getJson());
        } else {
            UMWeb web = new UMWeb(shareEntity.getShareUrl());
            web.setTitle(shareEntity.getShareTitle());
            // The thumbnail is built with the application context from the image URL in the
            // entity.
            web.setThumb(new UMImage(reactContext.getApplicationContext(), shareEntity.getShareImgUrl()));
            web.setDescription(shareEntity.getShareDes());
            // The share is tied to the current activity, and its outcome reaches JavaScript only
            // through the listener below.
            ShareAction shareAction = new ShareAction(reactContext.getCurrentActivity()).withMedia(web).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    shareResult.setCode(0);
                    successCallback.invoke(shareResult.getJson());

                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    // An error whose message contains "2008" shows a prompt to install the app,
                    // named from shareType: "1" or "2" give WeChat, "3" gives QQ, anything else a
                    // generic wording; other errors show the platform name and the message.
                    if (throwable.getMessage().contains("2008")) {
                        CenterToast.showToast("请安装" + ("1".equals(shareEntity.getShareType()) || "2".equals(shareEntity.getShareType()) ? "微信" : "3".equals(shareEntity.getShareType()) ? "QQ" : "对应平台应用"));
                    } else {
                        CenterToast.showToast("分享失败" + share_media.getName() + throwable.getMessage());
                    }

                    // Errors and cancellation both reply -1, so JavaScript cannot tell them apart.
                    shareResult.setCode(-1);
                    successCallback.invoke(shareResult.getJson());
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {

                    shareResult.setCode(-1);
                    successCallback.invoke(shareResult.getJson());

                }
            });

            // shareType "1" maps to WEIXIN, "2" to WEIXIN_CIRCLE and "3" to QQ; any other value
            // sets no platform before share() is called.
            if ("1".equals(shareEntity.getShareType())) {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
            } else if ("2".equals(shareEntity.getShareType())) {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if ("3".equals(shareEntity.getShareType())) {
                shareAction.setPlatform(SHARE_MEDIA.QQ);
            }

            shareAction.share();
        }

    }

    /**
     * 【仅分享小程序】
     *
     * @param data
     * @param successCallback
     */
    @ReactMethod
    public void share2(String data, Callback successCallback) {

        // Any exception from parsing or starting the share is turned into a reply with code -100
        // instead of being propagated to the bridge.
        try {
            ShareEntity shareEntity = GsonUtil.fromJson(data, ShareEntity.class);
            final ShareResult shareResult = new ShareResult();
            if (shareEntity == null) {
                shareResult.setCode(-1);
                successCallback.invoke(shareResult.getJson());
            } else {

                // Switching on a String throws NullPointerException when shareType is null, and
                // that is caught below as code -100.
                switch (shareEntity.getShareType()) {
                    case TYPE_WECHAT_MINI: {
                        // The entity fields map by position: image URL as miniBit, share URL as
                        // the Moments URL and shareMinPath as the mini program path.
                        startWechatMiniShare(getCurrentActivity(),
                                shareEntity.getShareTitle(),
                                shareEntity.getShareDes(),
                                shareEntity.getShareImgUrl(),
                                shareEntity.getShareUrl(),
                                shareEntity.getShareMinPath(),
                                new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        shareResult.setCode(0);
                                        successCallback.invoke(shareResult.getJson());

                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                        shareResult.setCode(-1);
                                        successCallback.invoke(shareResult.getJson());
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                        shareResult.setCode(-1);
                                        successCallback.invoke(shareResult.getJson());

                                    }
                                });

                    }
                }
            }
        } catch (Exception e) {
            ShareResult shareResult = new ShareResult();
            shareResult.setCode(-100);
            successCallback.invoke(shareResult.getJson());
        }
    }

    @ReactMethod
    public void shareFile(String data, Callback callback) {
        // The share URL is treated as a local file path, and code 0 is sent as soon as WxShareUtil
        // has been called, without waiting for a result from WeChat.
        ShareEntity shareEntity = GsonUtil.fromJson(data, ShareEntity.class);
        WxShareUtil.shareWechatFriend(getCurrentActivity(), new File(shareEntity.getShareUrl()));
        ShareResult shareResult = new ShareResult();
        shareResult.setCode(0);
        callback.invoke(shareResult.getJson());
    }

    /**
     * 拉起微信小程序分享
     *
     * @param activity
     * @param wechatFriendCircleUrl
     * @param wechatMiniUrl
     */
    private void startWechatMiniShare(Activity activity,
                                      String title,
                                      String content,
                                      String miniBit,
                                      String wechatFriendCircleUrl,
                                      String wechatMiniUrl,
                                      UMShareListener listener) {
        // Forwards everything to ShareUtil together with a fixed mini program id string; the
        // result comes back only through the listener.
        ShareUtil.startWechatMiniShare(activity,
                title,
                content,
                miniBit,
                wechatFriendCircleUrl,
                wechatMiniUrl,
                "YOUR_WECHAT_MINI_PROGRAM_ID",
                listener
        );
    }
}
