/*
 * Drives an order-list screen: it sends model requests for the order list, order counts, exception
 * lists, exception reports, order status updates and the work status, and passes each reply to the
 * OrderListView. Every request uses one Rx chain: the call runs on the io scheduler, the view
 * hooks run on the main thread, and the subscription is bound to the view's lifecycle. Each
 * BaseJson reply is then split into success, the ERROR_AUTHROITY code (no view call here) and
 * other errors. A successful list load always triggers requestOrderCount, and goToWork updates the
 * cached work status before reloading the grab page. The no-argument requestOrderList only has a
 * page type once setPageType has been called; before that it passes null.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.mvp.BasePresenter;
import com.norterix.orderscramble.mvp.contract.OrderListContract;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.model.entity.OrderCountEntity;
import com.norterix.orderscramble.mvp.model.entity.OrderEntity;
import com.norterix.orderscramble.mvp.model.entity.OrderExceptionsEntity;
import com.norterix.orderscramble.mvp.ui.activity.MainActivity;
import com.norterix.orderscramble.mvp.ui.activity.ReviewActivity;
import com.norterix.orderscramble.mvp.ui.dialog.ConfirmDialog;
import com.norterix.orderscramble.util.ApiError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * The host activity from mRootView is cast to MainActivity in goToWork and callPhone, so those two
 * methods work only when the view lives in a MainActivity. errorHandler is handed to every
 * ErrorHandleSubscriber below and to PermissionUtil.callPhone.
 */
public class OrderListPresenter extends BasePresenter<OrderListContract.OrderListContractModel, OrderListContract.OrderListView> implements ApiError.ErrorListener {
    private RxErrorHandler errorHandler;
    private Application application;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;
    private com.jess.arms.integration.AppManager appManager;

    public OrderListPresenter(OrderListContract.OrderListContractModel model, OrderListContract.OrderListView rootView, RxErrorHandler errorHandler, Application application, com.jess.arms.http.imageloader.ImageLoader imageLoader, com.jess.arms.integration.AppManager appManager) {
        super(model,rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }
    @Override
    public void onDestroy() {
        // Drops the injected references after the base class has done its own teardown.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Object... args) {
        super.onCreate(savedInstanceState, args);
    }

    /**
     * The page type the view set last; requestOrderList() loads that page.
     */
    private String pageType;

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void requestOrderList() {
        // Delegates with the stored pageType, which is null until setPageType has been called.
        requestOrderList(pageType);
    }

    /**
     * 获取订单列表
     */
    public void requestOrderList(String type) {
        // The first subscribeOn(io) decides where the request itself runs. The later
        // subscribeOn(main) decides where doOnSubscribe runs, so mRootView.showLoading() is called on the
        // main thread. Keep this order when editing the chain.
        mModel.getOrderList(type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after onNext and onError, and also when the lifecycle binding
                    // disposes the request, so the loading indicator is hidden on every outcome.
                    mRootView.hideLoading();
                })
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<OrderEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<OrderEntity> baseJson) {
                        if (baseJson.isSuccess()) {
                            // The count is refreshed on every successful load, before the code
                            // chooses which view to show, so the counts stay in step with the
                            // list.
                            requestOrderCount();
                            // TextUtils.equals treats null as unequal to "1". Only when the cached
                            // work status and the view's list type are both "1" is the work-status
                            // view shown, and then the returned orders are ignored even if some
                            // came back.
                            if (TextUtils.equals(GeneralCache.getWorkStatus(), "1") && TextUtils.equals(mRootView.getListType(), "1")) {
                                mRootView.showWorkStatusView();
                            } else {
                                // A null list and an empty list both lead to the empty state. For
                                // example, a reply with orderList = [] calls showEmpty() rather
                                // than showOrderList().
                                if (baseJson.getResult().getOrderList() == null || baseJson.getResult().getOrderList().size() == 0) {
                                    mRootView.showEmpty();
                                } else {
                                    mRootView.showOrderList(baseJson.getResult().getOrderList());
                                }
                            }
                        } else {
                            // Replies carrying the ERROR_AUTHROITY code get no view call here. Any
                            // other failure code clears the list to the empty state and then shows
                            // the server message.
                            if (!baseJson.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                                mRootView.showEmpty();
                                mRootView.showError(baseJson.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Overriding onError replaces ErrorHandleSubscriber's default handling for
                        // this request, so a failed call shows the retry message instead.
                        mRootView.showNetworkError("好像没有网哦，点击重试");
                    }
                });
    }

