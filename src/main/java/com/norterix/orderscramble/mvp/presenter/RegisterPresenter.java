package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.jess.arms.base.BaseApplication;
import com.jess.arms.c.h;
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

/**
 * Presenter for phone-number registration: sends the SMS code, registers with the push register id
 * and invite code, then records login state.
 */
public class RegisterPresenter extends BasePresenter<RegisterContract.RegisterModel2, RegisterContract.RegisterView> {
    private int requestCount = 0;

    private String inviteCode;
    private RxErrorHandler errorHandler;
    private Application application;
    private com.jess.arms.http.imageloader.c imageLoader;//用于加载图片的管理类
    private com.jess.arms.b.c appManager;


    public RegisterPresenter(RegisterContract.RegisterModel2 model, RegisterContract.RegisterView rootView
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
        // Dropping these references after super.b() keeps the presenter from holding the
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
    public void a(Bundle bundle, Object... args) {
        super.a(bundle, args);
        d_3.onPresenterCreate();
    }

    public void sendSmsCode(String phoneNumber){
        // Only 11-character numbers reach the server; null, empty or any other length is rejected
        // locally with a toast.
        if(TextUtils.isEmpty(phoneNumber)||phoneNumber.length()!=11){
            d_3.b("请输入正确的手机号");
            return;
        }

        c_3.getSmsCode(phoneNumber)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Runs on subscription so the loading indicator shows before the request
                    // starts; each branch below must hide it again.
                    d_3.e_();
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseRxJson -> {
                    d_3.b();
                    if (baseRxJson.isSuccess()) {
                        if (baseRxJson.isSuccess()) {
                            d_3.getCountDownTimer().start();
                            d_3.onSmsCodeSent();
                            // Stores the finish time under the view's countdown tag so the timer
                            // can be restored if the screen is recreated.
                            GeneralCache.saveCurrentTimeMillisFinished(d_3.getCountDownTag());
                        } else {
                            d_3.b(baseRxJson.getMessage());
                        }
                    } else {
                        d_3.b(baseRxJson.getMessage());
                    }
                }).doOnError(throwable -> {
                    d_3.b();
                    d_3.b("发送短信失败");
                }).compose(h.a(d_3)).subscribe(new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object o) {
                onResult((BaseJson) o);
            }

            public void onResult(BaseJson baseRxJson) {

            }
        });
    }

    public void register2(String mobile, String code){
        if(TextUtils.isEmpty(mobile)){
            d_3.b("请填写手机号");
            return;
        }
        if(TextUtils.isEmpty(code)){
            d_3.b("请填写验证码");
            return;
        }
        // The register id is read before registering; when it is still empty a push registration
        // is started, but this request is sent with the empty value.
        String registerId = UmengUtils.getRegisterId();
        if(TextUtils.isEmpty(registerId)){
            new UmengUtils().register();
        }

        c_3.register(mobile,code,inviteCode,registerId).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    d_3.e_();
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseRxJson -> {
                    d_3.b();
                    if(baseRxJson.isSuccess()){
                        try {

                            UserInfoEntity entity = baseRxJson.getResult();
                            GeneralCache.putUserInfo(entity);
                            // An empty id at request time means the server does not have it yet,
                            // so it is uploaded separately once the user info is cached.
                            if(TextUtils.isEmpty(registerId)){
                                uploadRegisterId();

                                // 判断是否是配送员，是，启动定时工作
                                if (!TextUtils.isEmpty(GeneralCache.getDiliverymanID())
                                        && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                    BackgroundJobService.schedule(com.jess.arms.c.a_2.b(BaseApplication.b()).a());
                                }
                            } else {
                                // The id went with the register request, so it is marked uploaded
                                // without a separate call.
                                AppPreferences.getInstance().setRegisterIdUploaded(true);
                            }

                            // Cleared only after the user info is cached; any exception in this
                            // block shows a server error instead of finishing.
                            AppPreferences.getInstance().setLoginRequired(false);
                            d_3.a(null);
                        } catch (Exception ex) {
                            d_3.b("服务器开小差了");
                        }
                    } else {
                        d_3.b(baseRxJson.getMessage());
                    }

                }).doOnError(throwable -> {
                    d_3.b();
                    d_3.b("网络好像出现了问题");
        }).compose(h.a(d_3)).subscribe(new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object o) {
                onResult((BaseJson) o);
            }

            public void onResult(BaseJson<UserInfoEntity> baseRxJson) {

            }
        });

    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void uploadRegisterId() {
        // Re-read here because the push registration started in register2 may have produced an id
        // by now.
        final String registerId = UmengUtils.getRegisterId();
        c_3.uploadRegisterId(registerId).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(h.a(d_3))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseRxJson) {
                        // The uploaded flag is set only when the server accepts and the id was
                        // non-empty, so an empty id is retried on a later upload.
                        if (baseRxJson.isSuccess() && !TextUtils.isEmpty(registerId)) {
                            AppPreferences.getInstance().setRegisterIdUploaded(true);
                        }
                    }
                });
    }

}
