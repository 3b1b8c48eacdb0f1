/*
 * Screen that collects a registration code through a PwdInputView and hands it back to the calling
 * activity as a result. Dagger injects the presenter in setupActivityComponent, and initViews
 * registers this activity as the input's callback. onPasswordComplete validates the entered code:
 * on failure it shows a toast, otherwise it returns the code under "RESULT_DATA" with RESULT_OK
 * and closes.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.di.component.DaggerInputRegisterCodeComponent;
import com.norterix.orderscramble.di.module.InputRegisterCodeModule;
import com.norterix.orderscramble.mvp.contract.InputRegisterCodeContract;
import com.norterix.orderscramble.mvp.presenter.InputRegisterCodePresenter;
import com.norterix.orderscramble.mvp.ui.widget.CustomToast;
import com.norterix.orderscramble.mvp.ui.widget.PwdInputView;

public class InputRegisterCodeActivity extends BaseActivity<InputRegisterCodePresenter>
     implements InputRegisterCodeContract.InputRegisterCodeView,PwdInputView.InputCallback {

    /**
     * Bound as optional, so it is null when the layout lacks setting_pwd_input.
     */
    @Nullable
    @BindView(R.id.setting_pwd_input)
    PwdInputView inputView;
    /**
     * The toolbar back button finishes without calling setResult, so the caller gets
     * RESULT_CANCELED and no code.
     */
    @OnClick(R.id.tool_back)
    void back(){
        finish();
    }
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerInputRegisterCodeComponent
                .builder()
                .appComponent(appComponent)
                .inputRegisterCodeModule(new InputRegisterCodeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_inputregistercode;//加内容布局View的id
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Shows the message in a snackbar; a null message fails the precondition check first.
     */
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
        finish();
    }

    @Override
    public Object[] getModules() {
        return new Object[0];
    }

    @Override
    public void initViews() {
        inputView.setInputCallBack(this);
    }

    /**
     * Rejects empty or null input first, then anything shorter than five characters. For example,
     * "1234" has length 4 and only triggers the length toast, while "12345" passes and is
     * returned.
     */
    @Override
    public void onPasswordComplete(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            CustomToast.makeLongToast(this, "请输入注册码", Toast.LENGTH_SHORT).show();
        } else if (pwd.length() < 5) {
            CustomToast.makeLongToast(this, "注册码长度不正确", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            // The caller reads the code from the "RESULT_DATA" extra, so the key must match on
            // both sides.
            intent.putExtra("RESULT_DATA", pwd);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }
}
