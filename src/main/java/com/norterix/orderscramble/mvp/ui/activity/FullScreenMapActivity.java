package com.norterix.orderscramble.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.di.component.DaggerFullScreenMapComponent;
import com.norterix.orderscramble.di.module.FullScreenMapModule;
import com.norterix.orderscramble.mvp.contract.FullScreenMapContract;
import com.norterix.orderscramble.mvp.model.entity.LocationData;
import com.norterix.orderscramble.mvp.presenter.FullScreenMapPresenter;
import com.norterix.orderscramble.util.LoadingHelper;

/**
 * The order's map over the whole screen: the store (orange) and the receiver (green) as markers,
 * the camera fitted around both. The marker of the current target (the store up to status 30,
 * then the receiver) is drawn on top. Opened from the map cover of the order detail.
 */
public class FullScreenMapActivity extends BaseActivity<FullScreenMapPresenter> implements FullScreenMapContract.FullScreenMapContractView {

    public static final String PARAM_STORE_LOCATION = "PARAM_STORE_LOCATION";
    public static final String PARAM_RECEIVER_LOCATION = "PARAM_RECEIVER_LOCATION";
    public static final String PARAM_ORDER_STATUS = "PARAM_ORDER_STATUS";

    /** Space kept between the markers and the screen edges, in dp. */
    private static final int BOUNDS_PADDING_DP = 60;

    private MapView mapView;

    /**
     * @param store       the store's position (the order's own Latitude/Longitude)
     * @param receiver    the receiver's position
     * @param orderStatus the order's status code ("10" .. "80")
     */
    public static void start(Activity activity, LocationData store, LocationData receiver, String orderStatus) {
        Intent intent = new Intent(activity, FullScreenMapActivity.class);
        // LocationData must stay Serializable, because it is read back with getSerializableExtra.
        intent.putExtra(PARAM_STORE_LOCATION, store);
        intent.putExtra(PARAM_RECEIVER_LOCATION, receiver);
        intent.putExtra(PARAM_ORDER_STATUS, orderStatus);
        activity.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerFullScreenMapComponent.builder()
                .appComponent(appComponent)
                .fullScreenMapModule(new FullScreenMapModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_full_screen_map;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    /**
     * Called by the presenter's onCreate. A saved state brings back the camera the user left, so
     * the camera is fitted to the markers only on a first start.
     */
    @Override
    public void initMap(Bundle savedInstanceState) {
        mapView = findViewById(R.id.map);
        // The MapView must get onCreate with the saved state before getMap. The onResume, onPause,
        // onSaveInstanceState and onDestroy forwards below must stay with it.
        mapView.onCreate(savedInstanceState);
        AMap aMap = mapView.getMap();
        aMap.setTrafficEnabled(false);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.getUiSettings().setZoomControlsEnabled(false);

        // Either extra may be null. A missing position gets no marker and is left out of the
        // fitted area.
        LocationData store = (LocationData) getIntent().getSerializableExtra(PARAM_STORE_LOCATION);
        LocationData receiver = (LocationData) getIntent().getSerializableExtra(PARAM_RECEIVER_LOCATION);
        String status = getIntent().getStringExtra(PARAM_ORDER_STATUS);
        // The status is compared as a string. Any other value, including null, makes the receiver
        // the target.
        boolean storeIsTarget = TextUtils.equals("10", status) || TextUtils.equals("20", status)
                || TextUtils.equals("30", status);

        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        int points = 0;
        if (store != null) {
            bounds.include(addMarker(aMap, store, R.mipmap.icon_map_orange, storeIsTarget));
            points++;
        }
        if (receiver != null) {
            bounds.include(addMarker(aMap, receiver, R.mipmap.icon_map_green, !storeIsTarget));
            points++;
        }
        // This is skipped when there are no markers, since there is nothing to fit.
        if (points > 0 && savedInstanceState == null) {
            LatLngBounds fit = bounds.build();
            // This converts dp to pixels: 60 dp at density 3.0 gives 180 px.
            int padding = (int) (BOUNDS_PADDING_DP * getResources().getDisplayMetrics().density);
            // Fitting needs the map's size, which is known only after the first layout pass.
            mapView.post(() -> aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(fit, padding)));
        }
    }

    private LatLng addMarker(AMap aMap, LocationData point, int icon, boolean onTop) {
        LatLng position = new LatLng(point.getLatitude(), point.getLongitude());
        aMap.addMarker(new MarkerOptions().draggable(false)
                .zIndex(onTop ? 100 : 99)
                .position(position)
                .icon(BitmapDescriptorFactory.fromResource(icon)));
        return position;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mapView is null before initMap and after onDestroy, so every lifecycle forward checks
        // it.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super.onDestroy. Clearing the field makes any later callback
        // skip it.
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        LoadingHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingHelper.dismissLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
