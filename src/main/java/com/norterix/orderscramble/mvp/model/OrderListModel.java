/*
 * Builds the order screen's requests. Each method makes a fresh PackageJson with a fixed API code
 * and fills its body with the caller's arguments, often adding the cached team code from
 * GeneralCache and the latitude and longitude returned by the AMapLocationManager singleton. It
 * then turns the package into a UTF-8 JSON body and returns the Observable from OrderService or
 * SystemService. No request state is kept between calls. Location is read when the method runs, so
 * the coordinates are whatever getCurrentLocation returns at that moment. gson and application are
 * only stored and cleared in onDestroy.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norterix.orderscramble.extra.map.AMapLocationManager;
import com.norterix.orderscramble.mvp.contract.OrderListContract;
import com.norterix.orderscramble.mvp.model.config.service.OrderService;
import com.norterix.orderscramble.mvp.model.config.service.SystemService;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.model.entity.LocationData;
import com.norterix.orderscramble.mvp.model.entity.OrderCountEntity;
import com.norterix.orderscramble.mvp.model.entity.OrderEntity;
import com.norterix.orderscramble.mvp.model.entity.OrderExceptionsEntity;
import com.norterix.orderscramble.mvp.model.entity.PackageJson;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class OrderListModel extends BaseModel implements OrderListContract.OrderListContractModel {
    private Gson gson;
    private Application application;

    public OrderListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseJson<OrderCountEntity>> grabOrder(String serialNumber_s) {
        PackageJson mPackage = new PackageJson();
        mPackage.getHead().setAPICode("api/Order/grab");
        try {
            LocationData tempData = AMapLocationManager.getInstance().getCurrentLocation();
            mPackage.getBody().put("SerialNumber",serialNumber_s);
            mPackage.getBody().put("TeamCode",GeneralCache.getTeamCode());
            mPackage.getBody().put("Latitude",tempData.getLatitude());
            mPackage.getBody().put("Longitude",tempData.getLongitude());
        } catch (Exception e) {
        }
        RequestBody mRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                mPackage.toString());
        return mRepositoryManager.obtainRetrofitService(OrderService.class).grabOrder(mRequestBody);
    }

    @Override
    public Observable<BaseJson<OrderExceptionsEntity>> getOrderExceptions(String status_s) {
        PackageJson mPackage = new PackageJson();
        mPackage.getHead().setAPICode("api/Order/GetExceptions");
        try {
            mPackage.getBody().put("OrderStatus",status_s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody mRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                mPackage.toString());
        return mRepositoryManager.obtainRetrofitService(SystemService.class).fetchOrderExceptions(mRequestBody);
    }

    @Override
    public Observable<BaseJson<OrderEntity>> getOrderList(String OrderStatus_s) {

        PackageJson mPackage = new PackageJson();
        mPackage.getHead().setAPICode("api/Order/GetOrderList");
        // Unlike grabOrder, the location is read before the try, and that try catches only
        // JSONException. Anything thrown by getCurrentLocation or the coordinate getters therefore
        // reaches the caller instead of being absorbed.
        LocationData tempData = AMapLocationManager.getInstance().getCurrentLocation();
        try {
            // The status argument goes under the key Type, not OrderStatus as in
            // getOrderExceptions and the status updates.
            mPackage.getBody().put("Type",OrderStatus_s);
            mPackage.getBody().put("TeamCode",GeneralCache.getTeamCode());
            mPackage.getBody().put("Latitude",tempData.getLatitude());
            mPackage.getBody().put("Longitude",tempData.getLongitude());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody mRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                mPackage.toString());
        return mRepositoryManager.obtainRetrofitService(OrderService.class).fetchOrder(mRequestBody);
    }


    @Override
    public Observable<BaseJson> reportException(String ExceptionCode_s,String SerialNumber_s,
                                                 String ExceptionName_s, String OrderStatus_s) {
        PackageJson mPackage = new PackageJson();
        mPackage.getHead().setAPICode("api/Order/SubmitExceptions");
        LocationData tempData = AMapLocationManager.getInstance().getCurrentLocation();
        try {
            mPackage.getBody().put("ReportExceptionID",ExceptionCode_s);
            mPackage.getBody().put("SerialNumber",SerialNumber_s);
            mPackage.getBody().put("TeamCode",GeneralCache.getTeamCode());
            mPackage.getBody().put("Latitude",tempData.getLatitude());
            mPackage.getBody().put("Longitude",tempData.getLongitude());
            mPackage.getBody().put("ExceptionTypeName",ExceptionName_s);
            mPackage.getBody().put("CurrentOrderStatus",OrderStatus_s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody mRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                mPackage.toString());
        return mRepositoryManager.obtainRetrofitService(SystemService.class).submitExceptions(mRequestBody);
    }

    @Override
    public Observable<BaseJson<OrderCountEntity>> getOrderCount() {
        PackageJson mPackage = new PackageJson();
        mPackage.getHead().setAPICode("api/Order/GetOrderCount");
        LocationData tempData = AMapLocationManager.getInstance().getCurrentLocation();
        try {
            mPackage.getBody().put("TeamCode",GeneralCache.getTeamCode());
            mPackage.getBody().put("Latitude",tempData.getLatitude());
            mPackage.getBody().put("Longitude",tempData.getLongitude());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody mRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                mPackage.toString());
        return mRepositoryManager.obtainRetrofitService(OrderService.class).fetchOrderCount(mRequestBody);

    }

    @Override
    public Observable<BaseJson> updateOrderStatusRang(String orderStatus_s,String serialNumber_s) {
        PackageJson mPackage = new PackageJson();
        mPackage.getHead().setAPICode("api/Order/UpdateOrderStatus");
        LocationData tempData = AMapLocationManager.getInstance().getCurrentLocation();
        try {
            mPackage.getBody().put("OrderStatus",orderStatus_s);
            mPackage.getBody().put("SerialNumber",serialNumber_s);
            mPackage.getBody().put("TeamCode",GeneralCache.getTeamCode());
            mPackage.getBody().put("Latitude",tempData.getLatitude());
            mPackage.getBody().put("Longitude",tempData.getLongitude());
            // IsRang is put as a JSON string, not as a number or boolean.
            mPackage.getBody().put("IsRang","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody mRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                mPackage.toString());
        return mRepositoryManager.obtainRetrofitService(OrderService.class).updateOrderStatus(mRequestBody);
    }

    @Override
    public Observable<BaseJson> updateOrderStatusNoRang(String orderStatus_s, String serialNumber_s) {
        PackageJson mPackage = new PackageJson();
        mPackage.getHead().setAPICode("api/Order/UpdateOrderStatus");
        LocationData tempData = AMapLocationManager.getInstance().getCurrentLocation();
        try {
            mPackage.getBody().put("OrderStatus",orderStatus_s);
            mPackage.getBody().put("SerialNumber",serialNumber_s);
            mPackage.getBody().put("TeamCode",GeneralCache.getTeamCode());
            mPackage.getBody().put("Latitude",tempData.getLatitude());
            mPackage.getBody().put("Longitude",tempData.getLongitude());
            mPackage.getBody().put("IsRang","0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody mRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                mPackage.toString());
        return mRepositoryManager.obtainRetrofitService(OrderService.class).updateOrderStatus(mRequestBody);
    }

    @Override
    public Observable<BaseJson> updateWorkStatus(String workStatus) {
        PackageJson mPackage = new PackageJson();
        mPackage.getHead().setAPICode("api/User/SetWorkStatus");

        try {
            mPackage.getBody().put("WorkStatus",workStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody mRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                mPackage.toString());
        return mRepositoryManager.obtainRetrofitService(SystemService.class).setWorkStatus(mRequestBody);
    }

}
