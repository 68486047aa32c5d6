/*
 * Stand-in for the Baidu location SDK's client (not served by any registry here). Fixes come from
 * the device: Android's LocationManager (GPS and network providers), and the address from the
 * device's Geocoder.
 */
package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private static final long MIN_TIME_MS = 3000;

    private final Context context;
    private final LocationManager locationManager;
    private final Geocoder geocoder;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        this.geocoder = new Geocoder(this.context, Locale.CHINA);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    @SuppressLint("MissingPermission")
    public void start() {
        if (started) {
            return;
        }
        started = true;
        for (String provider : providers()) {
            try {
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, 0, deviceListener, Looper.getMainLooper());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public void stop() {
        started = false;
        locationManager.removeUpdates(deviceListener);
    }

    public boolean isStarted() {
        return started;
    }

    /** Hands the device's last fix, if it has one, to the listeners. */
    @SuppressLint("MissingPermission")
    public void requestLocation() {
        // Nothing is delivered when no enabled provider has a cached fix, and no new fix is asked
        // for, whereas Baidu's client starts a fresh location request here.
        Location best = null;
        for (String provider : providers()) {
            try {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (best != null) {
            final Location fix = best;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(fix);
                }
            });
        }
    }

    private List<String> providers() {
        List<String> enabled = new ArrayList<>();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                enabled.add(provider);
            }
        }
        return enabled;
    }

    private void deliver(Location location) {
        BDLocation bdLocation = new BDLocation();
        bdLocation.setLatitude(location.getLatitude());
        bdLocation.setLongitude(location.getLongitude());
        try {
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                bdLocation.setAddrStr(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : address.getLocality());
                bdLocation.setDistrict(address.getSubLocality());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(bdLocation);
        }
    }
}
