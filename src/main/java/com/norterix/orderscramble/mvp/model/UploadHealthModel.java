/*
 * Submits and loads review data for the user. submitReview converts a ReviewData into the whole
 * request body and posts it to UserService.submitAuditing. getReviewData posts a request carrying
 * only its API code and returns the server's ReviewData. Both wrap their payload in a PackageJson
 * and send it as a UTF-8 JSON body.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norterix.orderscramble.mvp.contract.UploadHealthContract.UploadHealthModel2;
import com.norterix.orderscramble.mvp.model.config.service.UserService;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.PackageJson;
import com.norterix.orderscramble.mvp.model.entity.ReviewData;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadHealthModel extends BaseModel implements UploadHealthModel2 {

    private Gson gson;
    private Application application;

    public UploadHealthModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
     * Serialises reviewData to a Gson tree, turns it into text and parses that into an org.json
     * JSONObject, which replaces the PackageJson body. The body's keys are therefore Gson's field
     * names for ReviewData. This uses a newly built Gson, not the injected field. If parsing
     * throws, the default body is sent.
     */
    @Override
    public Observable<BaseJson> submitReview(ReviewData reviewData) {
        PackageJson packageJson = new PackageJson();
        packageJson.getHead().setAPICode("api/User/SubmitAuditing");
        try {
            String json = new Gson().toJsonTree(reviewData).toString();
            JSONObject jsData = new JSONObject(json);
            packageJson.setBody(jsData);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).submitAuditing(requestBody);
    }

    /**
     * Nothing is put into the body, so only the head's API code identifies this request.
     */
    @Override
    public Observable<BaseJson<ReviewData>> getReviewData() {
        PackageJson packageJson = new PackageJson();
        packageJson.getHead().setAPICode("api/User/GetAuditingInfo");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .fetchReviewData(requestBody);
    }

}
