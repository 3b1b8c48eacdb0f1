/*
 * Sends the finish-order request. submitFinishOrder copies the sign-off flag, picture fields,
 * target status and serial number from a FinishOrderEntity into a PackageJson body. It adds the
 * team code from the cached user info and the current coordinates, then posts the package to
 * OrderService.updateOrderStatus. The Application used for the user info lookup is held from
 * construction until onDestroy() sets it to null.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norterix.orderscramble.extra.map.AMapLocationManager;
import com.norterix.orderscramble.mvp.contract.FinishOrderContract.FinishOrderModel;
import com.norterix.orderscramble.mvp.model.config.service.OrderService;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.FinishOrderEntity;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.model.entity.LocationData;
import com.norterix.orderscramble.mvp.model.entity.PackageJson;
import com.norterix.orderscramble.mvp.model.entity.UserInfoEntity;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class UploadEvidenceModel extends BaseModel implements FinishOrderModel {

    private Gson gson;
    private Application application;

    public UploadEvidenceModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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


    /**
     * Uses the same API code and endpoint as ShiftDetailModel's status updates, but IsRang and
     * OrderStatus come from the entity instead of being fixed. The user info and location are read
     * before the try. Only JSONException is caught, so other exceptions from them or from the
     * entity getters leave the method.
     */
    @Override
    public Observable<BaseJson> submitFinishOrder(FinishOrderEntity entity) {
        PackageJson packageJson = new PackageJson();
        packageJson.getHead().setAPICode("api/Order/UpdateOrderStatus");
        UserInfoEntity userInfoEntity = GeneralCache.getUserInfo(application);
        LocationData location = AMapLocationManager.getInstance().getCurrentLocation();
        try {
            packageJson.getBody().put("IsRang", entity.getIsRang());
            packageJson.getBody().put("NeedUploadPicture", entity.getNeedUploadPicture());
            packageJson.getBody().put("GoodArrivePictureUrls", entity.getGoodArrivePictureUrls());
            packageJson.getBody().put("OrderStatus", entity.getOrderStatus());
            packageJson.getBody().put("SerialNumber", entity.getSerialNumber());
            packageJson.getBody().put("TeamCode", userInfoEntity.getTeamCode());
            packageJson.getBody().put("Latitude", location.getLatitude());
            packageJson.getBody().put("Longitude", location.getLongitude());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString());
        return mRepositoryManager.obtainRetrofitService(OrderService.class)
                .updateOrderStatus(requestBody);
    }

}
