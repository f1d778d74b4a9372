/*
 * Holds one brand as Gson parses it from JSON through the @SerializedName keys, and moves it
 * between Android components either as a Parcelable or through Java serialization. writeToParcel
 * and the Parcel constructor form a pair that must handle the fields in the same order, and
 * CREATOR is how the platform rebuilds instances from a Parcel. paras2CarBrand turns the brand
 * into a CarBrand for code that works with that type.
 */
package com.ralrarix.halobus.bean.brand.compare;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ralrarix.halobus.bean.brand.CarBrand;

import java.io.Serializable;

/**
 * 品牌信息
 */
public class BrandInfo implements Parcelable, Serializable {
    @SerializedName("brandName")
    public String brandName;//	String	品牌名称
    @SerializedName("brandId")
    public int brandId;//	Int	品牌id
    @SerializedName("aleph")
    public String aleph;//	String	首字母
    @SerializedName("brandLogo")
    public String brandLogo;//	String	品牌图标
    @SerializedName("authStatus")
    public String authStatus;//	String	是否授权(1:是,0:否)，成概图显示授权标识，非1不显示

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setAleph(String aleph) {
        this.aleph = aleph;
    }

    public String getAleph() {
        return aleph;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    /**
     * True only when authStatus is exactly "1"; null, "0" or any other text gives false, because
     * TextUtils.equals accepts null.
     */
    public boolean isAuthStatus() {
        return TextUtils.equals(authStatus, "1");
    }

    @Override
    public String toString() {
        // Leaves out authStatus, so logged output does not show the authorisation flag.
        return
                "BrandInfo{" +
                        "brandName = '" + brandName + '\'' +
                        ",brandId = '" + brandId + '\'' +
                        ",aleph = '" + aleph + '\'' +
                        ",brandLogo = '" + brandLogo + '\'' +
                        "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the five fields in a fixed order. The Parcel constructor reads them back in that
        // same order, so adding or moving a field means changing both together.
        dest.writeString(this.brandName);
        dest.writeInt(this.brandId);
        dest.writeString(this.aleph);
        dest.writeString(this.brandLogo);
        dest.writeString(this.authStatus);
    }

    public BrandInfo() {
    }

    protected BrandInfo(Parcel in) {
        this.brandName = in.readString();
        this.brandId = in.readInt();
        this.aleph = in.readString();
        this.brandLogo = in.readString();
        this.authStatus = in.readString();
    }

    public static final Parcelable.Creator<BrandInfo> CREATOR = new Parcelable.Creator<BrandInfo>() {
        @Override
        public BrandInfo createFromParcel(Parcel source) {
            return new BrandInfo(source);
        }

        @Override
        public BrandInfo[] newArray(int size) {
            return new BrandInfo[size];
        }
    };

    public CarBrand paras2CarBrand() {
        // Copies four of the fields into a new CarBrand; authStatus is not carried over.
        CarBrand carBrand = new CarBrand();
        carBrand.setAleph(aleph);
        carBrand.setBrandId(brandId);
        carBrand.setBrandLogo(brandLogo);
        carBrand.setBrandName(brandName);
        return carBrand;
    }

    private static final long serialVersionUID = 1l;
}
