// Stand-in for the AMap map SDK's PolylineOptions (not rebuilt; map rendering is not drawn): the
// points and style of a line, kept in memory. setDottedLineType takes the SDK's dotted-line type
// (0 square, 1 circle).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PolylineOptions {

    private final List<LatLng> points = new ArrayList<>();
    private int color = 0xFF000000;
    private float width = 10f;
    private float zIndex;
    private boolean dottedLine;
    private int dottedLineType;

    public final PolylineOptions add(LatLng... points) {
        this.points.addAll(Arrays.asList(points));
        return this;
    }

    public final PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public final PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public final PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public final PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public final PolylineOptions setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public final PolylineOptions setDottedLineType(int type) {
        this.dottedLineType = type;
        return this;
    }
}
