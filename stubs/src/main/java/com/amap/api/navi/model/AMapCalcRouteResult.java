// Stand-in for the AMap navigation SDK's AMapCalcRouteResult (not rebuilt; route calculation is a
// straight path): the outcome of one route calculation; the app reads nothing from it.
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
}
