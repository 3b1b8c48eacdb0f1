/*
 * Fetches the review result. getReviewResult sends a PackageJson whose head carries the
 * GetAuditingInfo API code and whose body gets no fields. It returns the Observable from
 * UserService.fetchReviewData, typed as BaseJson of ReviewData. gson and application are stored on
 * construction and cleared in onDestroy.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norterix.orderscramble.mvp.contract.ReviewResultContract;
import com.norterix.orderscramble.mvp.model.config.service.UserService;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.PackageJson;
import com.norterix.orderscramble.mvp.model.entity.ReviewData;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReviewResultModel extends BaseModel implements ReviewResultContract.ReviewResultModel2 {
    private Gson gson;
    private Application application;

    public ReviewResultModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseJson<ReviewData>> getReviewResult() {
        PackageJson mPackage = new PackageJson();
        mPackage.getHead().setAPICode("api/User/GetAuditingInfo");
        RequestBody mRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                mPackage.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).fetchReviewData(mRequestBody);
    }
}
