/*
 * Shows a store marker, a target marker and the device's position on an AMap MapView, with a
 * riding route drawn between store and target. Navigation is obtained lazily: the first
 * showLocationAndPath or locate2Current call only gets the AMapNavi instance and registers this
 * object as its listener, and onInitNaviSuccess then either redraws a path already known or asks
 * for a ride route on an io thread. onCalculateRouteSuccess keeps the resulting path in
 * caculatedPath, so later redraws reuse it without a new calculation until updateMapData replaces
 * the two ends. Each redraw clears the map, may move the camera, draws the route and re-adds the
 * three markers.
 */
package com.norterix.orderscramble.extra.map;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.LatLonPoint;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.IView;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.model.entity.LocationData;
import com.norterix.orderscramble.mvp.ui.widget.CustomToast;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

class AMapContainer extends AMapInterfaceNaviListener implements AMapInterfaceBuilder.AMapInterface {

    private MapView mapView = null;
    private AMapNavi mAMapNavi;

    @Override
    public void setAreaPadding(int paddingArea) {
        this.paddingArea = paddingArea;
    }

    /**
     * Start of the ride route; with targetLocation it must be non-null before a route is
     * requested, which the public entry points and onInitNaviSuccess check before routing.
     */
    private LatLonPoint storeLocation = null;
    private IView iView;
    private LatLonPoint targetLocation = null;
    private AMap aMap = null;

    /**
     * Marker resource ids for the current position, the store and the target;
     * AMapInterfaceBuilder.build() overwrites all three with its own values.
     */
    private int cIcon = R.mipmap.icon_map_blue;
    private int sIcon = R.mipmap.icon_map_orange;
    private int tIcon = R.mipmap.icon_map_green;

    private Context context = null;

    private AMapInterfaceBuilder.OnAMapErrorListener errorListener = null;
    /**
     * Holds RouteOverLay objects by route id only while onCalculateRouteSuccess runs, since that
     * method clears it both before and after drawing.
     */
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<RouteOverLay>();
    /**
     * Padding passed to CameraUpdateFactory.newLatLngBounds when the camera frames store, target
     * and current position together.
     */
    private int paddingArea = 96;
    /**
     * When true, the bounds-fitting camera move is skipped whenever a path is already cached or
     * stored for the current ends.
     */
    private boolean followMe = false;
    /**
     * Descriptor cache keyed by drawable resource id, filled by getMapIcon and emptied in
     * onDestory().
     */
    ArrayMap<Integer, BitmapDescriptor> icons = new ArrayMap();
    /**
     * Last path drawn or looked up for the current store and target; updateMapData resets it to
     * null so the next redraw looks up or calculates again.
     */
    AMapNaviPath caculatedPath = null;

    // Returns the cached path, or looks up a stored path between store and target.
    private AMapNaviPath getHitoricalPath() {
        if (caculatedPath != null) {
            return caculatedPath;
        } else if (targetLocation != null && storeLocation != null) {
            // The lookup result is cached, so the stored-path lookup runs at most once per pair of
            // ends until caculatedPath is reset.
            caculatedPath = (AMapNaviPath) AMapLocationManager.getInstance().getHistoricalPath().get(storeLocation, targetLocation);
            return caculatedPath;
        } else {
            return null;
        }
    }

    /**
     * Must run before onCreate, onResume, onPause and route drawing, because each of them
     * dereferences mapView or aMap.
     */
    public void setMapView(MapView mapView) {
        this.mapView = mapView;
        this.aMap = mapView.getMap();
        aMap.setTrafficEnabled(false);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(true);
        myLocationStyle.myLocationType(2);
        aMap.setMyLocationStyle(myLocationStyle);
        // Markers are only drawn here when both ends were set before this call, as build() does by
        // setting them first; the current-position marker uses the location helper's last known
        // position.
        if (targetLocation != null && storeLocation != null) {
            renderPosition(targetLocation, tIcon);
            renderPosition(storeLocation, sIcon);
            renderPosition(AMapLocationManager.getInstance().mAMapLocationHelper.getCurrentLocation(), cIcon);
        }

    }

