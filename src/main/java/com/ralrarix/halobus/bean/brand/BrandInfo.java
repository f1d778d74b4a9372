/*
 * Gson model for a brand detail: name, description, logo, series list, sale counts, related brands
 * and a banner value. SerializedName keeps the JSON field names. Most fields are private behind
 * accessors, while brandId, relBrandList and newCarTradeBanner are public.
 */
package com.ralrarix.halobus.bean.brand;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrandInfo {

    @SerializedName("brandName")
    private String brandName;
    @SerializedName("brandDesc")
    private String brandDesc;
    @SerializedName("brandLogo")
    private String brandLogo;
    @SerializedName("seriesList")
    private List<SeriesBean> seriesList;
    @SerializedName("brandEnergyType")
    private String brandEnergyType;
    /**
     * Integer rather than int, so an absent count stays null; unboxing it without a null check
     * throws.
     */
    @SerializedName("onSaleCarNum")
    private Integer onSaleCarNum;
    @SerializedName("haltSaleCarNum")
    private Integer haltSaleCarNum;
    @SerializedName("brandId")
    public String brandId;
    /**
     * Related brands use this same type, so each entry can carry its own nested list.
     */
    @SerializedName("relBrandList")
    public List<BrandInfo> relBrandList;
    @SerializedName("newCarTradeBanner")
    public String newCarTradeBanner;

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandDesc(String brandDesc) {
        this.brandDesc = brandDesc;
    }

    public String getBrandDesc() {
        return brandDesc;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public List<SeriesBean> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(List<SeriesBean> seriesList) {
        this.seriesList = seriesList;
    }

    /**
     * True only when brandEnergyType is exactly "2". TextUtils.equals treats a null value as
     * unequal here, so null gives false.
     */
    public boolean isNewEnergy() {
        return TextUtils.equals(brandEnergyType, "2");
    }


    public String getBrandEnergyType() {
        return brandEnergyType;
    }

    public void setBrandEnergyType(String brandEnergyType) {
        this.brandEnergyType = brandEnergyType;
    }

    public Integer getOnSaleCarNum() {
        return onSaleCarNum;
    }

    public void setOnSaleCarNum(Integer onSaleCarNum) {
        this.onSaleCarNum = onSaleCarNum;
    }

    public Integer getHaltSaleCarNum() {
        return haltSaleCarNum;
    }

    @Override
    public String toString() {
        // Covers only name, description, logo and the series list, which prints through its
        // elements' toString; ids, energy type and counts are left out.
        return "BrandInfo{" +
                "brandName='" + brandName + '\'' +
                ", brandDesc='" + brandDesc + '\'' +
                ", brandLogo='" + brandLogo + '\'' +
                ", seriesList=" + seriesList +
                '}';
    }
}
