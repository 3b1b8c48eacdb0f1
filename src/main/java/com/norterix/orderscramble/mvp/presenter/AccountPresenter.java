/*
 * Drives the account settings screen: it opens the phone screen on request and routes a
 * change-password tap by the cached user's password flag. A flag of "1" goes straight to
 * ChangePasswordActivity. Anything else shows a yes/no ConfirmDialog whose listener is this
 * presenter, and only confirming opens PasswordActivity to set a first password. The collaborators
 * passed to the constructor are dropped in onDestroy after the base teardown.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.contract.AccountContract;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.ui.activity.ChangePasswordActivity;
import com.norterix.orderscramble.mvp.ui.activity.PasswordActivity;
import com.norterix.orderscramble.mvp.ui.activity.PhoneActivity;
import com.norterix.orderscramble.mvp.ui.dialog.ConfirmDialog;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * ================================================
 * 账户设置-
 * ================================================
 */
public class AccountPresenter extends BasePresenter<AccountContract.AccountModel2, AccountContract.AccountView> implements ConfirmDialog.ButtonListener {

    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private AppManager appManager;

    public AccountPresenter(AccountContract.AccountModel2 model, AccountContract.AccountView rootView, RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void openPhoneActivity() {
        Intent intent = new Intent(mRootView.getActivity(), PhoneActivity.class);
        mRootView.launchActivity(intent);
    }

    /**
     * TextUtils.equals treats a null flag as unequal to "1", so a user whose cache has no flag
     * gets the dialog rather than the change screen. ChangePasswordPresenter writes "1" into the
     * cache after a successful change, so later taps skip the dialog.
     */
    public void onChangePasswordClick() {
        if (TextUtils.equals("1", GeneralCache.getUserInfo(application).getWhetherHadPassword())) {
            //有密码
            Intent intent = new Intent(mRootView.getActivity(), ChangePasswordActivity.class);
            mRootView.launchActivity(intent);
        } else {
            //没有密码
            new ConfirmDialog(mRootView.getActivity())
                    .setCancelText("否")
                    .setConfirmText("是")
                    .setTitle("您还没设置过登录密码，是否现在设置？")
                    .setLayoutId(R.layout.dialog_information_setting)
                    .setListener(this)
                    .show();
        }
    }

    /**
     * Declining leaves the user on this screen and launches nothing.
     */
    @Override
    public void onCancel(Object arg) {
    }

    /**
     * Confirm is the only dialog answer that leads anywhere, opening the screen for setting a
     * password.
     */
    @Override
    public void onConfirm(Object arg) {
        Intent intent = new Intent(mRootView.getActivity(), PasswordActivity.class);
        mRootView.launchActivity(intent);
    }
}
