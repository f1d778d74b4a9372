/* Stand-in for the Baidu search SDK (a map service, not rebuilt): the address found for a point. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
    }

    private AddressComponent addressDetail;
    private String sematicDescription;

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public String getSematicDescription() {
        return sematicDescription;
    }

    void set(AddressComponent addressDetail, String sematicDescription) {
        this.addressDetail = addressDetail;
        this.sematicDescription = sematicDescription;
    }
}
