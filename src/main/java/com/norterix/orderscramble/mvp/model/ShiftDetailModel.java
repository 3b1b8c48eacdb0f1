/*
 * Builds the network requests for order details, grabbing, status changes and exception reports.
 * Each method fills a PackageJson with an API code in its head and named fields in its body. The
 * method then serialises the package into a UTF-8 JSON request body and returns the matching
 * OrderService or SystemService call as an Observable. Most requests add the current latitude and
 * longitude from AMapLocationManager and a team code. That team code comes either from
 * GeneralCache directly or from the cached user info looked up with the injected Application.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norterix.orderscramble.extra.map.AMapLocationManager;
import com.norterix.orderscramble.mvp.contract.OrderDetailContract.OrderDetailModel;
import com.norterix.orderscramble.mvp.model.config.service.OrderService;
import com.norterix.orderscramble.mvp.model.config.service.SystemService;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.model.entity.LocationData;
import com.norterix.orderscramble.mvp.model.entity.OrderCountEntity;
import com.norterix.orderscramble.mvp.model.entity.OrderDetailAllEntity;
import com.norterix.orderscramble.mvp.model.entity.OrderExceptionsEntity;
import com.norterix.orderscramble.mvp.model.entity.PackageJson;
import com.norterix.orderscramble.mvp.model.entity.UserInfoEntity;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class ShiftDetailModel extends BaseModel implements OrderDetailModel {

    private Gson gson;
    private Application application;

    public ShiftDetailModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    /**
     * Drops both references after the base class's own teardown. Later status calls would then
     * pass a null Application to GeneralCache.getUserInfo.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }


    /**
     * Requests one order's details by serial number together with the device position. The
     * location is read before the try. Any exception from the puts, including reading its
     * coordinates, stops further puts silently. The request then goes out with the fields already
     * in the body, e.g. only SerialNumber if reading the latitude throws.
     */
    @Override
    public Observable<BaseJson<OrderDetailAllEntity>> getOrderDetail(String SerialNumber) {
        PackageJson packageJson = new PackageJson();
        packageJson.getHead().setAPICode("api/Order/GetOrderDetails");
        LocationData location = AMapLocationManager.getInstance().getCurrentLocation();
        try {
            packageJson.getBody().put("SerialNumber", SerialNumber);
            packageJson.getBody().put("Latitude", location.getLatitude());
            packageJson.getBody().put("Longitude", location.getLongitude());
        } catch (Exception e) {}
        // The serialised PackageJson becomes the raw HTTP body with a JSON media type. Every
        // request in this class is encoded the same way.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString());
        return mRepositoryManager.obtainRetrofitService(OrderService.class)
                .fetchOrderDetail(requestBody);
    }

    /**
     * Fetches exception entries for an order status from SystemService. The body carries only
     * OrderStatus. A JSONException while putting it is printed, and the request is still sent.
     */
    @Override
    public Observable<BaseJson<OrderExceptionsEntity>> getOrderExceptions(String OrderStatus) {
        PackageJson packageJson = new PackageJson();
        packageJson.getHead().setAPICode("api/Order/GetExceptions");
        try {
            packageJson.getBody().put("OrderStatus", OrderStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString());
        return mRepositoryManager.obtainRetrofitService(SystemService.class).fetchOrderExceptions(requestBody);
    }

    //取单
    @Override
    public Observable<BaseJson<OrderCountEntity>> grabOrder(String SerialNumber) {
        // Grabs an order for GeneralCache's team code. Unlike getOrderDetail, the location lookup
        // itself sits inside the try here, so an exception from it is also swallowed. In that case
        // the fields put so far are sent.
        PackageJson packageJson = new PackageJson();
        packageJson.getHead().setAPICode("api/Order/grab");
        try {
            LocationData location = AMapLocationManager.getInstance().getCurrentLocation();

            packageJson.getBody().put("SerialNumber", SerialNumber);
            packageJson.getBody().put("TeamCode", GeneralCache.getTeamCode());
            packageJson.getBody().put("Latitude", location.getLatitude());
            packageJson.getBody().put("Longitude", location.getLongitude());
        } catch (Exception e) {}
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString());
        return mRepositoryManager.obtainRetrofitService(OrderService.class).grabOrder(requestBody);
    }

    /**
     * Moves an order to the given status under the normal sign-off flag. The team code is read
     * from the cached user info for this Application, not from GeneralCache.getTeamCode(). Only
     * JSONException is caught, so any other exception from the user info or location leaves this
     * method.
     */
    @Override
    public Observable<BaseJson> submitOrderAction(String serialNubmer, String OrderStatus) {
        PackageJson packageJson = new PackageJson();
        packageJson.getHead().setAPICode("api/Order/UpdateOrderStatus");
        UserInfoEntity userInfoEntity = GeneralCache.getUserInfo(application);
        LocationData location = AMapLocationManager.getInstance().getCurrentLocation();
        try {
            packageJson.getBody().put("OrderStatus", OrderStatus);
            packageJson.getBody().put("SerialNumber", serialNubmer);
            packageJson.getBody().put("TeamCode", userInfoEntity.getTeamCode());
            packageJson.getBody().put("Latitude", location.getLatitude());
            packageJson.getBody().put("Longitude", location.getLongitude());
            packageJson.getBody().put("IsRang", "1");//签收状态 1 - 正常收 0-异常
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString());
        return mRepositoryManager.obtainRetrofitService(OrderService.class)
                .updateOrderStatus(requestBody);
    }

    //异常上报
    @Override
    public Observable<BaseJson> submitExceptionReport(String serialNubmer, String orderStatus) {
        // Builds the same UpdateOrderStatus body as submitOrderAction from the same sources. It
        // differs only in IsRang, "0" here and "1" there.
        PackageJson packageJson = new PackageJson();
        packageJson.getHead().setAPICode("api/Order/UpdateOrderStatus");
        UserInfoEntity userInfoEntity = GeneralCache.getUserInfo(application);
        LocationData location = AMapLocationManager.getInstance().getCurrentLocation();
        try {
            packageJson.getBody().put("OrderStatus", orderStatus);
            packageJson.getBody().put("SerialNumber", serialNubmer);
            packageJson.getBody().put("TeamCode", userInfoEntity.getTeamCode());
            packageJson.getBody().put("Latitude", location.getLatitude());
            packageJson.getBody().put("Longitude", location.getLongitude());
            packageJson.getBody().put("IsRang", "0");//签收状态 1 - 正常收 0-异常
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString());
        return mRepositoryManager.obtainRetrofitService(OrderService.class)
                .updateOrderStatus(requestBody);
    }

    /**
     * Reports a chosen exception for an order to SystemService under its own API code. Alongside
     * serial number, team code and coordinates, it sends the exception ID, its type name and the
     * order status at report time. Only JSONException is caught.
     */
    @Override
    public Observable<BaseJson> submitOrderOperation(String reportExceptionID, String serialNumber,
                                                     String exceptionTypeName, String currentOrderStatus) {
        PackageJson packageJson = new PackageJson();
        packageJson.getHead().setAPICode("api/Order/SubmitExceptions");
        LocationData location = AMapLocationManager.getInstance().getCurrentLocation();
        try {
            packageJson.getBody().put("ReportExceptionID", reportExceptionID);
            packageJson.getBody().put("SerialNumber", serialNumber);
            packageJson.getBody().put("TeamCode", GeneralCache.getTeamCode());
            packageJson.getBody().put("Latitude", location.getLatitude());
            packageJson.getBody().put("Longitude", location.getLongitude());
            packageJson.getBody().put("ExceptionTypeName", exceptionTypeName);
            packageJson.getBody().put("CurrentOrderStatus", currentOrderStatus);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString());
        return mRepositoryManager.obtainRetrofitService(SystemService.class).submitExceptions(requestBody);
    }

}
