/*
 * Builds the three login-screen requests: the login itself, sending a login code to a mobile
 * number, and checking a registration code. Each one encrypts the user-supplied values with
 * AesUtil before putting them into a PackageJson body. The envelope is then serialised to JSON and
 * posted through a matching UserService method, with the Observable returned to the presenter.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norterix.orderscramble.mvp.contract.LoginContract;
import com.norterix.orderscramble.mvp.model.config.service.UserService;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.PackageJson;
import com.norterix.orderscramble.mvp.model.entity.UserInfoEntity;
import com.norterix.orderscramble.mvp.model.entity.VerifyResult;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.yglibary.util.AesUtil;

/**
 * 登录Model
 */
public class LoginModel extends BaseModel implements LoginContract.LoginModel2 {

    private Gson gson;
    private Application application;

    public LoginModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseJson<UserInfoEntity>> login(String phone, String pwdOrCode, String cid, String loginType) {

        //构造请求参数
        PackageJson packageJson = new PackageJson();
        packageJson.getHead().setAPICode("api/User/Login");

        try {
            // Encryption runs inside the try, so if it throws for the mobile number, none of the
            // login fields is put.
            packageJson.getBody().put("Mobile", AesUtil.encrypt(phone));
            //如果是密码登录
            if (TextUtils.equals("1", loginType)) {
                packageJson.getBody().put("PassWord", AesUtil.encrypt(pwdOrCode));
            } else {
                packageJson.getBody().put("VerificationCode", AesUtil.encrypt(pwdOrCode));
            }
            // The cid and the login type go in plain text, beside whichever encrypted field was
            // chosen.
            packageJson.getBody().put("Token", cid);
            packageJson.getBody().put("LoginType", loginType);

        } catch (Exception ignored) {
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).login(body);
    }

    /**
     * 发送获登录验证码
     *
     * @param mobile
     */
    @Override
    public Observable<BaseJson> requestVerifyCode(String mobile) {

        //构造请求参数
        PackageJson packageJson = new PackageJson();
        packageJson.getHead().setAPICode("api/User/SendMessage");

        try {
            packageJson.getBody().put("Mobile", AesUtil.encrypt(mobile));
            // MessageType is put as the integer 2, not a string.
            packageJson.getBody().put("MessageType", 2);
        } catch (Exception ignored) {
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).sendMessage(body);
    }

    @Override
    public Observable<BaseJson<VerifyResult>> checkRegisterCode(String code) {
        //构造请求参数
        PackageJson packageJson = new PackageJson();
        packageJson.getHead().setAPICode("api/User/CodeRegister");

        try {
            // The registration code is encrypted like the other user inputs; if encryption fails,
            // Code is left out and the request is still sent.
            packageJson.getBody().put("Code", AesUtil.encrypt(code));
        } catch (Exception ignored) {
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).checkRegisterCode(body);
    }
}
