// Stand-in for the AMap navigation SDK's AMapCalcRouteResult (not rebuilt; route calculation is a
// straight path): the outcome of one route calculation.
package com.amap.api.navi.model;

public class AMapCalcRouteResult {

    private int errorCode;
    private int[] routeid = new int[0];

    public AMapCalcRouteResult() {
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setRouteid(int[] routeid) {
        this.routeid = routeid;
    }

    public int[] getRouteid() {
        return routeid;
    }
}