    @Override
    public void updateMapData(double tLat, double tLng, double sLat, double sLng) {
        // Clearing first removes the old markers and route, and forgets the old ends' path, before
        // the new ends are stored and drawn.
        aMap.clear();
        caculatedPath = null;
        this.targetLocation = new LatLonPoint(tLat, tLng);
        this.storeLocation = new LatLonPoint(sLat, sLng);
        // Draws the new ends through the normal path, which reuses no old path because
        // caculatedPath was just cleared.
        showLocationAndPath();


    }

    public void cameraFollow(boolean followMe) {
        this.followMe = followMe;
    }

    public void setErrorListener(AMapInterfaceBuilder.OnAMapErrorListener errorListener) {

        this.errorListener = errorListener;
    }

    /**
     * Called after aMap.clear() by each redraw, so markers sit on top of the newly drawn route;
     * the current position comes from the caller rather than the location helper.
     */
    private void rerenderPoints(LocationData locationData) {
        renderPosition(targetLocation, tIcon);
        renderPosition(storeLocation, sIcon);

        renderPosition(locationData, cIcon);
    }


    /**
     * Markers are fixed in place and use zIndex 99 so they draw above route lines with a lower
     * z-index.
     */
    private void renderPosition(LatLonPoint point, int icon) {

        AMapContainer.this.aMap.addMarker(new MarkerOptions().draggable(false)
                .zIndex(99)
                .position(new LatLng(point.getLatitude(), point.getLongitude())).icon(getMapIcon(icon)));
    }

    private void renderPosition(LocationData point, int icon) {

        AMapContainer.this.aMap.addMarker(new MarkerOptions().draggable(false)
                .zIndex(99)
                .position(new LatLng(point.getLatitude(), point.getLongitude())).icon(getMapIcon(icon)));
    }

    public void setContext(Context context) {
        this.context = context;
    }

    // Bitmap descriptors are cached per resource id and recycled in onDestory().
    private BitmapDescriptor getMapIcon(int iconResId) {
        // If two roles share a resource id, for example the same icon for store and target, they
        // share one descriptor.
        if (!this.icons.containsKey(iconResId)) {
            icons.put(iconResId, BitmapDescriptorFactory.fromResource(iconResId));
        }
        return icons.get(iconResId);
    }

    public void setcIcon(int cIcon) {
        this.cIcon = cIcon;
    }


    public void setsIcon(int sIcon) {
        this.sIcon = sIcon;
    }


    public void settIcon(int tIcon) {
        this.tIcon = tIcon;
    }

    public void setStoreLocation(LatLonPoint storeLocation) {
        this.storeLocation = storeLocation;
    }


    public void setTargetLocation(LatLonPoint targetLocation) {
        this.targetLocation = targetLocation;
    }


