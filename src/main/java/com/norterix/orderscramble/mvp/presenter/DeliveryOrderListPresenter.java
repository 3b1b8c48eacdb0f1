/*
 * Fetches the day's delivered orders for a team and shows them in a list whose items open a detail
 * screen. init must run first to build the DeliveredOrderAdapter over deliveredList and register
 * this presenter as its click listener. getData then fetches on an IO thread, with loading shown
 * and hidden on the main thread. A reply becomes one of three states: a non-empty list with a
 * counted title, an empty tip, or a retry tip with the error image flag set. A tapped item passes
 * its serial number to DeliveryOrderListDetailActivity.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.norterix.orderscramble.mvp.contract.DeliveryOrderListContract;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.DeliveredEntity;
import com.norterix.orderscramble.mvp.model.entity.DeliveredListEntity;
import com.norterix.orderscramble.mvp.ui.activity.DeliveryOrderListDetailActivity;
import com.norterix.orderscramble.mvp.ui.adapter.DeliveredOrderAdapter;
import com.norterix.orderscramble.util.ApiError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * ================================================
 * 配单列表
 * ================================================
 */
public class DeliveryOrderListPresenter extends BasePresenter<DeliveryOrderListContract.DeliveryOrderListModel2, DeliveryOrderListContract.DeliveryOrderListView> implements DefaultAdapter.OnRecyclerViewItemClickListener, ApiError.ErrorListener {

    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private AppManager appManager;

    /**
     * This list is handed to the adapter in init, and item clicks read entries from it.
     */
    private List<DeliveredEntity> deliveredList = new ArrayList<>();
    /**
     * Created by init and reused by every getData reply.
     */
    private DefaultAdapter adapter;

    public DeliveryOrderListPresenter(DeliveryOrderListContract.DeliveryOrderListModel2 model, DeliveryOrderListContract.DeliveryOrderListView rootView,
                                      RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * Must run before getData, since onNext passes results to adapter and would fail if
     * it were still null.
     */
    public void init() {
        adapter = new DeliveredOrderAdapter(deliveredList);

        adapter.setOnItemClickListener(this);
        mRootView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * @param teamCode 获取用户当前对应的配送单数量
     */
    public void getData(String teamCode) {
        // The IO subscribeOn governs the network call. The later main-thread subscribeOn makes
        // doOnSubscribe, and so showLoading, run on the main thread. doFinally hides loading on
        // completion, error or disposal.
        mModel.getDeliveredList(teamCode)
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
                .subscribe(new ErrorHandleSubscriber<BaseJson<DeliveredListEntity>>(errorHandler) {

                    @Override
                    public void onNext(BaseJson<DeliveredListEntity> deliveredPagedEntities) {
                        handleDeliveredListResult(deliveredPagedEntities);
                    }

                    public void handleDeliveredListResult(BaseJson<DeliveredListEntity> deliveredPagedEntities) {
                        if (deliveredPagedEntities.isSuccess()) {
                            // A success with a null or empty list falls to the empty branch, so
                            // the title changes only when there is at least one entry; for three
                            // entries the label is followed by (3).
                            if (deliveredPagedEntities.getResult().getDeliveredList() != null && deliveredPagedEntities.getResult().getDeliveredList().size() > 0) {
                                mRootView.hideTip();
                                adapter.setData(deliveredPagedEntities.getResult().getDeliveredList());
                                mRootView.setTitle("今日配单(" + deliveredPagedEntities.getResult().getDeliveredList().size() + ")");
                            } else {
                                //非权限过期，可以自己消化的错误
                                if (!deliveredPagedEntities.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                                    mRootView.showTip("空空的......");
                                    mRootView.showEmptyImage(false);
                                }
                            }
                        } else {
                            mRootView.showTip("服务器开小差了,点击重试");
                            mRootView.showEmptyImage(true);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError lets the RxErrorHandler see the failure before the view
                        // switches to the retry tip with the error image flag set.
                        super.onError(t);
                        mRootView.showTip("网络好像出现了问题,点击重试");
                        mRootView.showEmptyImage(true);
                    }
                });

    }


    @Override
    public void onItemClick(View view, int position, int id) {
        Intent intent = new Intent(mRootView.getActivity(), DeliveryOrderListDetailActivity.class);
        intent.putExtra("intent_request_serialnumber", deliveredList.get(id - 1).getSerialNumber());
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }
}
