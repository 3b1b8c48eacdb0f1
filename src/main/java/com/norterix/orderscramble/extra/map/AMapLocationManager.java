/*
 * Lazily creates one process-wide AMapLocationHelper and exposes its current location and path
 * table. The holder class is loaded on the first getInstance call, so location updates start then,
 * and JVM class initialisation makes that creation happen once even with concurrent callers.
 */
package com.norterix.orderscramble.extra.map;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.services.core.LatLonPoint;
import com.google.common.collect.Table;
import com.norterix.orderscramble.mvp.model.entity.LocationData;

public class AMapLocationManager {

    AMapLocationHelper mAMapLocationHelper = null;

    private AMapLocationManager() {
        mAMapLocationHelper = new AMapLocationHelper();
    }

    public static final AMapLocationManager getInstance() {
        return AMapLocationManagerHolder.INSTANCE;
    }

    public LocationData getCurrentLocation() {
        return mAMapLocationHelper.getCurrentLocation();
    }


    private static class AMapLocationManagerHolder {
        private static final AMapLocationManager INSTANCE = new AMapLocationManager();
    }


    public Table<LatLonPoint, LatLonPoint, AMapNaviPath> getHistoricalPath() {
        return mAMapLocationHelper.getPathTable();

    }

}
