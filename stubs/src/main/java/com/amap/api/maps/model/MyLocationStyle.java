// Stand-in for the AMap map SDK's MyLocationStyle (not rebuilt; map rendering is not drawn): how the
// map would show the user's position, kept in memory.
package com.amap.api.maps.model;

public class MyLocationStyle {

    private boolean showMyLocation = true;
    private int myLocationType = 4;

    public MyLocationStyle showMyLocation(boolean show) {
        this.showMyLocation = show;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }
}
