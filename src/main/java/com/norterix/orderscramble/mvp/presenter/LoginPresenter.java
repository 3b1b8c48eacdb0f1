/*
 * Runs the phone-number login screen by checking input locally, then calling the model's
 * verify-code, login and register-code requests on the io scheduler and handling their results on
 * the main thread. Results are acted on in the doOnNext and doOnError steps, and errors also reach
 * the RxErrorHandler through ErrorHandleSubscriber. Each chain is bound to the view's lifecycle. A
 * successful login caches the returned user info, may start the background job service, opens
 * MainActivity and closes the login screen. Camera access for scanning goes through
 * PermissionUtil, which reports the result back to the view.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.jess.arms.base.BaseApplication;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.mvp.BasePresenter;
import com.norterix.orderscramble.mvp.contract.LoginContract;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.model.entity.UserInfoEntity;
import com.norterix.orderscramble.mvp.model.entity.VerifyResult;
import com.norterix.orderscramble.mvp.ui.activity.MainActivity;
import com.norterix.orderscramble.mvp.ui.activity.RegisterActivity;
import com.norterix.orderscramble.ordercache.AppPreferences;
import com.norterix.orderscramble.tasks.BackgroundJobService;
import com.norterix.orderscramble.umeng.UmengUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class LoginPresenter extends BasePresenter<LoginContract.LoginModel2, LoginContract.LoginView> {
    /**
     * Passed to every ErrorHandleSubscriber and to PermissionUtil, so request and permission
     * errors are routed through it.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;
    private com.jess.arms.integration.AppManager appManager;

    public LoginPresenter(LoginContract.LoginModel2 model, LoginContract.LoginView rootView
            , RxErrorHandler handler, Application application, com.jess.arms.http.imageloader.ImageLoader imageLoader
            , com.jess.arms.integration.AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These references are dropped after the base class tears down, so the presenter keeps
        // none of them once the view is destroyed.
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
    public void onCreate(Bundle savedInstanceState, Object... args) {
        super.onCreate(savedInstanceState,args);
        // View setup runs from the presenter's onCreate, after the base class has handled it,
        // before any request can be made.
        mRootView.initView();
    }


    /**
     * Only the length is checked, so the phone must be exactly 11 characters: "1380013800" (10)
     * shows a toast and sends nothing. TextUtils.isEmpty catches null before length() is called.
     */
    public void sendVerifyCode(String phone){
        if (TextUtils.isEmpty(phone)||phone.length()!=11){
            mRootView.showToast("请输入正确的手机号");
            return;
        }
        mModel
                .requestVerifyCode(phone)
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This step sits below subscribeOn(io), so showLoading runs on the thread
                        // that calls subscribe, not on the io thread.
                        mRootView.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//在主线程中执行接下来的操作
                .doOnNext(baseJson -> {
                    mRootView.hideLoading();
                    if (baseJson.isSuccess()){
                        // A successful send starts the view's resend countdown, opens the keyboard
                        // for code entry and records the current time in GeneralCache.
                        mRootView.createCountDownTimer().start();
                        mRootView.showSoftKeyboard();
                        GeneralCache.saveCurrentTimeMillisFinished(mRootView.getContext());
                    }else{
                        // A server-side rejection shows the server's own message rather than a
                        // fixed text.
                        mRootView.showMessage(baseJson.getMessage());
                    }
                })
                .doOnError(e -> {
                    // Network or parse failures hide the loader and show a fixed toast here; the
                    // error then continues down to the ErrorHandleSubscriber and its
                    // RxErrorHandler.
                    mRootView.hideLoading();
                    mRootView.showToast("发送短信失败");
                })
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleResponse(baseJson);
                    }
                    public void handleResponse(BaseJson baseJson) {

                    }
                });
    }

    /**
     * code selects the login mode, and an empty verifyCode is rejected only for "1" and "0", each
     * with its own toast. For code "2" with verifyCode "", the request is still sent.
     */
    public void login(String phone, String verifyCode, String code){
        if (TextUtils.isEmpty(phone)||phone.length()!=11){
            mRootView.showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)&& TextUtils.equals("1",code)){
            mRootView.showToast("手机号或密码不正确");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)&& TextUtils.equals("0",code)){
            mRootView.showToast("请输入正确的验证码");
            return;
        }
        // The id is read once and captured. If it is empty, the Umeng registration below does not
        // change this local, so this login request still carries the empty value.
        final String registerId = UmengUtils.getRegisterId();
        if (TextUtils.isEmpty(registerId)){
            UmengUtils umengUtils = new UmengUtils();
            umengUtils.register();
        }
        mModel.login(phone,verifyCode,registerId,code)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())//在主线程中执行接下来的操作
                .doOnNext(baseJson -> {
                    mRootView.hideLoading();
                    if (baseJson.isSuccess()){
                        try{
                            // The user info is cached first, because the courier-id check below
                            // reads from GeneralCache.
                            GeneralCache.putUserInfo(baseJson.getResult());
                            // The registered flag is set only when a push id was already present.
                            // Either way, on API 21 and above, the background job is started once a
                            // courier id is cached.
                            if (!TextUtils.isEmpty(registerId)){
                                AppPreferences.getInstance().setRegisterIdUploaded(true);
                            }
                            if (!TextUtils.isEmpty(GeneralCache.getDiliverymanID()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                BackgroundJobService.init(com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(BaseApplication.getContext()).application());
                            }
                            // Every branch opens MainActivity on the grab page and closes the
                            // login screen. "1", "4", "5" and "6" also post an EventBus event
                            // tagged by status: "6" reuses the "4" tag, and "5" sends the auditing
                            // reason as its payload. Any other status posts nothing. A null status
                            // or null result throws inside this try.
                            switch (baseJson.getResult().getDiliverymanStatus()) {
                                case "1":
                                    MainActivity.start(MainActivity.pageTypeGrab,mRootView.getContext());
                                    EventBus.getDefault().post("", "jumpbyDiliverymanStatus_st1");
                                    mRootView.killMyself();
                                    break;
                                case "4":
                                    MainActivity.start(MainActivity.pageTypeGrab,mRootView.getContext());
                                    EventBus.getDefault().post("", "jumpbyDiliverymanStatus_st4");
                                    mRootView.killMyself();
                                    break;
                                case "5":
                                    MainActivity.start(MainActivity.pageTypeGrab,mRootView.getContext());
                                    EventBus.getDefault().post(baseJson.getResult().getAuditingReson(), "jumpbyDiliverymanStatus_st5");
                                    mRootView.killMyself();
                                    break;
                                case "6":
                                    MainActivity.start(MainActivity.pageTypeGrab,mRootView.getContext());
                                    EventBus.getDefault().post("", "jumpbyDiliverymanStatus_st4");
                                    mRootView.killMyself();
                                    break;
                                default:
                                    MainActivity.start(MainActivity.pageTypeGrab,mRootView.getContext());
                                    mRootView.killMyself();
                                    break;
                            }
                            // Reached only if nothing above threw, so a failed success path leaves
                            // this flag unchanged even if MainActivity was already started.
                            AppPreferences.getInstance().setLoginRequired(false);
                        }catch (Exception e){
                            // Catches any exception from the success branch, for example a null
                            // result or null courier status, and replaces it with a generic toast.
                            mRootView.showToast("服务器开小差了");
                        }
                    }else{
                        mRootView.showToast(baseJson.getMessage());
                    }
                })
                .doOnError(e -> {
                    mRootView.hideLoading();
                    mRootView.showToast("网络好像出现了问题");
                })
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<UserInfoEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<UserInfoEntity> baseJson) {
                        handleResponse(baseJson);
                    }
                    public void handleResponse(BaseJson<UserInfoEntity> baseJson) {

                    }
                });
    }

    /**
     * 验证注册码
     */
    public void checkRegisterCode(String registerCode){
        // The code must be exactly 5 characters: "AB12" gets the length toast, and null or "" gets
        // the empty toast. Neither case sends a request.
        if (TextUtils.isEmpty(registerCode)){
            mRootView.showToast("请输入注册码");
        }else if (registerCode.length()!=5){
            mRootView.showToast("注册码长度不正确");
        }else{
            // The two subscribeOn calls split the threads. The subscription hops to the main
            // thread first, so showLoading runs there, and then hops to io, where the request
            // itself runs.
            mModel.checkRegisterCode(registerCode)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> mRootView.showLoading())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())//在主线程中执行接下来的操作
                    .doOnNext(baseJson -> {
                        // Registration opens only when the result carries a non-empty team code.
                        // That team code, not the code the user typed, is passed on as the
                        // "RegisterCode" extra.
                        if (baseJson.isSuccess()&&baseJson.getResult()!=null&&!TextUtils.isEmpty(baseJson.getResult().getTeamCode())
                                ){
                            Intent intent = new Intent(mRootView.getContext(),RegisterActivity.class);
                            intent.putExtra("RegisterCode",baseJson.getResult().getTeamCode());
                            mRootView.launchActivity(intent);
                        }else{
                            mRootView.showToast(baseJson.getMessage());
                        }
                    })
                    .doOnError(e -> {
                        mRootView.hideLoading();
                        mRootView.showToast("网络好像出现了问题");
                    })
                    .doFinally(() ->{
                        // doFinally runs on success, error or disposal, so the loader always
                        // closes; on error this is a second hideLoading after the one in
                        // doOnError.
                        mRootView.hideLoading();//最终关闭对话框
                    })
                    .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson<VerifyResult>>(errorHandler) {
                        @Override
                        public void onNext(BaseJson<VerifyResult> baseJson) {
                            handleResponse(baseJson);
                        }
                        public void handleResponse(BaseJson<VerifyResult> baseJson) {

                        }
                    });
        }
    }

    /**
     * 请求获取相机权限
     */
    public void startScan() {
        // Granted permission opens the scanner; a plain denial shows a toast, and a "never ask
        // again" denial shows a message pointing to the settings.
        PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                mRootView.openScanner();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permission) {
                mRootView.showToast("权限获取失败");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPersissions) {
                mRootView.showMessage("请到设置中心手动开启相机权限");
            }
        }, mRootView.getRxPermissions(), errorHandler);
    }



}
