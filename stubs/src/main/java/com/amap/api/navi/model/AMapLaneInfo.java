// Stand-in for the AMap navigation SDK's AMapLaneInfo (not rebuilt; no guidance runs, so no lane is
// ever reported): only a type for AMapNaviListener.showLaneInfo.
package com.amap.api.navi.model;

public class AMapLaneInfo {
}
