// Stand-in for the AMap navigation SDK's RouteOverLay (not rebuilt: map rendering is not drawn):
// puts a calculated route on a stand-in AMap as one line. There is no traffic data, so the traffic
// setting is only kept.
package com.amap.api.navi.view;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

public class RouteOverLay {

    private final AMap aMap;
    private final AMapNaviPath path;
    private boolean trafficLine = true;

    public RouteOverLay(AMap aMap, AMapNaviPath path, Context context) {
        this.aMap = aMap;
        this.path = path;
    }

    public void setTrafficLine(boolean enabled) {
        this.trafficLine = enabled;
    }

    public void addToMap() {
        PolylineOptions options = new PolylineOptions().color(0xFF537EDC).width(20f);
        for (NaviLatLng point : path.getCoordList()) {
            options.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        aMap.addPolyline(options);
    }
}
