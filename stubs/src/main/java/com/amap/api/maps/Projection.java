// Stand-in for the AMap map SDK's Projection (not rebuilt; map rendering is not drawn): works out
// what the stand-in map view would show from its size and the camera, on a Web Mercator map of
// 256-pixel tiles (tilt and bearing are left out).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {

    static final double TILE_SIZE = 256.0;

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public VisibleRegion getVisibleRegion() {
        double scale = TILE_SIZE * Math.pow(2, camera.zoom);
        double cx = x(camera.target.longitude);
        double cy = y(camera.target.latitude);
        double halfW = width / 2.0 / scale;
        double halfH = height / 2.0 / scale;
        LatLng southwest = new LatLng(lat(cy + halfH), lng(cx - halfW));
        LatLng northeast = new LatLng(lat(cy - halfH), lng(cx + halfW));
        return new VisibleRegion(southwest, new LatLng(southwest.latitude, northeast.longitude),
                new LatLng(northeast.latitude, southwest.longitude), northeast,
                new LatLngBounds(southwest, northeast));
    }

    /** Longitude as a share of the world's width, 0 at -180. */
    static double x(double lng) {
        return (lng + 180.0) / 360.0;
    }

    /** Latitude as a share of the world's height, 0 at the top of the Mercator square. */
    static double y(double lat) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double lng(double x) {
        return x * 360.0 - 180.0;
    }

    static double lat(double y) {
        return 90.0 - 360.0 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)) / Math.PI;
    }
}