    /**
     * Same flow as showLocationAndPath, except that a known path is shown by showOfflinePathStain,
     * which centres on the device at the current zoom instead of framing all three points.
     */
    @Override
    public void locate2Current() {
        if (mAMapNavi == null) {

            // the route is calculated once navigation has initialised
            mAMapNavi = AMapNavi.getInstance(BaseApplication.getContext());
            mAMapNavi.addAMapNaviListener(AMapContainer.this);
        } else {

            if (storeLocation == null || targetLocation == null) {
                return;
            }

            // A cached or stored path is redrawn directly; otherwise a new ride route is requested
            // and drawn later in onCalculateRouteSuccess.
            if (getHitoricalPath() != null) {
                showOfflinePathStain();
            } else {

                final NaviLatLng start = new NaviLatLng(storeLocation.getLatitude(), storeLocation.getLongitude());
                final NaviLatLng end = new NaviLatLng(targetLocation.getLatitude(), targetLocation.getLongitude());

                final ArrayMap<String, NaviLatLng> naviLatLngMap = new ArrayMap<>();
                naviLatLngMap.put("start", start);
                naviLatLngMap.put("end", end);

                // The catch only sees exceptions thrown while building and subscribing;
                // calculateRideRoute itself runs on an io scheduler thread, and the subscription
                // is tied to iView's lifecycle.
                try {
                    Observable.just(naviLatLngMap)
                            .subscribeOn(Schedulers.io())
                            .compose(RxLifecycleUtils.bindToLifecycle(iView))
                            .subscribe((map) -> {
                                NaviLatLng start1 = map.get("start");
                                NaviLatLng end1 = map.get("end");
                                mAMapNavi.calculateRideRoute(start1, end1);
                            });
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }


        }
    }

    /**
     * On the first call this only obtains AMapNavi and registers the listener, and the route is
     * drawn after onInitNaviSuccess; later calls redraw a known path with showOfflinePath or
     * request a new ride route from store to target.
     */
    @Override
    public void showLocationAndPath() {

        if (mAMapNavi == null) {

            mAMapNavi = AMapNavi.getInstance(BaseApplication.getContext());
            mAMapNavi.addAMapNaviListener(AMapContainer.this);
        } else {

            if (storeLocation == null || targetLocation == null) {
                return;
            }

            if (getHitoricalPath() != null) {
                showOfflinePath();
            } else {

                final NaviLatLng start = new NaviLatLng(storeLocation.getLatitude(), storeLocation.getLongitude());
                final NaviLatLng end = new NaviLatLng(targetLocation.getLatitude(), targetLocation.getLongitude());

                final ArrayMap<String, NaviLatLng> naviLatLngMap = new ArrayMap<>();
                naviLatLngMap.put("start", start);
                naviLatLngMap.put("end", end);

                try {
                    Observable.just(naviLatLngMap)
                            .subscribeOn(Schedulers.io())
                            .compose(RxLifecycleUtils.bindToLifecycle(iView))
                            .subscribe((map) -> {
                                NaviLatLng start1 = map.get("start");
                                NaviLatLng end1 = map.get("end");
                                mAMapNavi.calculateRideRoute(start1, end1);
                            });
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }


        }

    }

    /**
     * Midpoint of the latitude range spanned by target, store and clat; e.g. target 30.0, store
     * 30.4, clat 29.8 gives max 30.4, min 29.8 and centre 30.1.
     */
    private double getCenterLat(double clat) {
        double maxLat = targetLocation.getLatitude();
        double minLat = targetLocation.getLatitude();

        if (maxLat < storeLocation.getLatitude()) {
            maxLat = storeLocation.getLatitude();
        }
        if (maxLat < clat) {
            maxLat = clat;
        }

        if (minLat > storeLocation.getLatitude()) {
            minLat = storeLocation.getLatitude();
        }
        if (minLat > clat) {
            minLat = clat;
        }
        return (maxLat + minLat) / 2.0d;
    }

    /**
     * Same min/max approach on longitudes; e.g. target 120.2, store 120.6, clng 120.4 gives max
     * 120.6, min 120.2 and centre 120.4.
     */
    private double getCenterLng(double clng) {
        double maxLng = targetLocation.getLongitude();
        double minLng = targetLocation.getLongitude();

        if (maxLng < storeLocation.getLongitude()) {
            maxLng = storeLocation.getLongitude();
        }
        if (maxLng < clng) {
            maxLng = clng;
        }

        if (minLng > storeLocation.getLongitude()) {
            minLng = storeLocation.getLongitude();
        }
        if (minLng > clng) {
            minLng = clng;
        }
        return (maxLng + minLng) / 2.0d;
    }

    /**
     * The coordinates passed in are not read; the redraw takes the current position from the
     * location helper.
     */
    @Override
    public void updateCurrentLocation(double lat, double lon) {


        showLocationAndPath();

    }

    /**
     * onCreate, onResume and onPause only forward to the MapView, so they need setMapView to have
     * run first.
     */
    @Override
    public void onPause() {
        mapView.onPause();
    }


    /**
     * Recycles every cached descriptor before clearing the cache, detaches this listener before
     * destroying AMapNavi, and finally destroys the MapView.
     */
    @Override
    public void onDestory() {
        if (icons != null) {
            if (icons.size() > 0) {
                for (Map.Entry<Integer, BitmapDescriptor> e : icons.entrySet()) {
                    e.getValue().recycle();
                }
            }
            icons.clear();

        }

        if (mAMapNavi != null) {
            this.mAMapNavi.removeAMapNaviListener(this);
            this.mAMapNavi.destroy();
        }

        if (mapView != null) {
            mapView.onDestroy();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {

        mapView.onResume();
    }

    /**
     * Smallest box holding target, store and current position; e.g. latitudes 30.0, 30.4, 29.8
     * give a south edge of 29.8 and a north edge of 30.4.
     */
    private LatLngBounds getBound(LocationData currentLocation) {

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        LatLng targetLoc = new LatLng(targetLocation.getLatitude(), targetLocation.getLongitude());
        LatLng storeLoc = new LatLng(storeLocation.getLatitude(), storeLocation.getLongitude());
        LatLng clc = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());

        boundsBuilder.include(targetLoc).include(storeLoc).include(clc);

        return boundsBuilder.build();
    }

    /**
     * A point counts as shown when it lies within the visible region's bounds with edges included;
     * e.g. latitude 30.1 is shown between southwest 30.0 and northeast 30.2.
     */
    private boolean isShown(LatLng pointer) {

        VisibleRegion region = aMap.getProjection().getVisibleRegion();
        Log.d("LocationCheck", "pointer:" + pointer + ",northeast:"
                + region.latLngBounds.northeast + ",southwest:" + region.latLngBounds.southwest);

        if (pointer.latitude > region.latLngBounds.northeast.latitude
                || pointer.latitude < region.latLngBounds.southwest.latitude
                || pointer.longitude > region.latLngBounds.northeast.longitude
                || pointer.longitude < region.latLngBounds.southwest.longitude) {
            return false;
        }
        return true;
    }

    /**
     * True only when none of the three points, target, store or current position, lies inside the
     * visible region.
     */
    private boolean isOutOfView() {

        LocationData currentLocation = AMapLocationManager.getInstance().getCurrentLocation();

        LatLng targetLoc = new LatLng(targetLocation.getLatitude(), targetLocation.getLongitude());
        LatLng storeLoc = new LatLng(storeLocation.getLatitude(), storeLocation.getLongitude());
        LatLng clc = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());

        return !isShown(targetLoc) && !isShown(storeLoc) && !isShown(clc);
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }


    /**
     * Runs after a ride route request succeeds; it clears the map, may fit the camera, keeps and
     * draws the path, then re-adds the markers.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {

        Log.d("leakchecker", "here leaks");

        aMap.clear();

        final LocationData clc = AMapLocationManager.getInstance().mAMapLocationHelper.getCurrentLocation();

        // With followMe, the bounds fit happens only when no path was cached or stored yet;
        // without followMe every success reframes all three points.
        if (followMe) {
            if (getHitoricalPath() == null) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getBound(clc), paddingArea));
            }
        } else {
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getBound(clc), paddingArea));
        }


        this.routeOverlays.clear();

        HashMap<Integer, AMapNaviPath> hash = this.mAMapNavi.getNaviPaths();
        AMapNaviPath singleNaviPath = this.mAMapNavi.getNaviPath();
        // Prefers the single path from getNaviPath(); otherwise it uses the map of paths keyed by
        // the first id in ints, so ints needs at least one element in that branch.
        if (singleNaviPath != null) {
            caculatedPath = singleNaviPath;
            drawRoutes(singleNaviPath);
        } else {
            AMapNaviPath temp = hash.get(ints[0]);
            if (temp != null) {
                caculatedPath = temp;
                drawRoutes(ints[0], temp);
            }
        }

        // Markers are re-added after the route so they stay visible over it, using the same
        // position used for the camera bounds.
        rerenderPoints(clc);


        this.routeOverlays.clear();
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }


    @Override
    public void onInitNaviFailure() {

        CustomToast.makeLongToast(context, "无法获取路线数据", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs once AMapNavi has initialised after the first lazy call, and does the drawing or route
     * request that call skipped.
     */
    @Override
    public void onInitNaviSuccess() {

        if (storeLocation == null || targetLocation == null) {
            return;
        }

        final NaviLatLng start = new NaviLatLng(storeLocation.getLatitude(), storeLocation.getLongitude());
        final NaviLatLng end = new NaviLatLng(targetLocation.getLatitude(), targetLocation.getLongitude());

        try {

            // A known path is drawn at once; otherwise the ride route is requested on an io thread
            // and drawn in onCalculateRouteSuccess.
            if (getHitoricalPath() != null) {
                showOfflinePath();
            } else {

                final ArrayMap<String, NaviLatLng> naviLatLngMap = new ArrayMap<>();
                naviLatLngMap.put("start", start);
                naviLatLngMap.put("end", end);

                Observable.just(naviLatLngMap)
                        .compose(RxLifecycleUtils.bindToLifecycle(iView))
                        .subscribeOn(Schedulers.io())
                        .doOnError(throwable -> throwable.printStackTrace())
                        .subscribe(map -> mAMapNavi.calculateRideRoute(map.get("start"), map.get("end")));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Draws the cached path while only recentring the camera on the device, so the user's bearing,
     * tilt and zoom are kept.
     */
    private void showOfflinePathStain() {

        aMap.clear();

        final LocationData clc = AMapLocationManager.getInstance().mAMapLocationHelper.getCurrentLocation();
        CameraPosition cp = aMap.getCameraPosition();
        // Copies the current camera's bearing, tilt and zoom so that only the target point
        // changes.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .bearing(cp.bearing)
                .tilt(cp.tilt)
                .target(new LatLng(clc.getLatitude(), clc.getLongitude()))
                .zoom(cp.zoom)
                .build();

        aMap.animateCamera(CameraUpdateFactory
                .newCameraPosition(cameraPosition));

        drawRoutes(caculatedPath);

        rerenderPoints(clc);

    }

    /**
     * Draws caculatedPath without recalculating; callers reach it only after getHitoricalPath()
     * returned non-null, so caculatedPath is set.
     */
    private void showOfflinePath() {
        aMap.clear();

        final LocationData clc = AMapLocationManager.getInstance().mAMapLocationHelper.getCurrentLocation();
        // Because a path exists here, the followMe case leaves the camera where it is and only the
        // non-follow case frames all three points.
        if (followMe) {
            if (getHitoricalPath() == null) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getBound(clc), paddingArea));
            }
        } else {
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getBound(clc), paddingArea));
        }


        drawRoutes(caculatedPath);

        rerenderPoints(clc);

    }

