/*
 * Wraps one LocationClient, created on first use with the application context, so every locate
 * call and registered listener goes to the same client. The last saved position lives in the
 * shared preferences as two strings; initMapView reads it back and animates the map there at zoom
 * 17. getDistance computes the haversine great-circle distance on a sphere with the equatorial
 * radius.
 */
package com.ellafen.ddlibrary.utils;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.ellafen.ddlibrary.BaseApplication;

/**
 * The app's one location client and its map helpers: the last position is kept in the
 * preferences, distances are great-circle metres.
 */
public class BaiduMapUtil {

    private static final String KEY_LATITUDE = "saved_latitude";
    private static final String KEY_LONGITUDE = "saved_longitude";
    private static final float DEFAULT_ZOOM = 17f;
    /**
     * The WGS-84 equatorial radius in metres.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    private static LocationClient sClient;

    /**
     * Synchronized so that two threads cannot each create a client.
     */
    private static synchronized LocationClient client() {
        if (sClient == null) {
            sClient = new LocationClient(BaseApplication.getAppContext());
        }
        return sClient;
    }

    public static void setBDLocationListener(BDLocationListener listener) {
        client().registerLocationListener(listener);
    }

    public static void startLocate() {
        client().start();
    }

    public static void requestLocation() {
        client().requestLocation();
    }

    public static void stopClient() {
        client().stop();
    }

    public static void initMapView(MapView mapView) {
        LatLng saved = getSavedLocation();
        if (saved != null) {
            focusCurrentPoint(mapView.getMap(), saved);
        }
    }

    public static void focusCurrentPoint(BaiduMap map, LatLng point) {
        if (map != null && point != null) {
            // A null map or point is skipped.
            map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, DEFAULT_ZOOM));
        }
    }

    public static void saveLocation(LatLng point) {
        // Stored as decimal strings, which parse back to the same double values.
        CommonUtils.saveString(BaseApplication.getAppContext(), KEY_LATITUDE, String.valueOf(point.latitude));
        CommonUtils.saveString(BaseApplication.getAppContext(), KEY_LONGITUDE, String.valueOf(point.longitude));
    }

    /** The position saved last, or null when none was saved. */
    public static LatLng getSavedLocation() {
        String lat = CommonUtils.getString(BaseApplication.getAppContext(), KEY_LATITUDE, "");
        String lng = CommonUtils.getString(BaseApplication.getAppContext(), KEY_LONGITUDE, "");
        // A key that was never written reads back as the default, so a missing coordinate gives
        // null.
        if (lat.isEmpty() || lng.isEmpty()) {
            return null;
        }
        return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
    }

    /** Metres between two points along the earth's surface. */
    public static double getDistance(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // The clamp keeps rounding from pushing the sine past 1 for nearly opposite points, where
        // asin would return NaN. For example, (0,0) to (0,1) gives about 111319 m.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
