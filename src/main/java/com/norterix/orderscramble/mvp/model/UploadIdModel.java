/*
 * Loads review data by posting a PackageJson that carries only the GetAuditingInfo API code to
 * UserService.fetchReviewData. This is the same request that UploadHealthModel.getReviewData
 * sends. The Gson and Application kept from construction are not read by the request and are
 * cleared in onDestroy().
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norterix.orderscramble.mvp.contract.ReviewSubsetContract.ReviewSubsetModel;
import com.norterix.orderscramble.mvp.model.config.service.UserService;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.PackageJson;
import com.norterix.orderscramble.mvp.model.entity.ReviewData;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadIdModel extends BaseModel implements ReviewSubsetModel {

    private Gson gson;
    private Application application;

    public UploadIdModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
     * Returns the service's Observable as is. Nothing subscribes here, so the call runs only once
     * the caller subscribes.
     */
    @Override
    public Observable<BaseJson<ReviewData>> getReviewSubsetData() {
        PackageJson packageJson = new PackageJson();
        packageJson.getHead().setAPICode("api/User/GetAuditingInfo");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .fetchReviewData(requestBody);
    }

}
