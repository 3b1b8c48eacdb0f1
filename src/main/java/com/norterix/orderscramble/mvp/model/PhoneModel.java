/*
 * Handles the mobile-number change flow. sendSms asks for a verification code for a number, and
 * changePhone then submits a number together with a code. Both build a PackageJson, send it as a
 * UTF-8 JSON body through UserService and return the resulting Observable. Neither method checks
 * its inputs; phone and code are passed through as given. gson and application are never assigned
 * here and are only nulled in onDestroy.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norterix.orderscramble.mvp.contract.PhoneContract;
import com.norterix.orderscramble.mvp.model.config.service.UserService;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.PackageJson;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PhoneModel extends BaseModel implements
		PhoneContract.PhoneModel2 {
	Gson gson;
	Application application;

	public PhoneModel(IRepositoryManager repositoryManager) {
		super(repositoryManager);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.gson = null;
		this.application = null;
	}

	@Override
	public Observable<BaseJson> sendSms(String phone) {
		PackageJson mPackage = new PackageJson();
		mPackage.getHead().setAPICode("api/User/SendVerificationCode");
		try {
			mPackage.getBody().put("Mobile", phone);
			// MessageType is the string "2" here, while RegisterModel.getSmsCode sends the number
			// 1; the JSON types differ.
			mPackage.getBody().put("MessageType", "2");
		} catch (Exception e) {

		}
		RequestBody mRequestBody = RequestBody.create(
				MediaType.parse("application/json; charset=utf-8"),
				mPackage.toString());
		return mRepositoryManager.obtainRetrofitService(UserService.class).sendVerificationCode(
				mRequestBody);
	}

	@Override
	public Observable<BaseJson> changePhone(String phone, String code) {
		PackageJson mPackage = new PackageJson();
		mPackage.getHead().setAPICode("api/User/ModifyMobile");
		try {
			mPackage.getBody().put("Mobile", phone);
			mPackage.getBody().put("VerificationCode", code);
		} catch (Exception e) {

		}
		RequestBody mRequestBody = RequestBody.create(
				MediaType.parse("application/json; charset=utf-8"),
				mPackage.toString());
		return mRepositoryManager.obtainRetrofitService(UserService.class).modifyMobile(
				mRequestBody);
	}
}
