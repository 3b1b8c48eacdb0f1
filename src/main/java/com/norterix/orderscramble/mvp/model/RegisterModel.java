/*
 * Builds the registration flow's requests. getSmsCode asks for an SMS code for a phone number,
 * register sends the phone, code, team code and token, and uploadRegisterId sends a token for the
 * user info update. Each builds a PackageJson, turns it into a UTF-8 JSON body and returns the
 * Observable from UserService or SystemService. gson and application are set in the constructor
 * and cleared in onDestroy, and none of the requests reads them.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.yglibary.util.AesUtil;
import com.norterix.orderscramble.mvp.contract.RegisterContract;
import com.norterix.orderscramble.mvp.model.config.service.SystemService;
import com.norterix.orderscramble.mvp.model.config.service.UserService;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.PackageJson;
import com.norterix.orderscramble.mvp.model.entity.UserInfoEntity;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

/**
 * Registration model: mobile and verification code go through AesUtil before sending, while
 * team code and token are sent as given.
 */
public class RegisterModel extends BaseModel implements RegisterContract.RegisterModel2 {
    private Gson gson;
    private Application application;

    public RegisterModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseJson<UserInfoEntity>> register(String phone_s,String code_s,String createCode_s,String token_s) {
        PackageJson mPackage = new PackageJson();
        mPackage.getHead().setAPICode("api/User/Register");
        try {
            // mobile and verification code are sent encoded
            mPackage.getBody().put("Mobile",AesUtil.encrypt(phone_s));
            mPackage.getBody().put("VerificationCode",AesUtil.encrypt(code_s));
            mPackage.getBody().put("TeamCode",createCode_s);
            mPackage.getBody().put("Token", token_s);
        } catch (Exception e) {
        }
        RequestBody mRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                mPackage.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).login(mRequestBody);
    }

    @Override
    public Observable<BaseJson> getSmsCode(String phone_s) {
        PackageJson mPackage = new PackageJson();
        mPackage.getHead().setAPICode("api/User/SendMessage");
        try {
            mPackage.getBody().put("Mobile",AesUtil.encrypt(phone_s));
            mPackage.getBody().put("MessageType",1);
        } catch (Exception e) {
        }
        RequestBody mRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                mPackage.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).sendMessage(mRequestBody);
    }

    @Override
    public Observable<BaseJson> uploadRegisterId(String token) {
        PackageJson mPackage = new PackageJson();
        mPackage.getHead().setAPICode("api/User/UpdateUserInfo");
        try {
            mPackage.getBody().put("Token",token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody mRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                mPackage.toString());

        return mRepositoryManager.obtainRetrofitService(SystemService.class).updateUserInfo(mRequestBody);
    }
}
