/*
 * Sends password changes: setPassword builds a ModifyPassword package, chooses the request Type
 * from whether a verification code is given, and returns the Observable from
 * UserService.modifyPassword.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norterix.orderscramble.mvp.contract.PasswordContract;
import com.norterix.orderscramble.mvp.model.config.service.UserService;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.PackageJson;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The constructor does not set gson and application: the factory injects them after it, and
 * onDestroy clears them.
 */
public class PasswordModel extends BaseModel implements PasswordContract.PasswordContractModel {
	Gson gson;
	Application application;

	public PasswordModel(IRepositoryManager repositoryManager) {
		super(repositoryManager);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.gson = null;
		this.application = null;
	}

	@Override
	public Observable<BaseJson> setPassword(String mNew_s, String code_s) {
		PackageJson mPackage = new PackageJson();
		mPackage.getHead().setAPICode("api/User/ModifyPassword");
		try {
			if (TextUtils.isEmpty(code_s)) {
				mPackage.getBody().put("Type", "1");
			} else {
				mPackage.getBody().put("VerificationCode", code_s);
				mPackage.getBody().put("Type", "3");
			}
			// NewPassword is put after the branch so both cases carry it. If an earlier put
			// throws, the catch skips this line and the request goes without a new password.
			mPackage.getBody().put("NewPassword", mNew_s);
		} catch (Exception e) {

		}
		RequestBody mRequestBody = RequestBody.create(
				MediaType.parse("application/json; charset=utf-8"),
				mPackage.toString());
		return mRepositoryManager.obtainRetrofitService(UserService.class).modifyPassword(
				mRequestBody);
	}
}
