/*
 * Snapshot of one Baidu location result: convert2Bean copies the coordinates and address parts out
 * of a BDLocation, and the getters and setters read them back.
 */
package com.ralrarix.halobus.location;

import com.baidu.location.BDLocation;

/**
 * 一次定位结果：坐标与省、市、区、详细地址
 */
public class MAMapLocation {

    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String address;

    /**
     * location must not be null; each field is read from it directly.
     */
    public static MAMapLocation convert2Bean(BDLocation location) {
        MAMapLocation bean = new MAMapLocation();
        bean.latitude = location.getLatitude();
        bean.longitude = location.getLongitude();
        bean.province = location.getProvince();
        bean.city = location.getCity();
        bean.district = location.getDistrict();
        bean.address = location.getAddrStr();
        return bean;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        // Parts are joined without separators: latitude 30.5, longitude 114.3, province "P", city
        // "C", district "D" and address "A" give MAMapLocation{30.5,114.3 PCD A}, and missing
        // parts print as null.
        return "MAMapLocation{" + latitude + "," + longitude + " " + province + city + district + " " + address + "}";
    }
}
