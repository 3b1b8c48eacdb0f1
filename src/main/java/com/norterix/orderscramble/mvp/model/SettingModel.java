/*
 * Builds the settings screen's requests. setOpenVoice sends the sound switch through
 * SystemService, and logout sends a package with no body fields through UserService. Both
 * serialize a PackageJson to a UTF-8 JSON body and return the Observable from the service call.
 * gson and application are kept from construction and cleared in onDestroy.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norterix.orderscramble.mvp.contract.SettingContract;
import com.norterix.orderscramble.mvp.model.config.service.SystemService;
import com.norterix.orderscramble.mvp.model.config.service.UserService;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.PackageJson;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class SettingModel extends BaseModel implements SettingContract.SettingContractModel {
    private Gson gson;
    private Application application;

    public SettingModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseJson> setOpenVoice(String isSound) {
        PackageJson mPackage = new PackageJson();
        mPackage.getHead().setAPICode("api/User/SetSoundStatus");
        try {
            mPackage.getBody().put("SoundStatus",isSound);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody mRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                mPackage.toString());
        return mRepositoryManager.obtainRetrofitService(SystemService.class).setSoundStatus(mRequestBody);
    }

    @Override
    public Observable<BaseJson> logout() {
        PackageJson mPackage = new PackageJson();
        mPackage.getHead().setAPICode("api/User/LoginOutVerify");

        RequestBody mRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                mPackage.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).logout(mRequestBody);
    }
}
