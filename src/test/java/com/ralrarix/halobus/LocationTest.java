/*
 * Exercises RNLocationModule's three lookups through JS-style callbacks: the current position with
 * its address, reverse geocoding of a given point, and a place search within a city. Every call
 * goes through the call helper, which waits until the callback has answered and returns its first
 * argument as a map. That map carries an integer code, 0 on success and -1 on failure. The device
 * position is the shadow LocationManager's last known GPS location, so getLocation sees whatever
 * deviceAt stored last.
 */
package com.ralrarix.halobus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.ralrarix.halobus.bridge.RNLocationModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Position, address and places come from the location and search stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /**
     * The lookups can answer after the call has returned, so the helper waits through
     * TestApp.await until answered is true before reading first.
     */
    private static ReadableMap call(java.util.function.Consumer<TestApp.Answer> call) {
        TestApp.Answer answer = new TestApp.Answer();
        call.accept(answer);
        TestApp.await(answer::answered);
        return (ReadableMap) answer.first();
    }

    /**
     * Only the GPS provider's last known location is set, with just latitude and longitude filled
     * in.
     */
    private static void deviceAt(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        shadowOf(MainApplication.getInstance().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private static WritableMap point(double lat, double lon) {
        WritableMap map = Arguments.createMap();
        map.putDouble("lat", lat);
        map.putDouble("lon", lon);
        return map;
    }

    @Test
    public void getLocationAnswersThePositionAndItsAddressOrFailsWithoutACity() {
        TestApp.launch();
        RNLocationModule module = TestApp.reactContext().getNativeModule(RNLocationModule.class);

        // a position with no known place near it has no city: the location fails
        deviceAt(30.0, 100.0);
        // The point 30.0, 100.0 is expected to have no city, so the module answers code -1 instead
        // of a position.
        assertEquals(-1, call(module::getLocation).getInt("code"));

        // Moving the device overwrites the last known location, so the second getLocation reads
        // this point and not the one above.
        deviceAt(39.9088, 116.3975);
        ReadableMap location = call(module::getLocation);
        assertEquals(0, location.getInt("code"));
        assertEquals(39.9088, location.getDouble("lat"), 1e-9);
        assertEquals("北京市", location.getString("city"));
        assertEquals("东城区", location.getString("district"));
        assertEquals("北京市东城区东长安街", location.getString("address"));
        // the fix is kept for the screens that read the cached city
        assertEquals(39.9088, com.ralrarix.halobus.location.LocationManager.getInstance()
                .getLocationCache().getLatitude(), 1e-9);
    }

    @Test
    public void getAddressReverseGeocodesWithinReach() {
        TestApp.launch();
        RNLocationModule module = TestApp.reactContext().getNativeModule(RNLocationModule.class);
        // The point is passed as a map with lat and lon keys, built by point. In the asserted
        // address the province comes first, then the city.
        ReadableMap address = call(answer -> module.getAddress(point(23.1064, 113.3246), answer));
        assertEquals(0, address.getInt("code"));
        assertEquals("广东省", address.getString("province"));
        assertEquals("广州市", address.getString("city"));
        assertEquals("广东省广州市广州塔附近", address.getString("address"));
        // a city equal to its province is not repeated
        ReadableMap beijing = call(answer -> module.getAddress(point(39.9087, 116.3975), answer));
        // Here the city comes back as the empty string, and the point 0, 0 finds no address at
        // all, so it answers -1.
        assertEquals("", beijing.getString("city"));
        assertEquals(-1, call(answer -> module.getAddress(point(0, 0), answer)).getInt("code"));
    }

    @Test
    public void getPoiListSuggestsThePlacesOfTheCity() {
        TestApp.launch();
        RNLocationModule module = TestApp.reactContext().getNativeModule(RNLocationModule.class);
        WritableMap query = Arguments.createMap();
        query.putString("city", "广州");
        query.putString("keyWord", "广州");
        // The query map carries both city and keyWord. Two places match within that city, and the
        // first one's adCode is checked.
        ReadableMap pois = call(answer -> module.getPoiList(query, answer));
        assertEquals(0, pois.getInt("code"));
        ReadableArray list = pois.getArray("dataList");
        assertEquals(2, list.size());
        assertEquals("440105", list.getMap(0).getString("adCode"));

        // The same query with only the keyword changed shows that a keyword with no match in the
        // city answers -1, not an empty list.
        query.putString("keyWord", "天安门");
        assertEquals(-1, call(answer -> module.getPoiList(query, answer)).getInt("code"));
    }
}
