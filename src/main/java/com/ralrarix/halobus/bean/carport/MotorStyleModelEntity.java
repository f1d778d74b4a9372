/*
 * Vehicle-style data bean that Gson fills from JSON, adding price, car and name fields to the
 * inherited base entity. Prices arrive as strings and are converted when asked for: intGoodPrice
 * and getGoodPriceIntValue read goodPrice, and getShowPrice reads minPrice and maxPrice. The name
 * helpers combine the brand with the good or car name for display.
 */
package com.ralrarix.halobus.bean.carport;

import android.text.TextUtils;

import com.zenderen.android.util.CommonUtil;
import com.google.gson.annotations.SerializedName;
import com.ralrarix.halobus.bean.base.BaseMotorInfoEntity;
import com.ralrarix.halobus.common.util.Transformation;

import java.io.Serializable;

public class MotorStyleModelEntity extends BaseMotorInfoEntity implements Serializable {
    @SerializedName("goodPrice")
    public String goodPrice;//商品指导价格（对外，扣购车补贴前的价格）

    public String getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(String goodPrice) {
        this.goodPrice = goodPrice;
    }

    @SerializedName("carId")
    public int carId;
    @SerializedName("attrDesc")
    public String attrDesc;
    @SerializedName("carName")
    public String carName;
    @SerializedName("goodsCarName")
    public String goodsCarName;//商品车名
    @SerializedName("carPrice")
    public String carPrice;
    @SerializedName("price")
    public String price;
    @SerializedName("minPrice")
    public String minPrice;
    @SerializedName("maxPrice")
    public String maxPrice;
    public int intGoodPrice() {

        try {
            // Double.valueOf followed by intValue truncates, so "12999.5" gives 12999; null or bad
            // text is logged and gives 0.
            return Double.valueOf(this.goodPrice).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public int getGoodPriceIntValue() {
        return (int)CommonUtil.toDouble(goodPrice, 0.0);
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public String getAttrDesc() {
        // Null becomes "", as in getCarPrice and getGoodsCarName.
        return attrDesc == null ? "" : attrDesc;
    }

    public void setAttrDesc(String attrDesc) {
        this.attrDesc = attrDesc;
    }

    public String getCarPrice() {
        return carPrice == null ? "" : carPrice;
    }

    public void setCarPrice(String carPrice) {
        this.carPrice = carPrice;
    }

    public String getGoodsCarName() {
        return goodsCarName == null ? "" : goodsCarName;
    }

    public void setGoodsCarName(String goodsCarName) {
        this.goodsCarName = goodsCarName;
    }

    public String getFullName() {
        StringBuilder builder = new StringBuilder();
        // The brand and its separator are added only for a non-empty brandName, so no leading
        // space appears when there is no brand.
        if (!TextUtils.isEmpty(this.brandName)) {
            builder.append(this.brandName).append(" ");
        }
        // Uses getGoodsCarName, so a null goodsCarName appends the empty string
        // that getGoodsCarName gives.
        builder.append(getGoodsCarName());
        return builder.toString();
    }


    public String getShowPrice() {

        // Integer.parseInt is used, so decimal text such as "8000.0" counts as 0, the same as a
        // missing value.
        int min = 0, max = 0;
        StringBuilder builder = new StringBuilder();
        try {
            min = Integer.parseInt(minPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            max = Integer.parseInt(maxPrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Zero or negative bounds are left out; for example, min 0 with max 9000 gives "-"
        // followed by the max alone.
        if (min > 0) {
            builder.append(Transformation.getPriceStr(min));
        }
        // The dash and the max appear only when max is positive and differs from min: 8000/8000
        // gives one price, while 8000/9000 gives both joined by "-".
        if (max > 0 && max != min) {
            builder.append("-").append(Transformation.getPriceStr(max));
        }
        return builder.toString();
    }


    public String getDisplayName() {
        String displayName;
        // Uses goodName rather than goodsCarName; with no brand, the good name is returned as it
        // is.
        if (!TextUtils.isEmpty(getBrandName())) {
            displayName = getBrandName() + " " + getGoodName();
        } else {
            displayName = getGoodName();
        }
        return displayName;
    }

    @Override
    public String toString() {
        // Also lists inherited fields such as goodName, saleStatus and discount, so the text
        // covers the whole entity.
        return "MotorStyleModelEntity{" +
                "goodPrice='" + goodPrice + '\'' +
                ", carId=" + carId +
                ", attrDesc='" + attrDesc + '\'' +
                ", carName='" + carName + '\'' +
                ", goodsCarName='" + goodsCarName + '\'' +
                ", carPrice='" + carPrice + '\'' +
                ", price='" + price + '\'' +
                ", minPrice='" + minPrice + '\'' +
                ", maxPrice='" + maxPrice + '\'' +
                ", goodDesc='" + goodDesc + '\'' +
                ", seriesName='" + seriesName + '\'' +
                ", goodTime='" + goodTime + '\'' +
                ", goodCylinder='" + goodCylinder + '\'' +
                ", goodId=" + goodId +
                ", goodName='" + goodName + '\'' +
                ", goodPic='" + goodPic + '\'' +
                ", brandName='" + brandName + '\'' +
                ", brandLogo='" + brandLogo + '\'' +
                ", brandId='" + brandId + '\'' +
                ", isNewCar=" + isNewCar +
                ", saleStatus=" + saleStatus +
                ", isTrialRun=" + isTrialRun +
                ", discount='" + discount + '\'' +
                ", goodAbs='" + goodAbs + '\'' +
                ", goodCoolDown='" + goodCoolDown + '\'' +
                ", goodVolume='" + goodVolume + '\'' +
                ", goodOilBox='" + goodOilBox + '\'' +
                ", goodMaxPower='" + goodMaxPower + '\'' +
                ", goodVoltage='" + goodVoltage + '\'' +
                ", goodBatteryType='" + goodBatteryType + '\'' +
                ", goodEndurance='" + goodEndurance + '\'' +
                ", energyType='" + energyType + '\'' +
                '}';
    }
}
