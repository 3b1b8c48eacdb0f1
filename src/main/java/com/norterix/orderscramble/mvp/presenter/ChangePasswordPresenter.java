/*
 * Sends an old and a new login password, each AES-encrypted, to the model and reacts to the reply
 * on the main thread. The view shows a loading state before the call, and both the reply and error
 * paths hide it. A successful reply marks the cached user as having a password, so the account
 * screen afterwards opens the change screen rather than the set-password dialog, and then closes
 * this screen. A refused reply shows the server message. openForgetPasswordActivity is the way out
 * for a user who lacks the old password.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;
import android.content.Intent;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.yglibary.util.AesUtil;
import com.norterix.orderscramble.mvp.contract.ChangePasswordContract;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.model.entity.UserInfoEntity;
import com.norterix.orderscramble.mvp.ui.activity.ForgetPasswordActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * ================================================
 * 修改登录密码
 * ================================================
 */
public class ChangePasswordPresenter extends BasePresenter<ChangePasswordContract.ChangePasswordModel2, ChangePasswordContract.ChangePasswordView> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public ChangePasswordPresenter(ChangePasswordContract.ChangePasswordModel2 model, ChangePasswordContract.ChangePasswordView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }


    public void openForgetPasswordActivity() {
        mRootView.launchActivity(new Intent(mRootView.getActivity(), ForgetPasswordActivity.class));
    }

    /**
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     */
    public void changePassword(String oldPassword, String newPassword) {
        // Loading is shown before encryption so the indicator covers the whole request; the onNext
        // and onError paths below each hide it.
        mRootView.showLoading();
        try {

            // The request runs on an IO thread and is tied to the view's lifecycle, and results
            // come back on the main thread so the callbacks can touch the view.
            mModel.changePassword(AesUtil.encrypt(oldPassword), AesUtil.encrypt(newPassword))
                    .subscribeOn(Schedulers.io())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {

                        @Override
                        public void onNext(BaseJson baseJson) {
                            handleChangePasswordResult(baseJson);
                        }

                        public void handleChangePasswordResult(BaseJson baseJson) {
                            mRootView.hideLoading();
                            if (baseJson.isSuccess()) {
                                //刷新当前状态
                                UserInfoEntity entity = GeneralCache.getUserInfo(com.jess.arms.utils.ArmsUtils.getContext());
                                // The cached user object is changed and then written back, so the
                                // "1" flag is what later reads from GeneralCache see.
                                entity.setWhetherHadPassword("1");
                                GeneralCache.putUserInfo(entity);
                                mRootView.showToast("新登录密码已生效");
                                mRootView.killMyself();
                            } else {
                                mRootView.showErrorMessage(baseJson.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            mRootView.hideLoading();
                            mRootView.showErrorMessage("网络好像出现了问题");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
