/*
 * Loads one delivery order's detail by serial number and hands it to the view. The request runs on
 * an IO thread, while the loading indicator is shown and hidden on the main thread around it. A
 * successful reply goes to showOrderDetail. A failed reply shows the server message and an error
 * state unless its code is the authority error. A thrown error goes first to the RxErrorHandler
 * and then to ApiError, with this presenter as listener.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.norterix.orderscramble.mvp.contract.DeliveryOrderListDetailContract;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.OrderDetailAllEntity;
import com.norterix.orderscramble.util.ApiError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * ================================================
 * 配单明细
 * ================================================
 */
public class DeliveryOrderListDetailPresenter extends BasePresenter<DeliveryOrderListDetailContract.DeliveryOrderDetailModel, DeliveryOrderListDetailContract.DeliveryOrderDetailView> implements ApiError.ErrorListener {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private AppManager appManager;

    public DeliveryOrderListDetailPresenter(DeliveryOrderListDetailContract.DeliveryOrderDetailModel model, DeliveryOrderListDetailContract.DeliveryOrderDetailView rootView, RxErrorHandler handler, Application application,
                                            ImageLoader imageLoader, AppManager appManager) {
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

    public void loadOrderDetail(String serialNumber) {

        // The first subscribeOn picks the IO thread for the network call. The later
        // subscribeOn(mainThread) sits downstream of doOnSubscribe, so showLoading runs on the
        // main thread.
        mModel.getOrderDetail(serialNumber)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable ->
                        {
                            mRootView.showLoading();

                        }
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<OrderDetailAllEntity>>(errorHandler) {

                    @Override
                    public void onNext(BaseJson<OrderDetailAllEntity> orderDetail) {
                        handleOrderDetailResult(orderDetail);
                    }

                    public void handleOrderDetailResult(BaseJson<OrderDetailAllEntity> orderDetail) {
                        // getResult is read only on success, so a failed reply with no result
                        // never reaches showOrderDetail.
                        if (orderDetail.isSuccess()) {
                            mRootView.showOrderDetail(orderDetail.getResult());
                        } else {
                            //非权限过期，可以自己消化的错误
                            if (!orderDetail.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                                mRootView.showToast(orderDetail.getMessage());
                                mRootView.showError("服务器开小差了~", true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        //根据实际情况，判断接口调用异常的处理
                        new ApiError(t, DeliveryOrderListDetailPresenter.this)
                                .notifyListener();
                    }
                });

    }
}
