package com.norterix.orderscramble.extra.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the route overlays: the map, the two route ends, the line style, and the lines added
 * to the map.
 */
public class RouteOverlay {

    /**
     * Null until set from outside the constructor; addPolyLine does nothing while it is null.
     */
    protected AMap mAMap;
    protected LatLng startPoint;
    protected LatLng endPoint;
    protected Context mContext;
    /**
     * Holds only the lines the map actually returned.
     */
    protected List<Polyline> allPolyLines = new ArrayList<>();

    public RouteOverlay(Context context) {
        mContext = context;
    }

    /**
     * The app's accent blue.
     */
    protected int getDriveColor() {
        // ARGB with alpha 0xFF, so the line is fully opaque.
        return 0xFF0092FF;
    }

    protected float getRouteWidth() {
        return 18f;
    }

    /**
     * Skips null options or an unset map, so callers need no check of their own.
     */
    protected void addPolyLine(PolylineOptions options) {
        if (options == null || mAMap == null) {
            return;
        }
        Polyline polyline = mAMap.addPolyline(options);
        if (polyline != null) {
            allPolyLines.add(polyline);
        }
    }
}
