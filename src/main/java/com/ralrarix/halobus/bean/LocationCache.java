/*
 * A mutable holder for one cached location: city and province names plus latitude and longitude,
 * each with a getter and a setter.
 */
package com.ralrarix.halobus.bean;

/**
 * 缓存的定位城市与坐标
 */
public class LocationCache {

    private String cityName;
    private String province;
    /**
     * Coordinates default to 0.0, so these fields alone can't tell an unset cache from a real
     * point at 0,0.
     */
    private double latitude;
    private double longitude;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
