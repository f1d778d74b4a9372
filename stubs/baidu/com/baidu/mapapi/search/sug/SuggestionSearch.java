/* Stand-in for the Baidu search SDK (a map service, not rebuilt): suggests the known places of the city whose name holds the keyword. */
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.Places;
import com.baidu.mapapi.model.LatLng;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        SuggestionResult result = new SuggestionResult();
        for (Places.Place place : Places.all()) {
            // Matches only the local place list, city by prefix without 市 and keyword as a
            // substring of the name, not Baidu's suggestion service.
            if (option.city != null && place.city.startsWith(option.city.replace("市", ""))
                    && option.keyword != null && place.name.contains(option.keyword)) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = place.name;
                info.district = place.district;
                info.adCode = place.adCode;
                info.address = place.address;
                info.pt = new LatLng(place.lat, place.lon);
                result.suggestions.add(info);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
