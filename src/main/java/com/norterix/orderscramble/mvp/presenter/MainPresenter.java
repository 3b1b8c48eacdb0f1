/*
 * Fetches the main page's data through the model on the io scheduler and applies the results on
 * the main thread, with each chain bound to the view's lifecycle. On creation the profile is
 * fetched twice. One result updates the view's user info and the other shows the status dialog,
 * and both write it into GeneralCache. A work-status change is written to the cache and the view
 * only after the server accepts it. loadMessageCount is marked for ON_RESUME and sets or clears
 * the cached unread flag. Resume and pause pair the location receiver's registration and removal.
 * startCountdown drives a 30-second reminder that reports whole seconds to the view.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.mvp.BasePresenter;
import com.norterix.orderscramble.mvp.contract.MainContract;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.model.entity.MessageCount;
import com.norterix.orderscramble.mvp.model.entity.OrderEntity;
import com.norterix.orderscramble.mvp.model.entity.UserInfoEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter for the main page. It loads the courier profile, work status, orders and unread
 * message count, and owns the reminder banner's countdown timer.
 */
public class MainPresenter extends BasePresenter<MainContract.MainModel2, MainContract.MainView> {
    /**
     * Passed to every ErrorHandleSubscriber and to PermissionUtil.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;
    private com.jess.arms.integration.AppManager appManager;
    /**
     * Only one timer exists at a time. It is replaced in startCountdown and cancelled in onDestroy(), so
     * its ticks stop reaching the view.
     */
    private RemindCountdownTimer countDownTimer;

    public MainPresenter(MainContract.MainModel2 model, MainContract.MainView rootView, RxErrorHandler handler, Application application,
                         com.jess.arms.http.imageloader.ImageLoader imageLoader, com.jess.arms.integration.AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Object... args) {
        super.onCreate(savedInstanceState,args);
        mRootView.initView();
        // The profile is refreshed on creation so the cached user info matches the server before
        // the pages render; the audit status prompts are shown once, here, not on each resume.
        refreshUserInfo();
        loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered on each resume and removed in onPause, so it is active only
        // while the page is in the foreground.
        mRootView.registerLocationReceiver();
        mRootView.updateGpsStatus();
        mRootView.updateTitle();
        mRootView.updateFeedbackRedPoint();
    }

