/*
 * Serves the home screen with four requests: the order list of a given type near the device,
 * setting a work status, the user profile and the unread message count. Each builds a PackageJson
 * envelope, serialises it to a JSON body and posts it through OrderService, SystemService or
 * UserService. The profile and message-count requests carry only an API code.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norterix.orderscramble.extra.map.AMapLocationManager;
import com.norterix.orderscramble.mvp.contract.MainContract;
import com.norterix.orderscramble.mvp.model.config.service.OrderService;
import com.norterix.orderscramble.mvp.model.config.service.SystemService;
import com.norterix.orderscramble.mvp.model.config.service.UserService;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.model.entity.LocationData;
import com.norterix.orderscramble.mvp.model.entity.MessageCount;
import com.norterix.orderscramble.mvp.model.entity.OrderEntity;
import com.norterix.orderscramble.mvp.model.entity.PackageJson;
import com.norterix.orderscramble.mvp.model.entity.UserInfoEntity;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

/**
 * 主页面Model
 */
public class MainModel extends BaseModel implements MainContract.MainModel2 {

    private Gson gson;
    private Application application;

    public MainModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseJson<OrderEntity>> getOrders(String type) {


        //构造请求参数
        PackageJson packageJson = new PackageJson();
        packageJson.getHead().setAPICode("api/Order/GetOrderList");

        // The position is read once from the shared location manager, when the request is built.
        LocationData myLocation = AMapLocationManager.getInstance().getCurrentLocation();

        // Only JSONException is caught here, unlike the catch Exception blocks of the other
        // request models, so any other exception thrown in this block, including from the location
        // getters, leaves the method without returning.
        try {

            packageJson.getBody().put("Type", type);
            // The team code is taken from GeneralCache rather than passed in, so the list is
            // always scoped to the cached team.
            packageJson.getBody().put("TeamCode", GeneralCache.getTeamCode());
            packageJson.getBody().put("Latitude", myLocation.getLatitude());
            packageJson.getBody().put("Longitude", myLocation.getLongitude());
        } catch (JSONException e) {
            // After a JSONException the trace is printed, and the request is still built with the
            // fields put before it.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString());

        return mRepositoryManager.obtainRetrofitService(OrderService.class).fetchOrder(body);
    }

    @Override
    public Observable<BaseJson> setWorkStatus(String status) {

        PackageJson packageJson = new PackageJson();
        packageJson.getHead().setAPICode("api/User/SetWorkStatus");

        try {
            // The status string is sent as given; it is not checked here.
            packageJson.getBody().put("WorkStatus", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString());
        // Work status goes through SystemService, while the profile and message count below use
        // UserService.
        return mRepositoryManager.obtainRetrofitService(SystemService.class).setWorkStatus(body);

    }

    /**
     * 获取会员个人信息
     *
     * @return
     */
    @Override
    public Observable<BaseJson<UserInfoEntity>> getUserInfo() {

        //构造请求参数
        PackageJson packageJson = new PackageJson();
        // No body fields; the server knows the user by the token on the request.
        packageJson.getHead().setAPICode("api/User/GetUserInfo");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).fetchUserProfile(body);
    }

    /**
     * 获取会员消息数量
     *
     * @return
     */
    @Override
    public Observable<BaseJson<MessageCount>> getMessageCount() {
        //构造请求参数
        PackageJson packageJson = new PackageJson();
        // Like the profile request, this sends only the head's API code.
        packageJson.getHead().setAPICode("api/User/GetNoReadMessageCount");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).fetchMessageCount(body);
    }
}
