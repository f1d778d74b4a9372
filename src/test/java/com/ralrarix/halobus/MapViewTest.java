/*
 * Builds the React map view through the first registered view manager, attaches it to the
 * activity, and checks both directions of the bridge. In one direction JS moves the camera through
 * RNLocationModule; in the other, a tap on the map emits an "EmitterMsg" event. findMap searches
 * the view tree because createView returns a FrameLayout that wraps the map. The map is laid out
 * at 200 by 200 pixels before anything else, so its centre sits at 100, 100.
 */
package com.ralrarix.halobus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.map.MapView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.ralrarix.halobus.bridge.MFBDMapReactNativeView;
import com.ralrarix.halobus.bridge.RNLocationModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The map view tells JS where it was tapped, and JS can move its centre.
 */
@RunWith(RobolectricTestRunner.class)
public class MapViewTest {

    /**
     * Depth-first search that returns the first MapView found, or null if the tree holds none.
     */
    private static MapView findMap(View view) {
        if (view instanceof MapView) {
            return (MapView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MapView map = findMap(((ViewGroup) view).getChildAt(i));
                if (map != null) {
                    return map;
                }
            }
        }
        return null;
    }

    @Test
    public void tapEmitsThePointAndMoveCameraRecentres() {
        MainActivity activity = TestApp.launch().get();
        // The cast relies on the map's manager being entry 0 of the instance manager's view
        // managers; it throws if that order changes.
        MFBDMapReactNativeView manager = (MFBDMapReactNativeView) MainApplication.getInstance().getReactNativeHost()
                .getReactInstanceManager().getViewManagers().get(0);
        FrameLayout view = manager.createView(new ThemedReactContext(TestApp.reactContext(), activity));
        activity.setContentView(view);
        MapView map = findMap(view);
        map.layout(0, 0, 200, 200);

        WritableMap target = Arguments.createMap();
        target.putDouble("lat", 31.1941);
        target.putDouble("lon", 121.3202);
        WritableMap params = Arguments.createMap();
        params.putMap("target", target);
        TestApp.reactContext().getNativeModule(RNLocationModule.class).RNMapMoveCamera(params);
        // The camera moves asynchronously, so the test waits for the new latitude before it checks
        // the longitude and the zoom of 19.
        TestApp.await(() -> map.getMap().getMapStatus().target.latitude == 31.1941);
        assertEquals(121.3202, map.getMap().getMapStatus().target.longitude, 1e-9);
        assertEquals(19f, map.getMap().getMapStatus().zoom, 0);

        // a tap right of the centre: the point east of it goes to JS and becomes the centre
        long now = SystemClock.uptimeMillis();
        // With the centre at 100, 100, an ACTION_UP at 150, 100 lies 50 pixels to the right on the
        // same row. The emitted point therefore keeps the latitude and has a larger longitude.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 150, 100, 0));
        ReadableMap tap = (ReadableMap) TestApp.events(TestApp.reactContext(), "EmitterMsg").get(0);
        assertEquals(31.1941, tap.getDouble("lat"), 1e-9);
        assertTrue(tap.getDouble("lon") > 121.3202);
        // The map recentres on the tapped point, so its target longitude equals the emitted one.
        assertEquals(tap.getDouble("lon"), map.getMap().getMapStatus().target.longitude, 1e-9);
    }
}
