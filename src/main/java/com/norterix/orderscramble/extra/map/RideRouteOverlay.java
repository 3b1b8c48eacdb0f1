/*
 * Draws an AMapNaviPath on an AMap as one dotted polyline: the start point, every coordinate of
 * the path in order, then the end point. The constructor converts the two LatLonPoint ends to
 * LatLng and stores them, with the map, in fields inherited from RouteOverlay, whose colour, width
 * and addPolyLine it also uses.
 */
package com.norterix.orderscramble.extra.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RideStep;

import java.util.List;

public class RideRouteOverlay extends RouteOverlay {
    private PolylineOptions mPolylineOptions;


    private AMapNaviPath ridePath;

    public RideRouteOverlay(Context context, AMap mMap, AMapNaviPath ridePath,
                            LatLonPoint mStartPoint, LatLonPoint mEndPoint) {
        super(context);
        this.mAMap = mMap;
        this.ridePath = ridePath;
        this.startPoint = AMapUtil
                .convertToLatLng(mStartPoint);
        this.endPoint = AMapUtil.convertToLatLng(mEndPoint);
    }


    public void addToMap() {
        initPolylineOptions();
        try {
            // Any throwable, such as a null path or coordinate list, is printed and nothing is
            // drawn, since showPolyline is reached only after the last point is added.
            List<NaviLatLng> coords = ridePath.getCoordList();
            mPolylineOptions.add(startPoint);


            mPolylineOptions.setDottedLine(true);
            // zIndex 99 keeps the route above map overlays with a lower index.
            mPolylineOptions.zIndex(99);
            mPolylineOptions.setDottedLineType(1);
            for (int i = 0; i < coords.size(); i++) {
                NaviLatLng naviLatLng = coords.get(i);
                addRidePolyLine(new LatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude()));

            }
            mPolylineOptions.add(endPoint);
            showPolyline();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private void addRidePolyLine(LatLng point) {
        mPolylineOptions.add(point);
    }


    private void addRidePolyLines(RideStep rideStep) {
        mPolylineOptions.addAll(AMapUtil.convertArrList(rideStep.getPolyline()));
    }

    private void initPolylineOptions() {
        // A fresh options object on each addToMap call keeps a repeated call from appending to the
        // previous route's points.
        mPolylineOptions = null;
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions.color(getDriveColor()).width(getRouteWidth());

    }


    private void showPolyline() {
        addPolyLine(mPolylineOptions);
    }


}
