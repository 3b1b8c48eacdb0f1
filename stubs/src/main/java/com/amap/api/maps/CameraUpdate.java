// Stand-in for the AMap map SDK's CameraUpdate (not rebuilt; map rendering is not drawn): one camera
// change, applied by the stand-in AMap to the camera it keeps in memory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final int padding;
    private final Float tilt;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, int padding, Float tilt) {
        this.position = position;
        this.bounds = bounds;
        this.padding = padding;
        this.tilt = tilt;
    }

    /** The camera after this change, for a map view of width x height pixels. */
    CameraPosition apply(CameraPosition current, int width, int height) {
        if (position != null) {
            return position;
        }
        if (tilt != null) {
            return new CameraPosition(current.target, current.zoom, tilt, current.bearing);
        }
        // fit the bounds: centre them, then the largest zoom at which they fit inside the padding
        double west = Projection.x(bounds.southwest.longitude);
        double east = Projection.x(bounds.northeast.longitude);
        double north = Projection.y(bounds.northeast.latitude);
        double south = Projection.y(bounds.southwest.latitude);
        LatLng centre = new LatLng(Projection.lat((north + south) / 2), Projection.lng((west + east) / 2));
        float zoom = current.zoom;
        int w = width - 2 * padding;
        int h = height - 2 * padding;
        if (w > 0 && h > 0) {
            double fit = Math.min(w / Math.max(east - west, 1e-12), h / Math.max(south - north, 1e-12));
            zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.log(fit / Projection.TILE_SIZE) / Math.log(2)));
        }
        return new CameraPosition(centre, zoom, 0f, 0f);
    }
}
