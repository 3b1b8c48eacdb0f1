/*
 * Requests the delivered-order list for one team. getDeliveredList puts the team code and a fixed
 * order status into a PackageJson envelope, serialises it as a JSON body and sends it through the
 * OrderService Retrofit interface. The Gson and Application are held only until onDestroy clears
 * them.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norterix.orderscramble.mvp.contract.DeliveryOrderListContract;
import com.norterix.orderscramble.mvp.model.config.service.OrderService;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.DeliveredListEntity;
import com.norterix.orderscramble.mvp.model.entity.PackageJson;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 已配送订单列表Model
 */
public class DeliveryOrderListModel extends BaseModel implements DeliveryOrderListContract.DeliveryOrderListModel2 {

    private Gson gson;
    private Application application;

    public DeliveryOrderListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseJson<DeliveredListEntity>> getDeliveredList(String teamCode) {

        //构造请求参数
        PackageJson packageJson = new PackageJson();
        packageJson.getHead().setAPICode("api/Order/GetDeliveredList");

        // If TeamCode fails to go in, the status is skipped as well, since both puts share one
        // swallowed try.
        try {
            packageJson.getBody().put("TeamCode", teamCode);
            // The status is a constant string, so every call asks for the same status and only the
            // team code varies.
            packageJson.getBody().put("OrderStatus", "60");
        } catch (Exception ignored) {
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString());
        return mRepositoryManager.obtainRetrofitService(OrderService.class).fetchDeliveredList(body);
    }
}
