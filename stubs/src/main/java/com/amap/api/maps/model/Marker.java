// Stand-in for the AMap map SDK's Marker (not rebuilt; map rendering is not drawn): what the
// stand-in AMap's addMarker makes and holds in memory; the app reads nothing from it.
package com.amap.api.maps.model;

public final class Marker {
}
