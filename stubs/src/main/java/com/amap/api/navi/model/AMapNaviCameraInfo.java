// Stand-in for the AMap navigation SDK's AMapNaviCameraInfo (not rebuilt; no guidance runs, so no
// speed camera is ever reported): only a type for AMapNaviListener.updateIntervalCameraInfo.
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
}
