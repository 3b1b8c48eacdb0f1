/*
 * Loads pages of historical orders through the model and hands them to the view, either appended
 * as more rows by loadOrders or replacing the list from page 1 by refreshOrders. Both methods run
 * the model request on an io thread, deliver results on the main thread, and bind the stream to
 * the view's lifecycle so it is dropped when the view goes away. A successful, non-null result
 * goes to showMoreOrders or showRefreshedOrders. A bad result or a request error hides loading and
 * shows the error view. The shared error handler and other helpers are released in onDestroy.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;
import android.os.Bundle;

import com.jess.arms.mvp.BasePresenter;
import com.norterix.orderscramble.mvp.contract.HistoricalOrdersContract;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.HistoryOrderListEntity;
import com.norterix.orderscramble.mvp.model.entity.HistoryOrderRequestEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class HistoricalOrdersPresenter extends BasePresenter<HistoricalOrdersContract.HistoricalOrdersModel2, HistoricalOrdersContract.HistoricalOrdersContractView> {

    /**
     * Passed to both ErrorHandleSubscribers, so request errors also reach the app-wide
     * RxErrorHandler after the view has been updated.
     */
    private RxErrorHandler errorHandler;
    private Application application;

    private com.jess.arms.http.imageloader.ImageLoader imageLoader;
    private com.jess.arms.integration.AppManager appManager;

    public HistoricalOrdersPresenter(HistoricalOrdersContract.HistoricalOrdersModel2 model, HistoricalOrdersContract.HistoricalOrdersContractView view, RxErrorHandler rxErrorHandler,
                                     Application application, com.jess.arms.http.imageloader.ImageLoader imageLoader, com.jess.arms.integration.AppManager appManager) {
        super(model, view);
        this.errorHandler = rxErrorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * On attach, the view's initViews() is called once before any request is made.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, Object... args) {
        super.onCreate(savedInstanceState, args);
        mRootView.initViews();
    }

    /**
     * Releases the injected helpers after the base teardown, so nothing may use them once onDestroy() has
     * run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Fetches the page described by requestEntity exactly as given and never changes its page
     * number, so the caller must advance the page between calls. Rows are appended through
     * showMoreOrders.
     */
    public void loadOrders(HistoryOrderRequestEntity requestEntity){

        mModel.getHistoryOrders(requestEntity)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The model's stream is typed as Object, so each item is cast to the
                        // response wrapper before it is inspected.
                        BaseJson<HistoryOrderListEntity> result = (BaseJson<HistoryOrderListEntity>) o;
                        handleResult(result);
                    }

                    private void handleResult(BaseJson<HistoryOrderListEntity> result) {
                        // A missing result is handled like a failure. Either way the view gets hideLoading()
                        // then showErrorView() and no rows.
                        if (result.getResult() == null || !result.isSuccess()) {

                            mRootView.hideLoading();
                            mRootView.showErrorView();
                        }else {
                            mRootView.showMoreOrders(result.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                        // Updates the view the same way as a bad result in handleResult, then
                        // super.onError hands the throwable to the shared RxErrorHandler.
                        mRootView.hideLoading();
                        mRootView.showErrorView();
                        super.onError(t);

                    }
                });
    }

    public void refreshOrders(HistoryOrderRequestEntity requestEntity){

        // Resets the caller's own request object to page 1, so that object still holds page 1
        // after the call. A following loadOrders with the same object fetches page 1 again unless
        // the caller advances it.
        requestEntity.setPageNumber(1);
        mModel.getHistoryOrders(requestEntity)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson<HistoryOrderListEntity> result = (BaseJson<HistoryOrderListEntity>) o;
                        handleResult(result);
                    }

                    private void handleResult(BaseJson<HistoryOrderListEntity> result) {
                        // Same rule as loadOrders: a failed or empty response never reaches
                        // showRefreshedOrders.
                        if (result.getResult() == null || !result.isSuccess()) {

                            mRootView.hideLoading();
                            mRootView.showErrorView();
                        }else {
                            mRootView.showRefreshedOrders(result.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                        mRootView.hideLoading();
                        mRootView.showErrorView();
                        super.onError(t);

                    }
                });
    }

}
