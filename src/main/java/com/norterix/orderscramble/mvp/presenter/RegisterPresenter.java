/*
 * Drives the registration screen: it checks a phone number and asks the model for an SMS code,
 * then registers with that number, the entered code, the stored invite code and the push
 * registration id. Each request shows loading when subscribed and handles its response on the main
 * thread in doOnNext. Each one is also bound to the view's lifecycle, and its
 * ErrorHandleSubscriber passes stream errors to the injected RxErrorHandler. A successful register
 * caches the user and uploads or marks the push id. It may then start background jobs for delivery
 * staff, clears the login-required flag and moves on to the next screen.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.jess.arms.base.BaseApplication;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.norterix.orderscramble.mvp.contract.RegisterContract;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.model.entity.UserInfoEntity;
import com.norterix.orderscramble.tasks.BackgroundJobService;
import com.norterix.orderscramble.umeng.UmengUtils;
import com.norterix.orderscramble.ordercache.AppPreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class RegisterPresenter extends BasePresenter<RegisterContract.RegisterModel2, RegisterContract.RegisterView> {
    private int requestCount = 0;

    /**
     * Set through setRegisterCode and sent with register; it stays null if setRegisterCode was
     * never called before registering.
     */
    private String inviteCode;
    private RxErrorHandler errorHandler;
    private Application application;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;//用于加载图片的管理类
    private com.jess.arms.integration.AppManager appManager;


    public RegisterPresenter(RegisterContract.RegisterModel2 model, RegisterContract.RegisterView rootView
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
        // Dropping these references after super.onDestroy() keeps the presenter from holding the
        // application, error handler or app manager once the view is torn down.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onCreate(Bundle bundle, Object... args) {
        super.onCreate(bundle, args);
        mRootView.onPresenterCreate();
    }

    public void sendSmsCode(String phoneNumber){
        // Rejects empty input and anything not exactly 11 characters long before any request is
        // made; for example a 10-character "1380013800" shows the toast and returns. Only the
        // length is checked, not whether the characters are digits.
        if(TextUtils.isEmpty(phoneNumber)||phoneNumber.length()!=11){
            mRootView.showToast("请输入正确的手机号");
            return;
        }

        // subscribeOn(io) runs the request off the main thread, and doOnSubscribe shows the
        // loader. observeOn moves the doOnNext and doOnError callbacks to the main thread so they
        // can touch the view, and both of them hide the loader.
        mModel.getSmsCode(phoneNumber)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseRxJson -> {
                    mRootView.hideLoading();
                    if (baseRxJson.isSuccess()) {
                        if (baseRxJson.isSuccess()) {
                            // The countdown starts only on a server-reported success; a failure
                            // response just shows the server's message.
                            mRootView.createCountdownTimer().start();
                            mRootView.onSmsCodeSent();
                            // Stores the finish time for this screen so the timer
                            // can be restored if the screen is recreated.
                            GeneralCache.saveCurrentTimeMillisFinished(mRootView.getActivity());
                        } else {
                            mRootView.showToast(baseRxJson.getMessage());
                        }
                    } else {
                        mRootView.showToast(baseRxJson.getMessage());
                    }
                }).doOnError(throwable -> {
                    mRootView.hideLoading();
                    mRootView.showToast("发送短信失败");
                }).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object o) {
                onResult((BaseJson) o);
            }

            public void onResult(BaseJson baseRxJson) {

            }
        });
    }

    /**
     * Both fields must be non-empty; unlike sendSmsCode, the number's length is not checked here.
     */
    public void register(String mobile, String code){
        if(TextUtils.isEmpty(mobile)){
            mRootView.showToast("请填写手机号");
            return;
        }
        if(TextUtils.isEmpty(code)){
            mRootView.showToast("请填写验证码");
            return;
        }
        String registerId = UmengUtils.getRegisterId();
        // If no push id exists yet, push registration is started but the request still goes out
        // with the empty id; the id is uploaded separately after a successful register.
        if(TextUtils.isEmpty(registerId)){
            new UmengUtils().register();
        }

        mModel.register(mobile,code,inviteCode,registerId).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseRxJson -> {
                    mRootView.hideLoading();
                    if(baseRxJson.isSuccess()){
                        try {

                            UserInfoEntity entity = baseRxJson.getResult();
                            GeneralCache.putUserInfo(entity);
                            // An id that was present at request time was already sent with
                            // register, so it is only marked as uploaded; an empty one leads to a
                            // separate upload through uploadRegisterId.
                            if(TextUtils.isEmpty(registerId)){
                                uploadRegisterId();
                            } else {
                                AppPreferences.getInstance().setRegisterIdUploaded(true);
                            }
                            // 判断是否是配送员，是，启动定时工作
                            if (!TextUtils.isEmpty(GeneralCache.getDiliverymanID())
                                    && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                BackgroundJobService.init(com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(BaseApplication.getContext()).application());
                            }

                            // The flag is cleared and the next screen launched only after the user
                            // is cached. If any step above throws, the catch shows a generic toast
                            // and the next screen is not launched.
                            AppPreferences.getInstance().setLoginRequired(false);
                            mRootView.launchActivity(null);
                        } catch (Exception ex) {
                            mRootView.showToast("服务器开小差了");
                        }
                    } else {
                        mRootView.showToast(baseRxJson.getMessage());
                    }

                }).doOnError(throwable -> {
                    mRootView.hideLoading();
                    mRootView.showToast("网络好像出现了问题");
        }).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object o) {
                onResult((BaseJson) o);
            }

            public void onResult(BaseJson<UserInfoEntity> baseRxJson) {

            }
        });

    }

    /**
     * Must be called before register for the code to be included in that request.
     */
    public void setRegisterCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void uploadRegisterId() {
        // Re-read here because the push registration started in register may have produced an id
        // by now.
        final String registerId = UmengUtils.getRegisterId();
        // Runs on the io scheduler and retries a failed upload up to 3 times with a 2-second delay
        // before the error reaches errorHandler.
        mModel.uploadRegisterId(registerId).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseRxJson) {
                        // The uploaded flag is set only for a non-empty id and a success response,
                        // so an empty id leaves the flag unchanged.
                        if (baseRxJson.isSuccess() && !TextUtils.isEmpty(registerId)) {
                            AppPreferences.getInstance().setRegisterIdUploaded(true);
                        }
                    }
                });
    }

}
