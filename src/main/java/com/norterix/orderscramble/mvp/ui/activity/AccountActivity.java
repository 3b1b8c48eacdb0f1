/*
 * Account screen built on the framework's BaseActivity. setupActivityComponent injects the
 * presenter, initView supplies the layout, initData binds the views and forwards row taps, and
 * onResume refreshes the phone row. The presenter reaches back through the AccountView methods
 * below to open screens, show messages or close this one.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.di.component.DaggerAccountComponent;
import com.norterix.orderscramble.di.module.AccountModule;
import com.norterix.orderscramble.mvp.contract.AccountContract;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.presenter.AccountPresenter;
import com.norterix.orderscramble.util.AppUtils;
import com.norterix.orderscramble.util.LoadingHelper;
import com.yglibary.util.AesUtil;

/**
 * 账户设置: two rows, the phone number (shown masked) and the login password. Each row hands the
 * tap to the presenter, which picks the screen to open.
 */
public class AccountActivity extends BaseActivity<AccountPresenter> implements AccountContract.AccountView {

    /**
     * Bound once in initData and rewritten on every onResume.
     */
    private TextView phoneText;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds this screen's Dagger graph. AccountModule receives this view so the injected
        // mPresenter can call back into it. mPresenter stays null until inject runs.
        DaggerAccountComponent.builder()
                .appComponent(appComponent)
                .accountModule(new AccountModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_account;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        phoneText = findViewById(R.id.account_phone);
        findViewById(R.id.backtv).setOnClickListener(v -> finish());
        findViewById(R.id.account_phone_layout).setOnClickListener(v -> mPresenter.openPhoneActivity());
        findViewById(R.id.account_password_layout).setOnClickListener(v -> mPresenter.onChangePasswordClick());
    }

    /**
     * The number is read again on every return, so a number changed in PhoneActivity shows at once.
     * It is stored encrypted; a failure leaves the row blank.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String phone = "";
        try {
            // The cached mobile is decrypted first, and only the plain number is masked. Any
            // exception along this chain (no cached user, undecryptable text, masking) keeps the
            // empty string set above.
            phone = AppUtils.maskPhoneNumber(AesUtil.decrypt(GeneralCache.getUserInfo(this).getDiliverymanMobile()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        phoneText.setText(phone);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        LoadingHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingHelper.dismissLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // The presenter calls this when it is done with the screen; it closes the screen the same
        // way the back button does.
        finish();
    }
}
