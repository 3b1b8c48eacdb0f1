package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.jess.arms.base.BaseApplication;
import com.jess.arms.c.h;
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

/**
 * Presenter for the settings screen: version display, voice toggle and logout.
 */
public class SettingPresenter extends BasePresenter<SettingContract.SettingModel2, SettingContract.SettingView> {

    private RxErrorHandler errorHandler;
    private Application application;
    private com.jess.arms.http.imageloader.c imageLoader;//用于加载图片的管理类
    private com.jess.arms.b.c appManager;

    public SettingPresenter(SettingContract.SettingModel2 model, SettingContract.SettingView rootView
            , RxErrorHandler handler, Application application, com.jess.arms.http.imageloader.c imageLoader,
            com.jess.arms.b.c appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        d_3.refreshView();
    }

    /**
     * 获取版本名称
     */
    private static String getVersionName() {
        // Starts empty so a failed package lookup or a null version name still shows an empty
        // string rather than null.
        String versionName = "";

        try {
            versionName = BaseApplication.b().getPackageManager().getPackageInfo(BaseApplication.b().getPackageName(), 0).versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public void showVersion() {
        d_3.b(getVersionName());
    }

    public void setOpenVoice(final int openVoice) {
        // The flag is sent as a string, e.g. 1 becomes "1".
        c_3.setOpenVoice(openVoice + "").subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    d_3.e_();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->  d_3.b())
                .compose(h.a(d_3))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseRxJson) {
                        if (baseRxJson.isSuccess()) {
                            // The local cache and the view are updated only after the server
                            // confirms, so a failed request leaves the old setting showing.
                            GeneralCache.setOpenVoice(openVoice);
                            d_3.showOpenVoice(openVoice);
                        } else if (!baseRxJson.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                            d_3.showError(baseRxJson.getMessage());
                        }
                    }
                });
    }

    public void logout(){
        requestLogout();
    }

    private void requestLogout() {
        c_3.logout()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    d_3.e_();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->{
                    d_3.b();
                })
                .compose(h.a(d_3))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseRxJson) {
                        if (baseRxJson.isSuccess()) {
                            // Local session state is cleared only after the server accepts the
                            // logout; a failed request keeps the user logged in.
                            DeviceInfo.loginToken = "";
                            GeneralCache.clearUserInfo();
                            GeneralCache.clearHealthExpiringShown();
                            // Reset so the push register id is uploaded again for the next account
                            // that logs in.
                            AppPreferences.getInstance().setRegisterIdUploaded(false);
                            // Finishes MainActivity before the view is told about the logout.
                            com.jess.arms.c.a_2.b(com.jess.arms.c.a_2.a()).b().b(MainActivity.class);
                            d_3.onLogoutSuccess();
                        } else if (!baseRxJson.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                            d_3.showError(baseRxJson.getMessage());
                        }
                    }
                });
    }

}
