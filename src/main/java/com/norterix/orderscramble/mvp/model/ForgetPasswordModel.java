/*
 * Backs the password-reset flow with two requests: sendVerifyCode asks the server to send a code
 * to a mobile number, and checkVerifyCode submits the code the user typed. Both wrap their one or
 * two fields in a PackageJson envelope and post it through the same UserService method, so the API
 * code in the head is what names the operation.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norterix.orderscramble.mvp.contract.ForgetPasswordContract;
import com.norterix.orderscramble.mvp.model.config.service.UserService;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.PackageJson;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 忘记密码 Model
 */
public class ForgetPasswordModel extends BaseModel implements ForgetPasswordContract.ForgetPasswordModel2 {
    Gson gson;
    Application application;

    /**
     * Only the repository manager comes through the constructor; gson and application are
     * injected after it.
     */
    public ForgetPasswordModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }

    @Override
    public Observable<BaseJson> checkVerifyCode(String code) {
        //构造请求参数
        PackageJson packageJson = new PackageJson();
        // This API code, not the service method, decides that the code is checked rather than
        // sent.
        packageJson.getHead().setAPICode("api/User/CheckResetPasswordVerificationCode");

        // A failing put is ignored, and the request goes out without VerificationCode.
        try {
            packageJson.getBody().put("VerificationCode", code);
        } catch (Exception ignored) {
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).sendVerificationCode(body);
    }

    @Override
    public Observable<BaseJson> sendVerifyCode(String mobile) {
        //构造请求参数
        PackageJson packageJson = new PackageJson();
        packageJson.getHead().setAPICode("api/User/SendVerificationCode");

        try {
            packageJson.getBody().put("Mobile", mobile);
            // MessageType goes as the string "3", whereas LoginModel sends its message type as the
            // integer 2.
            packageJson.getBody().put("MessageType", "3");
        } catch (Exception ignored) {
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).sendVerificationCode(body);
    }
}
