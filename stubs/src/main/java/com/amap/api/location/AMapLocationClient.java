// Stand-in for the AMap location SDK's AMapLocationClient (not rebuilt): it reads Android's
// LocationManager (GPS and network providers; Robolectric feeds them) instead of AMap's location
// service. Fixes are passed on as they come, with no WGS-84 to GCJ-02 shift, and fixes from a test
// provider are accepted whatever setMockEnable says, since the host feeds them that way.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager locationManager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation lastLocation;

    private final LocationListener systemListener = new LocationListener() {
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

    public AMapLocationClient(Context context) {
        this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** The client's own last fix, else the newest one Android knows (GPS first when gpsFirst). */
    public AMapLocation getLastKnownLocation() {
        if (lastLocation != null) {
            return lastLocation;
        }
        Location best = null;
        for (String provider : PROVIDERS) {
            Location location = systemLastKnown(provider);
            if (location != null && (best == null || (!option.gpsFirst && location.getTime() > best.getTime()))) {
                best = location;
            }
        }
        return best == null ? null : new AMapLocation(best);
    }

    /** Asks both providers for a fix every interval; with the cache on, a known fix comes first. */
    public void startLocation() {
        for (String provider : PROVIDERS) {
            // Without permission or a provider, nothing reaches the listener here, unlike AMap,
            // which reports a failed fix as an AMapLocation with a nonzero error code.
            try {
                if (locationManager.getAllProviders().contains(provider)) {
                    locationManager.requestLocationUpdates(provider, option.interval, 0f, systemListener, Looper.getMainLooper());
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: that source gives no fixes
            }
        }
        if (option.locationCacheEnable) {
            final AMapLocation cached = getLastKnownLocation();
            if (cached != null) {
                new Handler(Looper.getMainLooper()).post(() -> deliver(cached));
            }
        }
    }

    private Location systemLastKnown(String provider) {
        try {
            return locationManager.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private void deliver(Location location) {
        lastLocation = new AMapLocation(location);
        if (listener != null) {
            listener.onLocationChanged(lastLocation);
        }
    }
}
