/*
 * Runs a continuous AMap location client and keeps the latest latitude and longitude in fields,
 * falling back to GeneralCache coordinates when a fix comes back as -1 or 0. The constructor seeds
 * the fields from the last known location, then starts updates every 5000 ms. Each fix passes
 * through onLocationChanged, which stores valid coordinates in the cache and, on the first fix and
 * every 11th after, posts a LocationData event tagged "location_changed" and uploads the position.
 * Readers take a snapshot through getCurrentLocation; the path table is created empty here and
 * only handed out by its getter.
 */
package com.norterix.orderscramble.extra.map;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.services.core.LatLonPoint;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.utils.ArmsUtils;
import com.norterix.orderscramble.util.ContextProvider;
import com.norterix.orderscramble.mvp.model.config.service.SystemService;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.model.entity.LocationData;
import com.norterix.orderscramble.mvp.model.entity.PackageJson;
import com.norterix.orderscramble.mvp.model.entity.UserInfoEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

public class AMapLocationHelper implements AMapLocationListener {
    AMapLocationClient locationClient = null;
    /**
     * -1 marks no position yet; both fields stay so until a last known location or a fix arrives.
     */
    double lat = -1;
    double lng = -1;
    /**
     * Runs as a field initializer, before the constructor body, so initHelper already sees 5000 ms
     * here.
     */
    long interval = (Long) getIntervals()[0];

    /**
     * Index 0 is the update interval in milliseconds and index 1 the number of fixes between
     * uploads; the (Long) cast at the interval field and the (Integer) cast in onLocationChanged
     * depend on these boxed types.
     */
    static final Number[] SHORT_INTEVALS_SETTING = {5000L, 11};

    private Number[] getIntervals() {
        return SHORT_INTEVALS_SETTING;
    }

    Table<LatLonPoint, LatLonPoint, AMapNaviPath> pathTable;

    public Table<LatLonPoint, LatLonPoint, AMapNaviPath> getPathTable() {
        return pathTable;
    }

    public AMapLocationHelper() {
        initHelper();
    }


    private void initHelper() {
        pathTable = HashBasedTable.create();
        locationClient = new AMapLocationClient(BaseApplication.getContext());
        locationClient.setLocationListener(this);
        // Seeds lat and lng so getCurrentLocation has a value before the first callback; with no
        // cached fix both stay -1.
        if (locationClient.getLastKnownLocation() != null) {
            this.lng = locationClient.getLastKnownLocation().getLongitude();
            this.lat = locationClient.getLastKnownLocation().getLatitude();
        }

        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setInterval(interval);
        option.setLocationCacheEnable(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setMockEnable(false);
        option.setGpsFirst(true);

        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    private int countdown = 0;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        lng = amapLocation.getLongitude();
        lat = amapLocation.getLatitude();

        // A coordinate of exactly -1 or 0 on either axis counts as no fix.
        if (lat == -1 || lng == -1 || lat == 0 || lng == 0) {

            // While GeneralCache.isTwoMinutesOver() is false, the cached position replaces the bad
            // one; otherwise the bad values stay and are posted as they are.
            if (!GeneralCache.isTwoMinutesOver()) {

                lat = GeneralCache.getCacheLat();
                lng = GeneralCache.getCacheLng();
            }

        } else {

            GeneralCache.setLocation(lat, lng);
        }

        // only every few fixes is the location posted and uploaded
        countdown--;
        // countdown starts at 0, so the first fix posts at once; it is then set to 11 and reaches
        // 0 again on the 11th fix after, about every 55 s at the 5000 ms interval.
        if (countdown <= 0) {
            countdown = (Integer) getIntervals()[1];

            EventBus.getDefault().post(new LocationData(lat, lng), "location_changed");
            upload();
        }
    }

    public LocationData getCurrentLocation() {
        return new LocationData(lat, lng);
    }

    public LocationData getRealCurrentLocation() {

        return new LocationData(lat, lng);
    }

    public void upload() {
        UserInfoEntity user = GeneralCache.getUserInfo(BaseApplication.getContext());
        // Uploads need a deliveryman ID; an empty one ends the call silently.
        if (TextUtils.isEmpty(user.getDiliverymanID()))
            return;

        PackageJson vo = new PackageJson();
        vo.getHead().setAPICode("api/Order/DiliverymanCoordinate");
        // If the body cannot take a value, this upload is dropped with no retry.
        try {
            vo.getBody().put("TeamCode", user.getTeamCode());
            vo.getBody().put("Longitude", lng);
            vo.getBody().put("Latitude", lat);
        } catch (Exception e) {
            return;
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), vo.toString());
        // Sent on the io scheduler; the reply is ignored and only failures reach the
        // ErrorHandleSubscriber's handler.
        ArmsUtils.obtainAppComponentFromContext(ArmsUtils.getContext()).repositoryManager().obtainRetrofitService(SystemService.class).reportCoordinate(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<BaseJson>(ContextProvider.getErrorHandler()) {


            @Override
            public void onNext(BaseJson result) {

            }
        });
    }


}
