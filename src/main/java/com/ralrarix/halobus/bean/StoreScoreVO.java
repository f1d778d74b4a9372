/*
 * Holds a shop's score figures as strings from Gson and converts them on demand: counts and ratios
 * default to "0" when empty, the shop score parses to a float, and a one-decimal display form is
 * cached on first use. It is Serializable, which Agency relies on when it parcels the object with
 * writeSerializable.
 */
package com.ralrarix.halobus.bean;

import android.text.TextUtils;

import com.zenderen.android.util.CommonUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

public class StoreScoreVO implements Serializable {
    public String getEnvScore() {
        return envScore;
    }

    public String getTotalNum() {
        if(TextUtils.isEmpty(totalNum))
            return "0";
        return totalNum;
    }

    //口碑总数
    private int intTotalNum (){
        // Integer.valueOf throws NumberFormatException for null as well, so null, empty or "3.0"
        // all give 0.
        try {
            return Integer.valueOf(totalNum);
        }catch (NumberFormatException e){
            return 0;
        }
    }

    //店铺评分
    public float floatShopScore (){
        // Float.valueOf throws NullPointerException on null, hence both catches; e.g. "4.5" gives
        // 4.5 and null gives 0.
        try {
            return Float.valueOf(shopScore);
        }catch (NumberFormatException | NullPointerException e){
            return 0f;
        }
    }


    /***
     * 是否为无评价的评分
     */
    public boolean isEmptyScore (){
        // True only when the score parses to exactly 8 and the total count is 0 or unparseable,
        // e.g. shopScore "8.0" with totalNums null.
        return 8f == floatShopScore() && intTotalNum() == 0;
    }

    public boolean isTotalNumEmpty(){
        // Values such as "00" or " " do not count as empty here.
        return TextUtils.isEmpty(totalNum) || "0".equals(totalNum);
    }

    public String getShopScore() {
        return shopScore;
    }

    /**
     * Formats once and caches the result in formatShopScore, e.g. "4.56" becomes "4.6"; an empty
     * shopScore returns "0.0" without caching. Locale.getDefault means some locales print a comma
     * as the separator.
     */
    public String getFormatShopScore() {
        if (TextUtils.isEmpty(shopScore)) {
            return  "0.0";
        }
        if (TextUtils.isEmpty(this.formatShopScore)) {
            this.formatShopScore = String.format(Locale.getDefault(), "%.1f", CommonUtil.toDouble(shopScore, 0));
        }
        return formatShopScore;
    }

    public String getSatisfactionScore() {
        return satisfactionScore;
    }

    public String getScoreStatus() {
        return scoreStatus;
    }

    public String getShopId() {
        return shopId;
    }

    /**
     * 环境评分
     */
    @SerializedName("envScore")
    private String envScore;
    /**
     * 总评价数
     */
    @SerializedName("totalNums")
    private String totalNum;
    /**
     * 店铺评分
     */
    @SerializedName("shopScore")
    private String shopScore;
    /**
     * 店铺评分 保留1位小数
     */
    private String formatShopScore;
    /**
     * 消费者满意度
     */
    @SerializedName("satisfactionScore")
    private String satisfactionScore;
    @SerializedName("scoreStatus")
    private String scoreStatus;
    /**
     * 店铺id
     */
    @SerializedName("shopId")
    private String shopId;
    /**
     * 省钱评分
     */
    @SerializedName("costScore")
    private String costScore;


    /**
     * 五星好评率
     */
    @SerializedName("shopRatio")
    private String shopRatio;

    /**
     * 动态数量
     */
    @SerializedName("momentNums")
    private String momentNum;

    public String getCostScore() {
        return costScore;
    }

    public String getShopRatio() {
        if(TextUtils.isEmpty(shopRatio))
            return "0";
        return shopRatio;
    }

    public String getMomentNum() {
        return momentNum;
    }

    /**
     * 服务评分
     */
    @SerializedName("serveScore")
    private String serveScore;

    public String getServeScore() {
        return serveScore;
    }


}