    @Override
    public void onPause() {
        // The receiver is removed before the base class pauses, which mirrors the registration
        // that comes after super.onResume().
        mRootView.unregisterLocationReceiver();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        // Cancelling stops further onTick calls, which would otherwise keep calling the view after
        // destruction.
        if (countDownTimer!=null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 加载骑士个人信息
     */
    public void loadUserInfo(){
        // Here the io subscribeOn is the one nearest the source, so the request runs on io. The
        // main-thread subscribeOn only moves the subscription step above it.
        mModel.getUserInfo()
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//在主线程中执行接下来的操作
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<UserInfoEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<UserInfoEntity> baseJson) {
                        handleResponse(baseJson);
                    }
                    public void handleResponse(BaseJson<UserInfoEntity> baseJson) {
                        // Non-success responses are ignored here without a message; transport
                        // errors go only to the RxErrorHandler.
                        if (baseJson.isSuccess()){
                            GeneralCache.putUserInfo(baseJson.getResult());
                            mRootView.showStatusDialog(baseJson.getResult());
                        }
                    }
                });
    }

    /**
     * 刷新骑士个人信息
     */
    public void refreshUserInfo(){
        mModel.getUserInfo()
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//在主线程中执行接下来的操作
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<UserInfoEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<UserInfoEntity> baseJson) {
                        handleResponse(baseJson);
                    }
                    public void handleResponse(BaseJson<UserInfoEntity> baseJson) {
                        // Same request as loadUserInfo, but the result refreshes the view's user
                        // info instead of opening the status dialog.
                        if (baseJson.isSuccess()){
                            GeneralCache.putUserInfo(baseJson.getResult());
                            mRootView.updateUserInfo(baseJson.getResult());
                        }
                    }
                });
    }

    /**
     * 更新抢单状态
     */
    public void setWorkStatus(final String status){
        // status is captured by the subscriber, so the value that is cached is the one requested,
        // not one read from the response.
        mModel.setWorkStatus(status)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//在主线程中执行接下来的操作
                .doFinally(() ->{
                    // Runs on success, error or disposal, so the loader opened in doOnSubscribe
                    // always closes.
                    mRootView.hideLoading();//最终关闭对话框
                })
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleResponse(baseJson);
                    }
                    public void handleResponse(BaseJson baseJson) {
                        if (baseJson.isSuccess()){
                            GeneralCache.setWorkStatus(status);
                            mRootView.updateWorkingStatus(status);
                        }else{
                            // Failures whose code matches ERROR_AUTHROITY show no message, and any
                            // other failure shows the server message.
                            if(!baseJson.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue()))
                                mRootView.showMessage(baseJson.getMessage());
                        }
                    }
                });
    }

    /**
     * 请求获取拨打电话权限
     */
    public void callPhone(final String phone) {
        PermissionUtil.callPhone(new com.jess.arms.utils.PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                // The dialer opens only after the call permission is granted. A plain denial and a
                // "never ask again" denial give different prompts.
                com.jess.arms.utils.DeviceUtils.openDial(mRootView.getActivity(), phone);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permission) {
                mRootView.showMessage("用户取消操作");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPersissions) {
                mRootView.showToast("请去设置中心设置拨打电话权限");
            }
        }, mRootView.getRxPermissions(), errorHandler);
    }

    /**
     * 加载订单
     */
    public void refreshHomeData(final String pageType){
        // pageType is passed to the model unchanged. On success the result's order list goes to
        // the view, and failure follows the same authority-code rule as setWorkStatus.
        mModel.getOrders(pageType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                        mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//在主线程中执行接下来的操作
                .doFinally(() -> mRootView.hideLoading())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<OrderEntity>>(errorHandler){
                    @Override
                    public void onNext(BaseJson<OrderEntity> baseJson) {
                        handleResponse(baseJson);
                    }

                    public void handleResponse(BaseJson<OrderEntity> baseJson){
                        if (baseJson.isSuccess()){
                            mRootView.showOrders(baseJson.getResult().getOrderList());
                        }else{
                            if(!baseJson.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue()))
                                mRootView.showMessage(baseJson.getMessage());
                        }
                    }
                });
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void loadMessageCount() {
        // GeneralCache.updateLogin() runs before the count request on every resume, whether or not
        // the request succeeds.
        GeneralCache.updateLogin();
        mModel.getMessageCount()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//在主线程中执行接下来的操作
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<MessageCount>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<MessageCount> messageCount) {
                        handleResponse(messageCount);
                    }

                    public void handleResponse(BaseJson<MessageCount> messageCount) {
                        if (messageCount.isSuccess()) {
                            try {
                                // The count arrives as a string. For example "3" sets the unread
                                // flag, while "0" or "-1" clears it. A non-numeric or null count
                                // throws, is printed, and leaves the flag as it was.
                                int count = Integer.parseInt(messageCount.getResult().getCount());
                                if (count > 0) {
                                    GeneralCache.setMessage();
                                } else {
                                    GeneralCache.clearMessage();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Any running timer is cancelled first, so repeated calls restart the countdown rather than
     * stacking timers. Each timer runs 30000 ms and ticks every 1000 ms.
     */
    public void startCountdown(){
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new RemindCountdownTimer(30000,1000,mRootView);
        countDownTimer.start();
    }

    /**
     * Being static, the timer has no hidden reference to the presenter and holds only the view.
     */
    public static class RemindCountdownTimer extends CountDownTimer {

        MainContract.MainView view;

        public RemindCountdownTimer(long millisInFuture,
                                 long countDownInterval,MainContract.MainView view) {
            super(millisInFuture, countDownInterval);
            this.view = view;
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 29,400 ms remaining is shown as 29 seconds.
            view.updateCountdown(millisUntilFinished/1000);
        }
    }
}