    /**
     * Failure code 2 gets a message asking the user to check the phone's network; every other code
     * gets the generic route-data message.
     */
    @Override
    public void onCalculateRouteFailure(int i) {

        if (i == 2) {
            CustomToast.makeLongToast(context, "无法获取路径数据，请检查手机网络", Toast.LENGTH_SHORT).show();
        } else {
            CustomToast.makeLongToast(context, "无法获取路线数据", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }


    /**
     * Draws a ride path with RideRouteOverlay, always from the store to the target, and keeps no
     * reference to the overlay.
     */
    private void drawRoutes(AMapNaviPath path) {

        final LatLonPoint start = new LatLonPoint(storeLocation.getLatitude(), storeLocation.getLongitude());
        final LatLonPoint end = new LatLonPoint(targetLocation.getLatitude(), targetLocation.getLongitude());

        final RideRouteOverlay rideRouteOverLay = new RideRouteOverlay(this.context, this.aMap, path, start, end);
        rideRouteOverLay.addToMap();
    }

    /**
     * Flattens the camera tilt before adding a RouteOverLay with traffic colouring off, and
     * records the overlay under its route id.
     */
    private void drawRoutes(int id, AMapNaviPath path) {
        aMap.moveCamera(CameraUpdateFactory.changeTilt(0));

        RouteOverLay routeOverLay = new RouteOverLay(this.aMap, path, this.context);
        routeOverLay.setTrafficLine(false);
        routeOverLay.addToMap();
        this.routeOverlays.put(id, routeOverLay);
    }

    /**
     * iView supplies the lifecycle that ends the route-request subscriptions.
     */
    public void setiView(IView iView) {
        this.iView = iView;
    }


}
