/*
 * Stand-in for the Baidu map and location SDKs (a map service, not rebuilt): the places that the
 * location, reverse-geocoding and suggestion stand-ins answer from, read from places.json.
 */
package com.baidu.mapapi;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Places {
    public static final class Place {
        public String name, province, city, district, address;
        public int adCode;
        public double lat, lon;
    }

    private static List<Place> places;

    public static synchronized List<Place> all() {
        if (places == null) {
            places = new ArrayList<>();
            try (InputStream in = Places.class.getResourceAsStream("/places.json")) {
                JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    Place p = new Place();
                    p.name = o.getString("name");
                    p.province = o.getString("province");
                    p.city = o.getString("city");
                    p.district = o.getString("district");
                    p.address = o.getString("address");
                    p.adCode = o.getInt("adCode");
                    p.lat = o.getDouble("lat");
                    p.lon = o.getDouble("lon");
                    places.add(p);
                }
            } catch (Exception e) {
                throw new IllegalStateException("places.json", e);
            }
        }
        return places;
    }

    /** The place nearest to the point, or null when none lies within radius metres. */
    public static Place nearest(double lat, double lon, double radius) {
        Place best = null;
        double bestDistance = radius;
        for (Place p : all()) {
            double d = distance(lat, lon, p.lat, p.lon);
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
