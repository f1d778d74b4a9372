/*
 * Holds a longitude and latitude pair with city and province, built through the fluent Builder,
 * through the public no-arg constructor plus field writes, or from a Parcel. getDefaultCityInfo
 * supplies a fixed fallback location, and the Parcelable methods carry all four fields in one
 * fixed order.
 */
package com.ralrarix.halobus.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LatAndLonEntity implements Parcelable {

    public double lon;
    public double lat;
    public String city;
    public String province;


    /**
     * Copies the builder's current values, so later builder changes do not affect an entity
     * already built; builder fields never set stay 0.0 or null.
     */
    private LatAndLonEntity(Builder builder) {
        lon = builder.lon;
        lat = builder.lat;
        city = builder.city;
        province = builder.province;
    }

    /**
     * Returns a new instance on each call with a fixed city, province and coordinates, so callers
     * may change it freely.
     */
    public static LatAndLonEntity getDefaultCityInfo() {
        LatAndLonEntity entity = new LatAndLonEntity();
        entity.city = "北京市";
        entity.province = "北京市";
        entity.lat = 39.904989;
        entity.lon = 116.405285;
        return entity;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The order lon, lat, city, province must match the Parcel constructor's reads exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.lon);
        dest.writeDouble(this.lat);
        dest.writeString(this.city);
        dest.writeString(this.province);
    }

    public LatAndLonEntity() {
    }

    protected LatAndLonEntity(Parcel in) {
        this.lon = in.readDouble();
        this.lat = in.readDouble();
        this.city = in.readString();
        this.province = in.readString();
    }

    public static final Parcelable.Creator<LatAndLonEntity> CREATOR = new Parcelable.Creator<LatAndLonEntity>() {
        @Override
        public LatAndLonEntity createFromParcel(Parcel source) {
            return new LatAndLonEntity(source);
        }

        @Override
        public LatAndLonEntity[] newArray(int size) {
            return new LatAndLonEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each setter returns the same builder for chaining; build can be called more than once,
     * producing a separate entity each time.
     */
    public static final class Builder {
        private double lon;
        private double lat;
        private String city;
        private String province;

        private Builder() {
        }

        public Builder lon(double val) {
            lon = val;
            return this;
        }

        public Builder lat(double val) {
            lat = val;
            return this;
        }

        public Builder city(String val) {
            city = val;
            return this;
        }

        public Builder province(String val) {
            province = val;
            return this;
        }

        public LatAndLonEntity build() {
            return new LatAndLonEntity(this);
        }
    }
}
