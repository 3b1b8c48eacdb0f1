/*
 * Builds the change-password request. A PackageJson envelope names the API code in its head and
 * carries a type flag with the old and new passwords in its body. It is serialised to JSON and
 * posted through the UserService Retrofit interface, and the resulting Observable goes back to the
 * presenter.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norterix.orderscramble.mvp.contract.ChangePasswordContract;
import com.norterix.orderscramble.mvp.model.config.service.UserService;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.PackageJson;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 修改密码 Model
 */
public class ChangePasswordModel extends BaseModel implements ChangePasswordContract.ChangePasswordModel2 {
    Gson gson;
    Application application;

    /**
     * Only the repository manager comes through the constructor; gson and application are
     * injected after it.
     */
    public ChangePasswordModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }

    @Override
    public Observable<BaseJson> changePassword(String oldPwd, String newPwd) {

        //构造请求参数
        PackageJson packageJson = new PackageJson();
        packageJson.getHead().setAPICode("api/User/ModifyPassword");

        // Any exception from a put is swallowed: later fields are skipped, but the request is
        // still built and sent with what was set.
        try {
            packageJson.getBody().put("Type", "2");
            packageJson.getBody().put("OldPassword", oldPwd);
            packageJson.getBody().put("NewPassword", newPwd);
        } catch (Exception ignored) {
        }

        // The envelope's toString text becomes the body, sent with a UTF-8 JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).modifyPassword(body);
    }
}
