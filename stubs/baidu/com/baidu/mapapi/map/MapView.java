/*
 * Stand-in for the Baidu map SDK (a renderer, not rebuilt): draws no tiles. A tap is turned into the
 * point under it (Web Mercator scale at the current zoom, around the centre) and handed to the
 * map's click listener.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.onMapClickListener = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && map.onMapClickListener != null) {
            MapStatus status = map.getMapStatus();
            double degreesPerPixel = 360.0 / (256 * Math.pow(2, status.zoom));
            double lon = status.target.longitude + (event.getX() - getWidth() / 2f) * degreesPerPixel;
            double lat = status.target.latitude - (event.getY() - getHeight() / 2f) * degreesPerPixel
                    * Math.cos(Math.toRadians(status.target.latitude));
            map.onMapClickListener.onMapClick(new LatLng(lat, lon));
        }
        return true;
    }
}
