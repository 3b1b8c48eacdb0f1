/*
 * Fetches the full detail of one delivered order. getOrderDetail puts the order's serial number
 * and the device's current coordinates into a PackageJson envelope, serialises it to a JSON body
 * and hands it to the OrderService Retrofit interface, returning the Observable for the caller to
 * subscribe to. The Gson and Application passed in are only held, and onDestroy releases them.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norterix.orderscramble.extra.map.AMapLocationManager;
import com.norterix.orderscramble.mvp.contract.DeliveryOrderListDetailContract;
import com.norterix.orderscramble.mvp.model.config.service.OrderService;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.LocationData;
import com.norterix.orderscramble.mvp.model.entity.OrderDetailAllEntity;
import com.norterix.orderscramble.mvp.model.entity.PackageJson;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 已配送订单列表详情Model
 */
public class DeliveryOrderListDetailModel extends BaseModel implements DeliveryOrderListDetailContract.DeliveryOrderDetailModel {

    private Gson gson;
    private Application application;

    public DeliveryOrderListDetailModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseJson<OrderDetailAllEntity>> getOrderDetail(String slipCode) {

        //构造请求参数
        PackageJson packageJson = new PackageJson();
        packageJson.getHead().setAPICode("api/Order/GetOrderDetails");

        // The location comes from the shared AMapLocationManager singleton and is read once, when
        // the request is built.
        LocationData locationData = AMapLocationManager.getInstance().getCurrentLocation();
        // A failing put ends the filling early, so a failure on Latitude also leaves Longitude
        // out, yet the request is still sent.
        try {
            packageJson.getBody().put("SerialNumber", slipCode);
            packageJson.getBody().put("Latitude", locationData.getLatitude());
            packageJson.getBody().put("Longitude", locationData.getLongitude());
        } catch (Exception ignored) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString());

        return mRepositoryManager.obtainRetrofitService(OrderService.class).fetchOrderDetail(body);
    }
}
