// Stand-in for the AMap map SDK's BitmapDescriptor (not rebuilt; map rendering is not drawn): names
// the drawable resource of a marker icon; the bitmap itself is never decoded, since nothing is drawn.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    final int resourceId;
    boolean recycled;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public final void recycle() {
        recycled = true;
    }
}
