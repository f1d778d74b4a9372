/*
 * Parcelable pair of a numeric type code and its display name; Agency compares typeId against
 * MapConst codes.
 */
package com.ralrarix.halobus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/****
 * 商家类型对象
 */
public class StoreType implements Parcelable {

    @SerializedName("typeId")
    public int typeId;
    @SerializedName("typeName")
    public String typeName;

    public StoreType(int typeId, String typeName) {
        this.typeId = typeId;
        this.typeName = typeName;
    }

    /**
     * Writes typeId then typeName; the private Parcel constructor reads them in that same order,
     * so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.typeId);
        dest.writeString(this.typeName);
    }

    /**
     * Private, so only CREATOR builds instances from a Parcel.
     */
    private StoreType(Parcel in) {
        this.typeId = in.readInt();
        this.typeName = in.readString();
    }

    public static final Parcelable.Creator<StoreType> CREATOR = new Parcelable.Creator<StoreType>() {
        @Override
        public StoreType createFromParcel(Parcel source) {
            return new StoreType(source);
        }

        @Override
        public StoreType[] newArray(int size) {
            return new StoreType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
