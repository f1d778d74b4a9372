/*
 * Holds remote configuration values that Gson fills by their SerializedName keys. When a key is
 * missing from the JSON, the field keeps its initializer: the default text for the fraud message
 * and image bucket, and null for the others.
 */
package com.ralrarix.halobus.api;

import com.google.gson.annotations.SerializedName;
import com.ralrarix.halobus.live.AliYunLiveConfig;

public class Configs {

    @SerializedName("aliyun_live")
    public AliYunLiveConfig aliyun_live;

    @SerializedName("living_redirect_url")
    public String living_redirect_url;

    @SerializedName("shop_avoid_fraud_message")
    public String shop_avoid_fraud_message = "所有交易订单均以App内为准，平台没有的订单都是诈骗！（查看订单：二手车业务-我的订单-查看订单）\n" +
            "摩托范不会给任何人发送确认订单的短信！\n" +
            "任何短信里的链接、二维码找客服都是诈骗！";

    @SerializedName("imgBucketName")
    public String imgBucketName = "jddmoto-private";

    @SerializedName("punishRuler")
    public String punishRuler;


    @SerializedName("driveTestRulerUrl")
    public String driveTestRulerUrl;

    @SerializedName("isShowDiscardTime")
    public String isShowDiscardTime;


    /**
     * The Java name differs from the JSON key. Gson matches only on the annotated key.
     */
    @SerializedName("WXLaunchShouqb")
    public String wxLaunchShouQB;


    /**
     * Copies every field. aliyun_live is shared by reference, not cloned.
     */
    public static void copy(Configs src, Configs dst) {
        // A null field in src overwrites dst's value, including the two defaults.
        dst.aliyun_live = src.aliyun_live;
        dst.living_redirect_url = src.living_redirect_url;
        dst.shop_avoid_fraud_message = src.shop_avoid_fraud_message;
        dst.imgBucketName = src.imgBucketName;
        dst.punishRuler = src.punishRuler;
        dst.isShowDiscardTime = src.isShowDiscardTime;
        dst.driveTestRulerUrl = src.driveTestRulerUrl;
        dst.wxLaunchShouQB = src.wxLaunchShouQB;
    }
}