    /**
     * 抢单
     */
    public void grabOrder(String orderId) {
        // Unlike requestOrderList, this chain does not override onError, so transport failures go
        // to the errorHandler's default handling.
        mModel.grabOrder(orderId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<OrderCountEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<OrderCountEntity> baseJson) {
                        if (baseJson.isSuccess()) {
                            // The view receives the result before the toast is shown. The toast
                            // uses the server message when there is one, and the fixed text
                            // otherwise.
                            mRootView.onGrabSuccess(baseJson.getResult());
                            if (baseJson.getMessage() != null && !TextUtils.isEmpty(baseJson.getMessage())) {
                                mRootView.showSuccess(baseJson.getMessage());
                            } else {
                                mRootView.showSuccess("抢单成功");
                            }
                        } else {
                            if (!baseJson.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                                // The failure code decides the action. 1009 opens a ConfirmDialog
                                // whose confirm button starts ReviewActivity with (false, false).
                                // 1008 starts it directly with (false, true), and 1002 with (true,
                                // true). onGrabFailed() is called only for codes outside these
                                // three, together with the server message.
                                switch (baseJson.getCode()) {
                                    case "1009":    //认证未通过
                                        new ConfirmDialog(mRootView.getHostActivity())
                                                .setTitle("抱歉，您的认证未通过审核！")
                                                .setConfirmText("重新认证")
                                                .setSubTitle(baseJson.getMessage())
                                                .setListener(new ConfirmDialog.ButtonListener() {
                                                    // Cancel adds nothing of its own, so the grab simply
                                                    // stays failed without an onGrabFailed() call.
                                                    @Override
                                                    public void onCancel(Object record) {
                                                    }

                                                    @Override
                                                    public void onConfirm(Object record) {
                                                        //重新认证
                                                        ReviewActivity.startReview(mRootView.getHostActivity(), false, false);
                                                    }
                                                }).show();
                                        break;
                                    case "1008":
                                        ReviewActivity.startReview(mRootView.getHostActivity(), false, true);
                                        break;
                                    case "1002":
                                        ReviewActivity.startReview(mRootView.getHostActivity(), true, true);
                                        break;
                                    default:
                                        mRootView.showError(baseJson.getMessage());
                                        mRootView.onGrabFailed();
                                        break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     *  异常件
     */
    public void requestExceptionList(String orderStatus) {
        // Loads the exception list for the given order status and shows it only on a successful
        // reply.
        mModel.getOrderExceptions(orderStatus)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<OrderExceptionsEntity>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<OrderExceptionsEntity> baseJson) {
                        if (baseJson.isSuccess()) {
                            // If a successful reply has a null exceptions list, the view is left
                            // as it was; the only change is that loading is hidden.
                            if (baseJson.getResult().getExceptions() != null) {
                                mRootView.showExceptions(baseJson.getResult().getExceptions());
                            }
                        } else {
                            if (!baseJson.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                                // A failure reply with a null message shows nothing, so the user
                                // only sees the loading indicator go away.
                                if (baseJson.getMessage() != null) {
                                    mRootView.showError(baseJson.getMessage());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 异常件上报
     */
    public void reportOrder(String exceptionCode, String serialNumber, String exceptionName, String orderStatus) {
        // Submits an exception report for one order through the model and shows the result.
        mModel.reportException(exceptionCode, serialNumber, exceptionName, orderStatus)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // The report dialog is dismissed in doFinally, so it closes on success, on a
                    // failure reply and on a transport error alike.
                    mRootView.dismissReportDialog();
                    mRootView.hideLoading();
                })
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.isSuccess()) {
                            // onExceptionReported gets the raw message, which may be null, before
                            // the toast picks the message or its fallback.
                            mRootView.onExceptionReported(baseJson.getMessage());
                            if (baseJson.getMessage() != null && !TextUtils.isEmpty(baseJson.getMessage())) {
                                mRootView.showSuccess(baseJson.getMessage());
                            } else {
                                mRootView.showSuccess("上报成功");
                            }
                        } else {
                            if (!baseJson.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                                mRootView.showError(baseJson.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Note the argument order: the model takes orderStatus first and serialNumber second, the
     * reverse of this method's parameters. The only difference from reportStatus is the model
     * call, updateOrderStatusRang instead of updateOrderStatusNoRang.
     */
    public void reportDelivery(String serialNumber, String orderStatus) {
        mModel.updateOrderStatusRang(orderStatus, serialNumber)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.isSuccess()) {
                            // onReported is called before the toast, with the raw message, which
                            // may be null.
                            mRootView.onReported(baseJson.getMessage());
                            if (baseJson.getMessage() != null && !TextUtils.isEmpty(baseJson.getMessage())) {
                                mRootView.showSuccess(baseJson.getMessage());
                            } else {
                                mRootView.showSuccess("上报成功");
                            }
                        } else {
                            if (!baseJson.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                                mRootView.showError(baseJson.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Same handling as reportDelivery, but sends the update through updateOrderStatusNoRang, again
     * with orderStatus before serialNumber.
     */
    public void reportStatus(String serialNumber, String orderStatus) {
        mModel.updateOrderStatusNoRang(orderStatus, serialNumber)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.isSuccess()) {
                            mRootView.onReported(baseJson.getMessage());
                            if (baseJson.getMessage() != null && !TextUtils.isEmpty(baseJson.getMessage())) {
                                mRootView.showSuccess(baseJson.getMessage());
                            } else {
                                mRootView.showSuccess("上报成功");
                            }
                        } else {
                            if (!baseJson.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                                mRootView.showError(baseJson.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 订单统计
     */
    public void requestOrderCount() {
        // Empty hooks: this request makes no showLoading() or hideLoading() calls on the view, unlike the other
        // requests.
        mModel.getOrderCount()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<OrderCountEntity>>(errorHandler) {
                    // No loading hooks and no error toast are used here, because this request runs
                    // in the background after each successful list load.
                    @Override
                    public void onNext(BaseJson<OrderCountEntity> baseJson) {
                        // A successful reply with a null result counts as a failure and, unless it
                        // carries the authority code, shows the server message.
                        if (baseJson.isSuccess() && baseJson.getResult() != null) {
                            mRootView.showOrderCount(baseJson.getResult());
                        } else {
                            if (!baseJson.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                                mRootView.showError(baseJson.getMessage());
                            }
                        }
                    }

                    // Overriding onError also keeps the errorHandler's default handling from
                    // running, so a failed count request makes no view call at all.
                    @Override
                    public void onError(Throwable t) {
                        // 统计请求失败时不做处理
                    }
                });
    }

    /**
     * 将状态重置为 "0" 并刷新订单列表
     */
    public void goToWork() {
        // The empty doOnSubscribe and doFinally hooks mean no loading indicator is shown while the
        // status update is in flight.
        mModel.updateWorkStatus("0")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        // Both success and a non-null result are required; a successful reply with
                        // a null result goes to the error branch.
                        if (baseJson.isSuccess() && baseJson.getResult() != null) {
                            // The cache is written before the reload, so requestOrderList's check
                            // sees "0" rather than "1". As a result it shows the orders or the
                            // empty state, not the work-status view.
                            GeneralCache.setWorkStatus("0");
                            // Assumes mRootView.getHostActivity() is a MainActivity; any other type throws
                            // ClassCastException.
                            MainActivity activity = (MainActivity) mRootView.getHostActivity();
                            activity.refreshWorkStatus();
                            // Loads MainActivity.pageTypeGrab directly; the stored pageType is
                            // left unchanged, so a later no-argument requestOrderList still uses
                            // the old page.
                            requestOrderList(MainActivity.pageTypeGrab);
                        } else {
                            if (!baseJson.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                                mRootView.showError(baseJson.getMessage());
                            }
                        }
                    }
                });
    }

    public void callPhone(String phone) {
        // The first callback dials the given number. The two callbacks that receive
        // deniedPermissions each show a different message. The RxPermissions instance comes from
        // casting mRootView.getHostActivity() to MainActivity.
        PermissionUtil.callPhone(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                com.jess.arms.utils.DeviceUtils.openDial(mRootView.getHostActivity(), phone);
            }

            @Override
            public void onRequestPermissionFailure(List<String> deniedPermissions) {
                mRootView.showError("用户取消操作");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                mRootView.showPermissionTip("请到设置中心开启拨打电话权限");
            }
        }, ((MainActivity) mRootView.getHostActivity()).getRxPermissions(), errorHandler);
    }

}
