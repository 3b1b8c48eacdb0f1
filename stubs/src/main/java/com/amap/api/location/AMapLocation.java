// Stand-in for the AMap location SDK's AMapLocation (not rebuilt): one fix, copied from an
// android.location.Location that the stand-in AMapLocationClient got from Android's LocationManager.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public AMapLocation(Location location) {
        super(location);
    }
}
