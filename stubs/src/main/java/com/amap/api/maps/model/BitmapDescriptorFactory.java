// Stand-in for the AMap map SDK's BitmapDescriptorFactory (not rebuilt; map rendering is not drawn).
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
