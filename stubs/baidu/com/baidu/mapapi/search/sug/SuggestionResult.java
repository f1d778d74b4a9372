/* Stand-in for the Baidu search SDK (a map service, not rebuilt): the places suggested for a keyword. */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult extends SearchResult {
    public static class SuggestionInfo {
        public String key;
        public String district;
        public int adCode;
        public String address;
        public LatLng pt;

        public String getKey() {
            return key;
        }

        public String getDistrict() {
            return district;
        }

        public int getAdCode() {
            return adCode;
        }

        public LatLng getPt() {
            return pt;
        }
    }

    final List<SuggestionInfo> suggestions = new ArrayList<>();

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }
}
