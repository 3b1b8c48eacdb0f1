// Stand-in for the AMap map SDK's Polyline (not rebuilt; map rendering is not drawn): a line the
// stand-in AMap holds in memory. The SDK makes it inside the map; here AMap builds it from its options.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {

    private final List<LatLng> points;

    public Polyline(PolylineOptions options) {
        this.points = new ArrayList<>(options.getPoints());
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
