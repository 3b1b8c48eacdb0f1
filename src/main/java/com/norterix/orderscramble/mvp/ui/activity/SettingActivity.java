/*
 * Settings screen that shows the app version, toggles voice on or off, opens feedback and handles
 * logout. The voice switch reads the current state from GeneralCache and asks the presenter for
 * the opposite value. It stays disabled until showOpenVoice enables it again. Logout goes through
 * a ConfirmDialog that uses this activity as its listener: onConfirm calls the presenter's logout,
 * and onLogoutSuccess restarts at LoginActivity. The feedback red point depends on the
 * "setting.feedback.new" key, which goFeedback marks as clicked.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.di.component.DaggerSettingComponent;
import com.norterix.orderscramble.di.module.SettingModule;
import com.norterix.orderscramble.mvp.contract.SettingContract;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.presenter.SettingPresenter;
import com.norterix.orderscramble.mvp.ui.dialog.ConfirmDialog;
import com.norterix.orderscramble.ordercache.AppPreferences;
import com.norterix.orderscramble.util.LoadingHelper;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.SettingContractView, ConfirmDialog.ButtonListener{

    @Nullable
    @BindView(R.id.tv_title)
    TextView tv_title;
    @Nullable
    @BindView(R.id.version)
    TextView tv_version;
    @Nullable
    @BindView(R.id.switchonff)
    ImageView iv_switch;
    @Nullable
    @BindView(R.id.feedback_redpoint)
    ImageView feedback_redpoint;
    @BindView(R.id.position)
    TextView tv_position;
    @BindView(R.id.position_layer)
    View position_layer;
    private int volumeLevel=15;

    @OnClick(R.id.title_back_layout)
    void back(View view){
        finish();
    }
    /**
     * Only shows the dialog. Logging out starts in onConfirm, and onCancel does nothing.
     */
    @OnClick(R.id.exit)
    void onLogout(View view){
        //提示确认弹窗
        new ConfirmDialog(this)
                .setCancelText("取消")
                .setConfirmText("确定")
                .setTitle("确定退出?")
                .setLayoutId(R.layout.dialog_information_setting)
                .setListener(this)
                .show();
    }

    /**
     * A cached value of 0 leads to a request for 1; any other value, not just 1, leads to a
     * request for 0.
     */
    @OnClick(R.id.switchonff)
    void setAudio(View view){
        if(GeneralCache.getIsOpenVoice()==0){
            // The switch stays disabled until showOpenVoice re-enables it, so taps made while
            // the request is pending are ignored.
            iv_switch.setEnabled(false);
            mPresenter.setVoiceState(1);
        }else{
            iv_switch.setEnabled(false);
            mPresenter.setVoiceState(0);
        }
    }

    @OnClick(R.id.version)
    void clickVersion(){
    }

    /**
     * The click is recorded before FeedbackActivity starts, so a later updateFeedbackRedPoint
     * finds it and hides the point.
     */
    @OnClick(R.id.feedback)
    void goFeedback(){
        //清除反馈列表页面的小红点
        GeneralCache.setNewFunctionClickState("setting.feedback.new");
        startActivity(new Intent(this,FeedbackActivity.class));

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSettingComponent
                .builder()
                .appComponent(appComponent)
                .settingModule(new SettingModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    /**
     * The cached voice state is shown first, so the switch is drawn and enabled before the
     * presenter loads the remaining settings.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tv_title.setText("设置");
        showOpenVoice(GeneralCache.getIsOpenVoice());
        mPresenter.loadSettingInfo();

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
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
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
    public void showVersion(String version) {
        // A version of "2.1" is shown as "V.2.1".
        tv_version.setText("V."+version);
    }

    @Override
    public void onLogoutSuccess() {
        // NEW_TASK with CLEAR_TOP clears activities above an existing LoginActivity in its task,
        // and finish closes the settings screen itself.
        Intent intent=new Intent(this,LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Re-enables the switch that setAudio disabled. State 1 shows icon_switchoff, and every other
     * value shows icon_switchon.
     */
    @Override
    public void showOpenVoice(int state) {
        iv_switch.setEnabled(true);
        if(1==state){
            iv_switch.setImageResource(R.mipmap.icon_switchoff);
        }else{
            iv_switch.setImageResource(R.mipmap.icon_switchon);
        }
    }

    @Override
    public void showError(String message) {
        // Uses the application context, so the toast is independent of this activity's lifetime.
        com.norterix.orderscramble.mvp.ui.widget.CustomToast.makeLongToast(BaseApplication.getContext(),message,0).show();
    }

    @Override
    public void onConfirm(Object value) {
        //确定退出
        mPresenter.logout();
    }

    @Override
    public void onCancel(Object value) {
        //取消退出按钮点击
    }

    /**
     * Changes the point only when the AppPreferences flag for "setting.feedback.new" is true;
     * otherwise it keeps its current visibility. With the flag true, a recorded click hides the
     * point and a missing click shows it.
     */
    @Override
    public void updateFeedbackRedPoint() {
        //更新红点展示
        if(AppPreferences.getInstance().anyPropertyTrue(new String[]{"setting.feedback.new"})){
                //如果未点击展示红点
            if(GeneralCache.isClickedNewFunction("setting.feedback.new")){
                feedback_redpoint.setVisibility(View.GONE);
            }else{
                feedback_redpoint.setVisibility(View.VISIBLE);
            }

        }
    }

}
