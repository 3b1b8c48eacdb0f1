/*
 * Loads one system message. getMessageDetail puts the message id under SystemNotifyId in a
 * PackageJson body, serialises the envelope to JSON and posts it through SystemService, returning
 * the typed SysMessage reply as an Observable. The Gson and Application are held only until
 * onDestroy.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norterix.orderscramble.mvp.contract.MessageDetailContract;
import com.norterix.orderscramble.mvp.model.config.service.SystemService;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.PackageJson;
import com.norterix.orderscramble.mvp.model.entity.SysMessage;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 消息详情Model
 */
public class MessageDetailModel extends BaseModel implements MessageDetailContract.MessageDetailModel2 {

    private Gson gson;
    private Application application;

    public MessageDetailModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseJson<SysMessage>> getMessageDetail(String messageId) {

        //构造请求参数
        PackageJson packageJson = new PackageJson();
        packageJson.getHead().setAPICode("api/User/GetSysMessageDetail");

        try {
            packageJson.getBody().put("SystemNotifyId", messageId);
        } catch (Exception e) {
            // Any exception from the put is printed and the request is still sent, in that case
            // without the message id.
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageJson.toString());
        // The message id travels only in the body; the service method takes nothing else.
        return mRepositoryManager.obtainRetrofitService(SystemService.class).fetchSysMessage(body);
    }
}
