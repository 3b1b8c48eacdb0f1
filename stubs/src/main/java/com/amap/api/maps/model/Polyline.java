// Stand-in for the AMap map SDK's Polyline (not rebuilt; map rendering is not drawn): what the
// stand-in AMap's addPolyline makes and holds in memory; the app reads nothing from it.
package com.amap.api.maps.model;

public class Polyline {
}
