/*
 * Asks the server for app information at launch. getAppInfo sends a PackageJson envelope through
 * SystemService's checkAppVersion; the head names the API code, and the body stays as PackageJson
 * creates it. The typed VersionInfo reply comes back as an Observable.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norterix.orderscramble.mvp.contract.LaunchContract;
import com.norterix.orderscramble.mvp.model.config.service.SystemService;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.PackageJson;
import com.norterix.orderscramble.mvp.model.entity.VersionInfo;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 启动 Model
 */
public class LaunchModel extends BaseModel implements LaunchContract.LaunchModel2 {
    private Gson gson;
    private Application application;

    public LaunchModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseJson<VersionInfo>> getAppInfo() {
        //构造请求参数
        PackageJson packageJson = new PackageJson();
        // No body fields are put, so there is no try block and no input to fail on; the call takes
        // no arguments.
        packageJson.getHead().setAPICode("api/User/GetAppInfo");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString());
        return mRepositoryManager.obtainRetrofitService(SystemService.class).checkAppVersion(body);
    }
}
