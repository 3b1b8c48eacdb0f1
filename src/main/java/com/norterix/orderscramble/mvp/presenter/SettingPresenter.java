/*
 * Backs the settings screen: it shows the installed version name, toggles voice prompts on the
 * server and logs out. Both network calls show loading on subscribe, hide it in doFinally and are
 * bound to the view's lifecycle. A failure whose code is the authority error is skipped silently,
 * while other failures show the server's message. Local state, whether the voice setting or the
 * cached session, changes only after the server reports success.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.jess.arms.base.BaseApplication;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.norterix.orderscramble.mvp.contract.SettingContract;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.ui.activity.MainActivity;
import com.norterix.orderscramble.util.DeviceInfo;
import com.norterix.orderscramble.ordercache.AppPreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class SettingPresenter extends BasePresenter<SettingContract.SettingContractModel, SettingContract.SettingContractView> {

    private RxErrorHandler errorHandler;
    private Application application;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;//用于加载图片的管理类
    private com.jess.arms.integration.AppManager appManager;

    public SettingPresenter(SettingContract.SettingContractModel model, SettingContract.SettingContractView rootView
            , RxErrorHandler handler, Application application, com.jess.arms.http.imageloader.ImageLoader imageLoader,
            com.jess.arms.integration.AppManager appManager) {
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

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the feedback indicator on every resume, not only on first display.
        mRootView.updateFeedbackRedPoint();
    }

    /**
     * 获取版本名称
     */
    private static String getVersionName() {
        // Starts as "" so a lookup that throws, such as for a package name that is not found, also
        // yields an empty string. A null or empty versionName returns "" as well, so this method
        // never returns null.
        String versionName = "";

        try {
            versionName = BaseApplication.getContext().getPackageManager().getPackageInfo(BaseApplication.getContext().getPackageName(), 0).versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public void loadSettingInfo() {
        mRootView.showVersion(getVersionName());
    }

    public void setVoiceState(final int openVoice) {
        // The int is sent as its decimal string, for example 1 becomes "1"; the same int is cached
        // and shown only if the server accepts it.
        mModel.setOpenVoice(openVoice + "").subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->  mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseRxJson) {
                        if (baseRxJson.isSuccess()) {
                            GeneralCache.setOpenVoice(openVoice);
                            mRootView.showOpenVoice(openVoice);
                        } else if (!baseRxJson.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                            mRootView.showError(baseRxJson.getMessage());
                        }
                    }
                });
    }

    /**
     * Public entry point; the request itself lives in requestLogout.
     */
    public void logout(){
        requestLogout();
    }

    private void requestLogout() {
        mModel.logout()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->{
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseRxJson) {
                        // On success the token, user cache and health-expiring flag are cleared,
                        // and the register-id flag is reset to false so the id reads as not
                        // uploaded for the next session. MainActivity is closed before the view is
                        // told that logout finished.
                        if (baseRxJson.isSuccess()) {
                            DeviceInfo.token = "";
                            GeneralCache.clearUserInfo();
                            GeneralCache.clearHealthExpiringShown();
                            AppPreferences.getInstance().setRegisterIdUploaded(false);
                            com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(com.jess.arms.utils.ArmsUtils.getContext()).appManager().killActivity(MainActivity.class);
                            mRootView.onLogoutSuccess();
                        } else if (!baseRxJson.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                            mRootView.showError(baseRxJson.getMessage());
                        }
                    }
                });
    }

}
