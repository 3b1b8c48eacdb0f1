// Stand-in for the AMap navigation SDK's AMapNaviPath (not rebuilt; route calculation is a straight
// path): the points of one calculated route. setList is package-private in the SDK; here the
// stand-in AMapNavi, in another package, fills it.
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {

    private List<NaviLatLng> coordList = new ArrayList<>();

    public AMapNaviPath() {
    }

    public void setList(List<NaviLatLng> coordList) {
        this.coordList = coordList;
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }
}
