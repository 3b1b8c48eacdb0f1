/*
 * Fetches one system notification by the id the view supplies and moves the view through its
 * loading, content and error states. Every onResume starts a new request, so coming back to the
 * screen reloads the detail, while onCreate only asks the view to set itself up. The request runs
 * on the IO scheduler and is bound to the view's lifecycle. Its result is handled on the main
 * thread, where a successful body is stored in the message field and shown. onDestroy drops the
 * injected helpers after the base class has torn down.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;
import android.os.Bundle;

import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.norterix.orderscramble.mvp.contract.MessageDetailContract;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.SysMessage;
import com.norterix.orderscramble.util.ApiError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 消息详情
 */
public class MessageDetailPresenter
        extends BasePresenter<MessageDetailContract.MessageDetailModel2, MessageDetailContract.MessageDetailContractView> implements ApiError.ErrorListener {
    private RxErrorHandler errorHandler;
    private Application application;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;
    private com.jess.arms.integration.AppManager appManager;
    /**
     * Set from the response body in handleDetailResult; it is package-visible and not read
     * anywhere else in this class.
     */
    SysMessage message;

    public MessageDetailPresenter(MessageDetailContract.MessageDetailModel2 model, MessageDetailContract.MessageDetailContractView view, RxErrorHandler errorHandler, Application application,
                                  com.jess.arms.http.imageloader.ImageLoader imageLoader, com.jess.arms.integration.AppManager appManager) {
        super(model, view);
        this.errorHandler = errorHandler;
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
        // Runs on every resume, including the first one after onCreate, so the detail is fetched
        // again each time the screen comes back.
        loadDetail();
    }

    public void loadDetail() {
        mRootView.showLoading();
        // The id is read from the view when the request is made, and the same getNotifyId value is
        // later set on the returned message.
        mModel.getMessageDetail(mRootView.getNotifyId())
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object object) {
                        handleDetailResult((BaseJson<SysMessage>) object);

                    }

                    public void handleDetailResult(BaseJson<SysMessage> baseJson) {
                        mRootView.hideLoading();
                        if (baseJson.isSuccess()) {
                            mRootView.showContent();
                            // A null result makes setSystemNotifyId throw. The exception is caught
                            // below, which shows the error view with its flag true and a toast
                            // instead of an empty detail.
                            try {
                                message = baseJson.getResult();
                                message.setSystemNotifyId(mRootView.getNotifyId());
                                mRootView.showDetail(message);
                                // Reached only if showDetail returned without throwing.
                                mRootView.markResultOk();
                            } catch (Exception e) {
                                mRootView.showErrorView("服务器开小差了,点击刷新", true);
                                mRootView.showMessage("服务器数据异常");
                            }

                        } else {
                            // A non-success body shows the error view and a toast unless its code
                            // equals the ERROR_AUTHROITY value; for that code nothing is shown
                            // here.
                            if (!baseJson.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                                mRootView.showErrorView("服务器开小差了,点击刷新", true);
                                mRootView.showMessage("服务器数据异常");
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The shared RxErrorHandler sees the error first. Then loading is hidden
                        // and the network error view and toast are shown.
                        super.onError(e);
                        mRootView.hideLoading();
                        mRootView.showErrorView("网络好像出现了问题,点击刷新", true);
                        mRootView.showMessage("请求服务器错误");
                    }
                });
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Object... args) {
        super.onCreate(savedInstanceState, args);
        mRootView.initView();
    }

}
