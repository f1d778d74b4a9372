/*
 * Stand-in for the Baidu location SDK (a device service, not rebuilt): start() takes the device's
 * last known position from Android's LocationManager (GPS, then network) and, when an address is
 * asked for, the address of the nearest known place within 1 km. Without a position the listeners
 * get null.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.Places;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static boolean agreePrivacy;

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public static boolean isAgreePrivacy() {
        return agreePrivacy;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        new Handler(Looper.getMainLooper()).post(() -> {
            BDLocation result = locate();
            for (BDAbstractLocationListener listener : listeners) {
                listener.onReceiveLocation(result);
            }
        });
    }

    public void stop() {
    }

    @SuppressWarnings("MissingPermission")
    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            // With no fix the SDK still hands listeners a BDLocation whose loc type marks the
            // error; this stub hands them null.
            return null;
        }
        BDLocation result = new BDLocation();
        // Android's raw WGS84 values are copied as they are, whereas the SDK converts them to the
        // coordinate type set in the option.
        result.setLatitude(location.getLatitude());
        result.setLongitude(location.getLongitude());
        if (option.isNeedAddress) {
            Places.Place place = Places.nearest(location.getLatitude(), location.getLongitude(), 1000);
            if (place != null) {
                result.setAddress(place.province, place.city, place.district, place.address);
            }
        }
        return result;
    }
}
