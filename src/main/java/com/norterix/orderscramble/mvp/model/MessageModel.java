/*
 * Builds the system message list request. getMessageList fills a PackageJson with an API code and
 * paging fields, turns it into a UTF-8 JSON request body, hands it to
 * SystemService.fetchSysMessageList through the repository manager and returns that Observable.
 * gson and application are stored on construction and cleared in onDestroy, and the request method
 * never reads them.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norterix.orderscramble.mvp.contract.MessageContract;
import com.norterix.orderscramble.mvp.model.config.service.SystemService;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.PackageJson;
import com.norterix.orderscramble.mvp.model.entity.SysMessageResult;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MessageModel extends BaseModel implements MessageContract.MessageContractModel {
	private Gson gson;
	private Application application;

	public MessageModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
	public Observable<BaseJson<SysMessageResult>> getMessageList(int pageNumber_i,int LastSystemNotifyId_i) {
		// PageSize is fixed at 15 whatever the caller wants, so the caller controls only
		// PageNumber and LastSystemNotifyId.
		PackageJson mPackage = new PackageJson();
		mPackage.getHead().setAPICode("api/User/GetSysMessageList");
		// If any put throws, the catch discards it and the request is still sent, carrying only
		// the fields put before the failure.
		try{
			mPackage.getBody().put("PageNumber",pageNumber_i);
			mPackage.getBody().put("PageSize",15);
			mPackage.getBody().put("LastSystemNotifyId",LastSystemNotifyId_i);
		}catch(Exception e){

		}
		RequestBody mRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
				mPackage.toString());
		return mRepositoryManager.obtainRetrofitService(SystemService.class).fetchSysMessageList(mRequestBody);
	}
}
