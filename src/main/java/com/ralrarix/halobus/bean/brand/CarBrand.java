/*
 * Brand record that Gson fills from JSON and LitePal stores in the local database. Two sentinel
 * brands use "*" as their letter: the shared AllBrand with id -1, and a new object with id -2 from
 * each getUm call. wrap2PinYinOrderBeans wraps a brand list into section-tagged beans for an
 * alphabet index. convert2BrandEntity copies the fields into the list-row type.
 */
package com.ralrarix.halobus.bean.brand;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.ralrarix.halobus.bean.base.PinYinOrderBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public final class CarBrand extends LitePalSupport implements Serializable {

    @SerializedName("aleph")
    private String aleph;
    @SerializedName("brandId")
    private int brandId;
    @SerializedName("brandName")
    private String brandName;
    @SerializedName("brandLogo")
    private String brandLogo;
    @SerializedName("brandEnergyType")
    private String brandEnergyType;
    //是否支持同行竞拍
    @Column(ignore = true)
    @SerializedName("tradeIsValid")
    public String tradeIsValid;

    @SerializedName("newCarThirdPartyLink")
    @Deprecated
    public String newCarThirdPartyLink;


    /**
     * One shared instance for the whole app. Because the class has setters, a change made through
     * AllBrand is seen by every user of it.
     */
    public static final CarBrand AllBrand = new CarBrand();

    static {
        AllBrand.aleph = "*";
        AllBrand.brandId = -1;
        AllBrand.brandName = "全部品牌";
    }


    /**
     * Unlike AllBrand, this builds a new object on every call, so a change to one result does not
     * reach the others.
     */
    public static CarBrand getUm() {
        CarBrand um = new CarBrand();
        um.setAleph("*");
        um.setBrandId(-2);
        um.setBrandName("不限品牌");
        return um;
    }


    public String getAleph() {
        return aleph;
    }

    public void setAleph(String aleph) {
        this.aleph = aleph;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandEnergyType() {
        return brandEnergyType;
    }

    public void setBrandEnergyType(String brandEnergyType) {
        this.brandEnergyType = brandEnergyType;
    }

    public String getNewCarThirdPartyLink() {
        return newCarThirdPartyLink;
    }

    public void setNewCarThirdPartyLink(String newCarThirdPartyLink) {
        this.newCarThirdPartyLink = newCarThirdPartyLink;
    }

    @Nullable
    public static List<PinYinOrderBean<CarBrand>> wrap2PinYinOrderBeans(@Nullable List<CarBrand> data) {
        // Null input gives null, and null entries are skipped rather than wrapped.
        if (data == null) return null;

        List<PinYinOrderBean<CarBrand>> out = new ArrayList<>();

        for (CarBrand carBrand : data) {
            if (carBrand == null) continue;

            PinYinOrderBean<CarBrand> pinYinOrderBean = new PinYinOrderBean<>(carBrand);
            pinYinOrderBean.setType(0);
            String alpha = carBrand.getAleph();
            if (!TextUtils.isEmpty(alpha)) {
                if (!"*".equals(alpha)) {
                    // Only the first character is kept, upper-cased, e.g. "bmw" becomes "B".
                    alpha = String.valueOf(alpha.toUpperCase().charAt(0));
                } else {
                    // A "*" letter marks a sentinel brand: it gets type 2 and keeps "*" as its
                    // section, apart from the letter sections.
                    pinYinOrderBean.setType(2);
                }
            }


            // Only a single A-Z letter keeps its own section. Empty or null letters, digits and
            // non-Latin characters all fall through to "#".
            if (!TextUtils.isEmpty(alpha) && alpha.matches("[A-Z]")) {
                pinYinOrderBean.setSectionToken(alpha);
            } else if ("*".equals(alpha)) {
                pinYinOrderBean.setSectionToken(alpha);
            } else {
                //非A-Z用#
                pinYinOrderBean.setSectionToken("#");
            }

            out.add(pinYinOrderBean);
        }
        return out;
    }

    /**
     * Copies letter, id, logo, name and energy type only. tradeIsValid and adId stay null, so
     * isTradeValid on the result returns false.
     */
    public BrandEntity convert2BrandEntity() {
        BrandEntity brandEntity = new BrandEntity();
        brandEntity.alpha = aleph;
        brandEntity.brandId = brandId;
        brandEntity.brandLogo = brandLogo;
        brandEntity.brandName = brandName;
        brandEntity.brandEnergyType = brandEnergyType;
        return brandEntity;
    }

}
