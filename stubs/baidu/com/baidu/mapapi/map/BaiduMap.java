/* Stand-in for the Baidu map SDK (a renderer, not rebuilt): holds the map's status and its click listener. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    private MapStatus mapStatus = new MapStatus.Builder().build();
    OnMapClickListener onMapClickListener;

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = new MapStatus(update.target != null ? update.target : mapStatus.target,
                update.zoom != null ? update.zoom : mapStatus.zoom);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }
}
