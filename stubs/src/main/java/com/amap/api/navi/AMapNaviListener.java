// Stand-in for the AMap navigation SDK's AMapNaviListener (not rebuilt; route calculation is a
// straight path): the callbacks the app implements. The stand-in AMapNavi calls the init and
// route-calculation ones, on the main thread.
package com.amap.api.navi;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCameraInfo;

public interface AMapNaviListener {

    void onInitNaviFailure();

    void onInitNaviSuccess();

    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteSuccess(AMapCalcRouteResult result);

    void onCalculateRouteFailure(int errorCode);

    void onCalculateRouteFailure(AMapCalcRouteResult result);

    void updateIntervalCameraInfo(AMapNaviCameraInfo camera1, AMapNaviCameraInfo camera2, int cameraType);

    void showLaneInfo(AMapLaneInfo laneInfo);
}
