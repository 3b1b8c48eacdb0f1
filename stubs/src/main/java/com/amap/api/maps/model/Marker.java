// Stand-in for the AMap map SDK's Marker (not rebuilt; map rendering is not drawn): a marker the
// stand-in AMap holds in memory. The SDK makes it inside the map; here AMap builds it from its options.
package com.amap.api.maps.model;

public final class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public final LatLng getPosition() {
        return options.getPosition();
    }
}
