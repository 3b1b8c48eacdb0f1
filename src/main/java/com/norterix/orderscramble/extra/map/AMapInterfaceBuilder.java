/*
 * Collects map settings through chained calls and applies them to one AMapContainer in build(),
 * which hands it back typed as AMapInterface. The nested interfaces declare the lifecycle and
 * map-update calls a screen makes on that container, plus an error callback type.
 */
package com.norterix.orderscramble.extra.map;

import android.content.Context;
import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.jess.arms.mvp.IView;

import junit.framework.Assert;

public final class AMapInterfaceBuilder {


    private MapView mapView = null;

    /**
     * Created once with the builder, so each build() call reconfigures and returns this same
     * container.
     */
    private AMapContainer aMapInterface = new AMapContainer();
    private LatLonPoint storeLocation = null;
    private LatLonPoint targetLocation = null;
    private AMap aMap = null;

    /**
     * Icon ids stay 0 unless the icon methods are called, and build() passes them on as they are,
     * replacing the container's default icons.
     */
    private int cIcon = 0;
    private int sIcon = 0;
    private int tIcon = 0;

    private Context context = null;

    private int paddingArea = 96;

    private boolean followMe = false;

    private OnAMapErrorListener errorListener = null;
    private IView iView = null;

    public AMapInterfaceBuilder(MapView mapView, Context context) {
        this.mapView = mapView;
        this.aMap = mapView.getMap();
        this.context = context;

    }


    public AMapInterfaceBuilder cameraFollow(boolean followMe) {
        this.followMe = followMe;
        return this;
    }


    public AMapInterfaceBuilder mapPadding(int paddintArea) {
        this.paddingArea = paddintArea;
        return this;
    }

    public AMapInterfaceBuilder errorListener(OnAMapErrorListener errorListener) {

        this.errorListener = errorListener;

        return this;
    }

    public AMapInterfaceBuilder storePosition(double latitude, double longitude) {
        this.storeLocation = new LatLonPoint(latitude, longitude);
        return this;
    }

    public AMapInterfaceBuilder targetPosition(double latitude, double longitude) {
        this.targetLocation = new LatLonPoint(latitude, longitude);
        return this;
    }

    public AMapInterfaceBuilder storeIcon(int iconResId) {
        this.sIcon = iconResId;
        return this;
    }

    public AMapInterfaceBuilder iview(IView iView) {
        this.iView = iView;
        return this;
    }

    public AMapInterfaceBuilder targetIcon(int iconResId) {
        this.tIcon = iconResId;
        return this;
    }

    public AMapInterfaceBuilder currentIcon(int iconResId) {
        this.cIcon = iconResId;
        return this;
    }


    public AMapInterface build() {

        // Fails with an assertion error when context or mapView is null, before any setting
        // reaches the container.
        Assert.assertNotNull(this.context);
        Assert.assertNotNull(this.mapView);


        // Store and target are set before setMapView, so that call finds both ends and draws their
        // markers; icons are set afterwards and do not affect those first markers.
        aMapInterface.setStoreLocation(this.storeLocation);
        aMapInterface.setTargetLocation(this.targetLocation);
        aMapInterface.setMapView(this.mapView);
        aMapInterface.setcIcon(this.cIcon);
        aMapInterface.setsIcon(this.sIcon);
        aMapInterface.settIcon(this.tIcon);
        aMapInterface.setContext(this.context);
        aMapInterface.setiView(this.iView);
        aMapInterface.setAreaPadding(paddingArea);
        aMapInterface.cameraFollow(followMe);
        aMapInterface.setErrorListener(errorListener);
        return this.aMapInterface;
    }

    /**
     * Calls a screen makes on the map; the lifecycle methods are meant to follow the hosting
     * screen's own lifecycle.
     */
    public static interface AMapInterface {

        void setAreaPadding(int padding);

        void onCreate(Bundle savedInstanceState);

        void onResume();


        void onPause();


        void onDestory();



        void showLocationAndPath();

        void locate2Current();

        void updateMapData(double tLat, double tLng, double sLat, double sLng);

        void updateCurrentLocation(double lat, double lon);
    }

    /**
     * Callback taking an error code and message, handed to the container through setErrorListener.
     */
    public static interface OnAMapErrorListener {

        void onError(int code, String msg);

    }
}
