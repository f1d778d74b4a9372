/*
 * Holds one motorcycle model's data as Gson maps it from JSON keys, and derives display values
 * from it. Numeric text such as discount is parsed leniently and falls back to 0. A few getters
 * replace null with an empty string. The energy type decides which spec strings listAttrInfo
 * returns: electric models give voltage, battery and range fields, and all other models give
 * volume, an ABS tag, cylinder and cooling fields.
 */
package com.ralrarix.halobus.bean.base;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseMotorInfoEntity implements Serializable {
    @SerializedName("goodDesc")
    public String goodDesc;
    @SerializedName("seriesName")
    public String seriesName;
    @SerializedName("goodTime")
    public String goodTime;
    @SerializedName("goodId")
    public int goodId;
    @SerializedName("goodName")
    public String goodName;
    @SerializedName("goodVolume")
    public String goodVolume;
    @SerializedName("goodPic")
    public String goodPic;
    @SerializedName("brandName")
    public String brandName;
    @SerializedName("brandLogo")
    public String brandLogo;
    @SerializedName("brandId")
    public String brandId;
    @SerializedName("goodCylinder")
    public String goodCylinder;
    @SerializedName("goodCoolDown")
    public String goodCoolDown;
    @SerializedName("isNewCar")
    public int isNewCar;
    @SerializedName("saleStatus")
    public int saleStatus;
    /**
     * 是否试驾
     */
    @SerializedName("trialRun")
    public int isTrialRun;
    @SerializedName("discount")
    public String discount;
    @SerializedName("goodVoltage")
    public String goodVoltage;
    @SerializedName("goodBatteryType")
    public String goodBatteryType;
    @SerializedName("goodEndurance")
    public String goodEndurance;
    /**
     * 能源类型，1：汽油，2：纯电动
     */
    @SerializedName("energyType")
    public String energyType;
    @SerializedName("goodAbs")
    public String goodAbs;
    @SerializedName("goodMaxPower")
    public String goodMaxPower;
    @SerializedName("goodOilBox")
    public String goodOilBox;

    public String getGoodDesc() {
        return goodDesc;
    }

    public void setGoodDesc(String goodDesc) {
        this.goodDesc = goodDesc;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getGoodTime() {
        return goodTime;
    }

    public void setGoodTime(String goodTime) {
        this.goodTime = goodTime;
    }

    public String getGoodCylinder() {
        return goodCylinder;
    }

    public void setGoodCylinder(String goodCylinder) {
        this.goodCylinder = goodCylinder;
    }

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodPic() {
        return goodPic;
    }

    public void setGoodPic(String goodPic) {
        this.goodPic = goodPic;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public int getIsNewCar() {
        return isNewCar;
    }

    public void setIsNewCar(int isNewCar) {
        this.isNewCar = isNewCar;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    /**
     * 是否试驾
     */
    public boolean isTrialRun() {
        // Any nonzero value counts as true, so a JSON value of 2 also reports a trial run.
        return isTrialRun != 0;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * 是否试驾
     */
    public void setIsTrialRun(int isTrialRun) {
        this.isTrialRun = isTrialRun;
    }

    public int getIsTrialRun() {
        return isTrialRun;
    }

    public String getGoodAbs() {
        // Unlike most getters here, this returns an empty string in place of null, while the field
        // itself stays null; the cooling and volume getters below do the same.
        return goodAbs == null ? "" : goodAbs;
    }

    public String getGoodCoolDown() {
        return goodCoolDown == null ? "" : goodCoolDown;
    }

    public String getGoodVolume() {
        return goodVolume == null ? "" : goodVolume;
    }


    public String getGoodVoltage() {
        return goodVoltage;
    }

    public void setGoodVoltage(String goodVoltage) {
        this.goodVoltage = goodVoltage;
    }

    public String getGoodBatteryType() {
        return goodBatteryType;
    }

    public void setGoodBatteryType(String goodBatteryType) {
        this.goodBatteryType = goodBatteryType;
    }

    public String getGoodEndurance() {
        return goodEndurance;
    }

    public void setGoodEndurance(String goodEndurance) {
        this.goodEndurance = goodEndurance;
    }

    public String getEnergyType() {
        return energyType;
    }

    public void setEnergyType(String energyType) {
        this.energyType = energyType;
    }

    public boolean isElectric() {
        // TextUtils.equals accepts null, so a missing energyType gives false, and listAttrInfo
        // then treats the model as non-electric.
        return TextUtils.equals(energyType, MotorEnergyTypeStr.TYPE_CHUN_DIANDONG);
    }

    public boolean isEixtGoodAbs() {
        // Only the exact text "有" counts; null, empty or any other text gives false.
        return !TextUtils.isEmpty(goodAbs) && "有".equals(goodAbs);
    }

    public int intDiscount() {
        try {
            // Parsing goes through Double, so decimal text works and is truncated toward zero:
            // "8.5" gives 8. Null throws NullPointerException and non-numeric text throws
            // NumberFormatException; both are caught and mapped to 0.
            return Double.valueOf(discount).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String getFirstPic(){
        if (TextUtils.isEmpty(goodPic)){
            return "";
        }
        // goodPic may hold several comma-separated entries, and only the first is returned:
        // "a.jpg,b.jpg" gives "a.jpg".
        if (goodPic.contains(",")){
            return goodPic.split(",")[0];
        }
        return goodPic;
    }

    /**
     * Builds short spec strings in a fixed order and skips empty values. Each call returns a new
     * mutable list, which may be empty.
     */
    public List<String> listAttrInfo() {
        List<String> tempList = new ArrayList<>();
        if (isElectric()) {
            if (!TextUtils.isEmpty(goodVoltage)) {
                tempList.add(goodVoltage);
            }
            if (!TextUtils.isEmpty(goodBatteryType)) {
                tempList.add(goodBatteryType);
            }
            if (!TextUtils.isEmpty(goodEndurance)) {
                tempList.add(goodEndurance);
            }
        } else {
            if (!TextUtils.isEmpty(goodVolume)) {
                tempList.add(goodVolume);
            }

            // ABS is shown as the fixed label "ABS" rather than as the stored text.
            if (isEixtGoodAbs()) {
                tempList.add("ABS");
            }

            // A lone "-" is treated as no data and left out for cylinder and cooling; volume has
            // no such check.
            if (!TextUtils.isEmpty(goodCylinder) && !TextUtils.equals("-", goodCylinder)) {
                tempList.add(goodCylinder);
            }

            if (!TextUtils.isEmpty(goodCoolDown) && !TextUtils.equals("-", goodCoolDown)) {
                tempList.add(goodCoolDown);
            }
        }
        return tempList;
    }
}
