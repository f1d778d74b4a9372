/* Stand-in for the Baidu location SDK (a device service, not rebuilt): one fix with its address. */
package com.baidu.location;

/**
 * Keeps no loc type, unlike the SDK's getLocType; a failed fix comes as null instead.
 */
public class BDLocation {
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String addrStr;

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

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }

    void setAddress(String province, String city, String district, String addrStr) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.addrStr = addrStr;
    }
}
