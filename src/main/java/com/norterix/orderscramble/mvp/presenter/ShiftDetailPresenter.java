/*
 * Drives the order detail screen: it loads one order by serial number, pushes its coordinates into
 * the embedded map, and renders the detail and status through the view. User actions such as
 * grabbing the order, reporting the next status, reporting an exception, navigating and dialing
 * all go through the model. On success, most of them either close the page or call loadOrderDetail
 * again so the view matches the server. The shared orderDetail field is set only by a successful
 * load. Methods that read it assume a detail has already arrived. The map wrapper is built in
 * onCreate and is then driven by the lifecycle callbacks.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.mvp.BasePresenter;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.extra.map.AMapInterfaceBuilder;
import com.norterix.orderscramble.extra.map.AMapLocationManager;
import com.norterix.orderscramble.mvp.contract.OrderDetailContract;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.ExceptionEntity;
import com.norterix.orderscramble.mvp.model.entity.LocationData;
import com.norterix.orderscramble.mvp.model.entity.OrderCountEntity;
import com.norterix.orderscramble.mvp.model.entity.OrderDetailAllEntity;
import com.norterix.orderscramble.mvp.model.entity.OrderExceptionsEntity;
import com.norterix.orderscramble.mvp.ui.activity.FullScreenMapActivity;
import com.norterix.orderscramble.mvp.ui.activity.ReviewActivity;
import com.norterix.orderscramble.mvp.ui.activity.UploadEvidenceActivity;
import com.norterix.orderscramble.mvp.ui.dialog.ConfirmDialog;
import com.norterix.orderscramble.mvp.ui.fragment.MapChooserFragment;
import com.norterix.orderscramble.util.MapAppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Also serves as the listener for the out-of-range confirmation dialogs in changeStatus; onConfirm
 * decides what to report from the order status, not from the dialog.
 */
public class ShiftDetailPresenter extends BasePresenter<OrderDetailContract.OrderDetailModel, OrderDetailContract.OrderDetailView> implements ConfirmDialog.ButtonListener {
    /**
     * Passed to every ErrorHandleSubscriber, so stream errors reach the global handler as well as
     * each request's own doOnError branch.
     */
    private RxErrorHandler errorHandler;
    private Application application;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;
    private com.jess.arms.integration.AppManager appManager;

    /**
     * Built in onCreate around the view's MapView. onResume, onPause, onDestroy, data updates and
     * location updates all go through it, so none of them may run before onCreate.
     */
    private AMapInterfaceBuilder.AMapInterface mapInterface;
    /**
     * Must be set through setSerialNumber before the first onResume, because loadOrderDetail,
     * grabOrder and both status reports send it as is.
     */
    private String serialNumber;
    /**
     * Stays null until the first successful load. It keeps the last good detail when later loads
     * fail, which is why the empty state only appears when nothing has loaded yet.
     */
    private OrderDetailAllEntity orderDetail;


    /**
     * Only stores its collaborators; map setup and view initialisation wait for onCreate.
     */
    public ShiftDetailPresenter(OrderDetailContract.OrderDetailModel model, OrderDetailContract.OrderDetailView rootView
            , RxErrorHandler handler, Application application, com.jess.arms.http.imageloader.ImageLoader imageLoader, com.jess.arms.integration.AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Unregistered first so a late location_changed event cannot reach the map wrapper after
        // it has been destroyed below.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // The map wrapper is torn down after the base presenter's own cleanup, and before the
        // injected references are cleared.
        this.mapInterface.onDestory();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Expects args[0] to be the MapView from the view. The MapView must receive savedInstanceState
     * through its own onCreate before the wrapper is built around it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, Object... args) {
        super.onCreate(savedInstanceState, args);
        mRootView.initView();
        MapView mapView = (MapView) args[0];
        mapView.onCreate(savedInstanceState);

        // The fixed store and target positions only seed the map; loadOrderDetail replaces them
        // through updateMapData once real order coordinates arrive.
        mapInterface = new AMapInterfaceBuilder(mapView, application)
                .storePosition(31.220547, 121.35179)
                .targetPosition(31.216357, 121.373994)
                .storeIcon(R.mipmap.icon_map_orange)
                .targetIcon(R.mipmap.icon_map_green)
                .iview(mRootView)
                .currentIcon(R.mipmap.icon_map_blue)
                .build();
    }

    /**
     * Reloads the detail on every resume, so returning from an upload, review or full-screen map
     * screen always shows the server's current status.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.mapInterface.onResume();
        loadOrderDetail();
    }

    /**
     * The map is paused before the base class so it stops work while the presenter is still fully
     * attached.
     */
    @Override
    public void onPause() {
        this.mapInterface.onPause();
        super.onPause();
    }

    /**
     * @param serialNumber 订单号
     */
    public void setSerialNumber(String serialNumber) {
        // Only stored; nothing is fetched until the next loadOrderDetail, normally triggered by
        // onResume.
        this.serialNumber = serialNumber;
    }

    /**
     * 获取订单详情
     */
    public void loadOrderDetail() {
        // All work happens in doOnNext on the main thread. The empty onNext in the subscriber only
        // exists so the stream is subscribed and errors are routed to errorHandler.
        // bindToLifecycle drops the result if the view goes away first.
        mRootView.showLoading();
        mModel.getOrderDetail(serialNumber)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BaseJson<OrderDetailAllEntity>>() {
                    @Override
                    public void accept(@NonNull BaseJson<OrderDetailAllEntity> json) throws Exception {
                        mRootView.hideLoading();
                        if (json.isSuccess()) {
                            try {
                                // orderDetail is overwritten before the coordinates are parsed. If
                                // parseDouble fails, for example on an empty latitude, the catch
                                // sees a non-null detail and shows only the warning, not the empty
                                // state.
                                orderDetail = json.getResult();
                                if (orderDetail != null) {
                                    // The serial number is copied onto the entity because later
                                    // code, such as submitOrderReport and the upload dialog, reads
                                    // it from orderDetail instead of the field.
                                    orderDetail.setSerialNumber(serialNumber);
                                    //更新新的数据
                                    mapInterface.updateMapData(
                                            Double.parseDouble(orderDetail.getReceiveLatitude()),
                                            Double.parseDouble(orderDetail.getReceiveLongitude()),
                                            Double.parseDouble(orderDetail.getLatitude()),
                                            Double.parseDouble(orderDetail.getLongitude()));

                                    mRootView.showOrderDetail(orderDetail);
                                    // Both the order status and the exception-submitted flag go to
                                    // the view, which decides which action buttons to show.
                                    mRootView.showOrderStatus(orderDetail.getOrderStatus(), orderDetail.getIsSubmitException());
                                    mRootView.showContent(true);

                                } else {
                                    if (orderDetail == null) {
                                        mRootView.showEmptyState(true);
                                    }
                                    mRootView.showWarning("服务器开小差了");
                                }
                            } catch (Exception e) {
                                if (orderDetail == null) {
                                    mRootView.showEmptyState(true);
                                }
                                mRootView.showWarning("服务器开小差了");
                            }

                        } else {
                            // Responses carrying the ERROR_AUTHROITY code produce no message or
                            // state change here.
                            if (!json.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                                // Code 1010 shows the server message and closes the page instead
                                // of leaving an empty detail screen.
                                if ("1010".equals(json.getCode())) {
                                    mRootView.showWarning(json.getMessage());
                                    mRootView.killMyself();
                                } else {
                                    if (orderDetail == null) {
                                        mRootView.showEmptyState(true);
                                    }
                                    mRootView.showWarning(json.getMessage());
                                }
                            }
                        }
                    }
                }).doOnError(e -> {
            // A transport failure keeps any previously loaded detail on screen; the empty state
            // appears only when nothing has loaded yet.
            mRootView.hideLoading();
            if (orderDetail == null) {
                mRootView.showEmptyState(true);
            }
            mRootView.showWarning("网络好像出现了问题");
        }).subscribe(new ErrorHandleSubscriber<BaseJson<OrderDetailAllEntity>>(errorHandler) {
            @Override
            public void onNext(BaseJson<OrderDetailAllEntity> json) {

            }
        });

    }


    /**
     * 获取异常类型
     */
    public void reportException() {
        // Reads the status from orderDetail, so it needs a completed load. The server returns the
        // exception types that apply to that status.
        mRootView.showLoading();
        mModel.getOrderExceptions(orderDetail.getOrderStatus())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BaseJson<OrderExceptionsEntity>>() {
                    @Override
                    public void accept(@NonNull BaseJson<OrderExceptionsEntity> json) throws Exception {
                        mRootView.hideLoading();
                        if (json.isSuccess()) {
                            try {
                                // Any failure while unpacking, such as a null result, is caught
                                // and reported as bad server data instead of crashing the
                                // callback.
                                ArrayList<ExceptionEntity> exceptions = json.getResult().getExceptions();
                                mRootView.showExceptions(exceptions);

                            } catch (Exception e) {
                                mRootView.showWarning("服务器数据异常");
                            }
                        } else {
                            if (!json.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                                mRootView.showWarning(json.getMessage());
                            }
                        }
                    }
                }).doOnError(e -> {
            mRootView.hideLoading();
            mRootView.showWarning("网络好像出现了问题");

        }).subscribe(new ErrorHandleSubscriber<BaseJson<OrderExceptionsEntity>>(errorHandler) {
            @Override
            public void onNext(BaseJson<OrderExceptionsEntity> json) {

            }
        });
    }


    /**
     * 提交手动抢单
     */
    public void grabOrder() {
        // Unlike the other requests, this one does not call showLoading first, although its
        // callbacks still call hideLoading.
        mModel.grabOrder(serialNumber)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BaseJson>() {
                    @Override
                    public void accept(@NonNull BaseJson json) throws Exception {
                        mRootView.hideLoading();
                        if (json.isSuccess()) {
                            // The server message is preferred; the fixed text is used only when
                            // the message is null or empty.
                            if (json.getMessage() != null && !TextUtils.isEmpty(json.getMessage())) {
                                mRootView.showInfo(json.getMessage());
                            } else {
                                mRootView.showInfo("抢单成功");
                            }
                            // A successful grab always closes the page, whatever the status was.
                            mRootView.killMyself();
                        } else {
                            if (!json.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                                //特殊情况
                                switch (json.getCode()){
                                    case "1009":
                                        // Only the confirm button leaves the page; cancelling
                                        // keeps the user on the detail screen.
                                        new ConfirmDialog(mRootView.getActivity())
                                                .setTitle("抱歉，您的认证未通过审核！")
                                                .setConfirmText("重新认证")
                                                .setSubTitle(json.getMessage())
                                                .setListener(new ConfirmDialog.ButtonListener() {
                                                    @Override
                                                    public void onCancel(Object object) {
                                                        //不用处理
                                                    }

                                                    @Override
                                                    public void onConfirm(Object object) {
                                                        ReviewActivity.startReview(mRootView.getActivity(),false,false);
                                                        mRootView.killMyself();
                                                    }
                                                })
                                                .show();
                                        break;

                                    case "1008":
                                        ReviewActivity.startReview(mRootView.getActivity(),false,true);
                                        mRootView.killMyself();
                                        break;

                                    case "1002":
                                        ReviewActivity.startReview(mRootView.getActivity(),true,true);
                                        mRootView.killMyself();
                                        break;

                                        default:
                                            mRootView.showWarning(json.getMessage());
                                            // Reloading after an unlisted failure refreshes the
                                            // status, because the grab may have failed due to a
                                            // change on the server.
                                            loadOrderDetail();
                                            break;

                                }

                            }
                        }
                    }
                }).doOnError(e -> {
            mRootView.hideLoading();
            mRootView.showWarning("抢单失败");
        }).subscribe(new ErrorHandleSubscriber<BaseJson<OrderCountEntity>>(errorHandler) {
            @Override
            public void onNext(BaseJson<OrderCountEntity> json) {

            }
        });
    }






    /**
     * 上报订单状态，状态为50或60时成功后关闭页面
     */
    public void reportStatus(String status) {
        // Example: status "50" or "60" sets closeOnSuccess, so success closes the page; "40"
        // leaves it false, so success reloads the detail instead.
        boolean close = false;
        if ("50".equals(status)) {
            close = true;
        } else if ("60".equals(status)) {
            close = true;
        }
        final boolean closeOnSuccess = close;
        // Sends the status through submitExceptionReport, not submitOrderAction. onConfirm uses
        // this path after the user confirms an out-of-range report, and the upload dialog uses it
        // when its flag is false.
        mModel.submitExceptionReport(serialNumber, status)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BaseJson>() {
                    @Override
                    public void accept(@NonNull BaseJson json) throws Exception {
                        mRootView.hideLoading();
                        if (json.isSuccess()) {
                            if (json.getMessage() != null && !TextUtils.isEmpty(json.getMessage())) {
                                mRootView.showInfo(json.getMessage());
                            } else {
                                mRootView.showInfo("上报成功");
                            }
                            if (closeOnSuccess) {
                                mRootView.killMyself();
                            } else {
                                loadOrderDetail();
                            }

                        } else {
                            if (!json.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                                mRootView.showWarning(json.getMessage());
                            }
                        }
                    }
                }).doOnError(e -> {
            mRootView.hideLoading();
            mRootView.showWarning("网络好像出现了问题");

        }).subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
            @Override
            public void onNext(BaseJson json) {

            }
        });
    }

    /**
     * 上报订单状态变更，状态为50或60时成功后关闭页面
     *
     * @param status 目标状态
     */
    public void reportStatusChange(String status) {
        // Same close rule as reportStatus: only "50" and "60" close the page on success.
        boolean close = false;
        if ("50".equals(status)) {
            close = true;
        } else if ("60".equals(status)) {
            close = true;
        }
        final boolean closeOnSuccess = close;
        // Sends the status through submitOrderAction. changeStatus uses this path when the current
        // position is within range, and the upload dialog uses it when its flag is true.
        mModel.submitOrderAction(serialNumber, status)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BaseJson>() {
                    @Override
                    public void accept(@NonNull BaseJson json) throws Exception {
                        mRootView.hideLoading();
                        if (json.isSuccess()) {
                            if (json.getMessage() != null && !TextUtils.isEmpty(json.getMessage())) {
                                mRootView.showInfo(json.getMessage());
                            } else {
                                mRootView.showInfo("上报成功");
                            }
                            // Closing and reloading exclude each other. A non-closing success must
                            // reload so orderDetail and the buttons move to the new status.
                            if (closeOnSuccess) {
                                mRootView.killMyself();
                            } else {
                                loadOrderDetail();
                            }

                        } else {
                            if (!json.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                                mRootView.showWarning(json.getMessage());
                            }
                        }
                    }
                }).doOnError(e -> {
            mRootView.hideLoading();
            mRootView.showWarning("网络好像出现了问题");

        }).subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
            @Override
            public void onNext(BaseJson json) {

            }
        });
    }


    /**
     * 接收 eventbus 的位置变化，更新当前位置信息
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "location_changed")
    public void onLocationChanged(LocationData locationData) {
        // Called for events posted with the location_changed tag, on the main thread, while this
        // presenter is registered with the default EventBus.
        Log.d("leakchecker", "here leaks");
        mapInterface.updateCurrentLocation(locationData.getLatitude(), locationData.getLongitude());
    }

    /**
     * 刷新位置
     */
    public void moveToMyLocation() {
        // Uses the location cached by the AMapLocationManager singleton instead of requesting a
        // new fix.
        LocationData currentLocation = AMapLocationManager.getInstance().getCurrentLocation();
        mapInterface.updateCurrentLocation(currentLocation.getLatitude(), currentLocation.getLongitude());
    }

    /**
     * 路线计划
     */
    public void navigate() {
        // Reads orderDetail, so it needs a completed load. Any exception from showNavigationSheet
        // is caught and shown as a message instead of crashing.
        LocationData currentLocation = AMapLocationManager.getInstance().getCurrentLocation();
        //规划线路，并且选择是否使用外地图
        final String orderStatus = orderDetail.getOrderStatus();
        // For statuses 10, 20 and 30 the route goes to the order's latitude and longitude. These
        // are the same coordinates changeStatus compares with for statuses 30 and 40. Every other
        // status routes to the receiver's coordinates.
        if (TextUtils.equals(orderStatus, "10")
                || TextUtils.equals(orderStatus, "20")
                || TextUtils.equals(orderStatus, "30")) {
            try {
                showNavigationSheet(orderDetail.getLatitude(), orderDetail.getLongitude());
            } catch (Exception e) {
                mRootView.showMessage(e.getMessage());
            }
        }else{
            try {
                showNavigationSheet(orderDetail.getReceiveLatitude(),orderDetail.getReceiveLongitude());
            } catch (Exception e) {
                mRootView.showMessage(e.getMessage()) ;
            }
        }
    }

    /**
     * 根据当前位置与目标位置的距离检查后上报状态
     */
    public void changeStatus() {
        // Each branch below tests orderDetail's status. reportStatusChange does not modify
        // orderDetail, so the three checks all see the same status within one call.
        LocationData currentLocation = AMapLocationManager.getInstance().getCurrentLocation();
        //获得当前位置和目标位置的距离，然后比较是否超出范围，然后进行上报
        if ("30".equals(orderDetail.getOrderStatus())) {

            // Status 30 measures from the current position to the order's own coordinates.
            LatLng target = new LatLng(
                    Double.parseDouble(orderDetail.getLatitude()),
                    Double.parseDouble(orderDetail.getLongitude()));
            LatLng current = new LatLng(
                    currentLocation.getLatitude(),
                    currentLocation.getLongitude());

            // calculateLineDistance returns metres, and range is parsed from a string as the
            // allowed radius. Example: range "500" with a distance of 620 shows the dialog, while
            // 300 reports "40" directly.
            float distance = AMapUtils.calculateLineDistance(current, target);
            if (distance > Float.parseFloat(orderDetail.getRange())) {
                //显示警告
                new ConfirmDialog(mRootView.getActivity())
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .setTitle("您当前的定位已超出上报范围，确定上报到店?")
                        .setLayoutId(R.layout.dialog_information_setting)
                        .setListener(this)
                        .show();
                // Returning skips the direct report; the report now happens only if the user
                // confirms.
                return;
            }
            reportStatusChange("40");
        }
        if ("40".equals(orderDetail.getOrderStatus())) {
            // Status 40 also measures to the order's own coordinates and moves the order to "50"
            // when within range.
            LatLng target = new LatLng(
                    Double.parseDouble(orderDetail.getLatitude()),
                    Double.parseDouble(orderDetail.getLongitude()));
            LatLng current = new LatLng(
                    currentLocation.getLatitude(),
                    currentLocation.getLongitude());

            float distance = AMapUtils.calculateLineDistance(current, target);
            if (distance > Float.parseFloat(orderDetail.getRange())) {
                //显示警告
                new ConfirmDialog(mRootView.getActivity())
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .setTitle("您当前的定位已超出上报范围，确定离店配送?")
                        .setLayoutId(R.layout.dialog_information_setting)
                        .setListener(this)
                        .show();
                return;
            }
            reportStatusChange("50");
        }
        if ("50".equals(orderDetail.getOrderStatus())) {
            // Status 50 measures to the receiver's coordinates instead of the order's.
            LatLng target = new LatLng(
                    Double.parseDouble(orderDetail.getReceiveLatitude()),
                    Double.parseDouble(orderDetail.getReceiveLongitude()));
            LatLng current = new LatLng(
                    currentLocation.getLatitude(),
                    currentLocation.getLongitude());

            float distance = AMapUtils.calculateLineDistance(current, target);
            if (distance > Float.parseFloat(orderDetail.getRange())) {
                //显示警告
                new ConfirmDialog(mRootView.getActivity())
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .setTag(false)
                        .setTitle("您当前的定位已超出上报范围，确定货已送达?")
                        .setLayoutId(R.layout.dialog_information_setting)
                        .setListener(this)
                        .show();
            } else {
                // Within range, the upload dialog gets true, so a later direct delivery goes
                // through reportStatusChange.
                showUploadDialog(true);
            }

        }
    }


    /**
     * Cancelling an out-of-range warning reports nothing, and the order keeps its current status.
     */
    @Override
    public void onCancel(Object object) {
        //no thing to do
    }

    /**
     * @param uploadRequired 是否需要上传模式
     */
    private void showUploadDialog(final boolean uploadRequired) {
        // The listener treats its object argument as the boolean given to setTag. That flag
        // chooses both the status path used by the cancel button and the flag passed to
        // UploadEvidenceActivity.
        new ConfirmDialog(mRootView.getActivity())
                .setCancelText("直接送达")
                .setConfirmText("上传")
                .setTitle("是否上传照片？")
                .setSubTitle("可上传必要的证据照片，如货物放代收点等")
                .setLayoutId(R.layout.dialog_upload)
                .setTag(uploadRequired)
                .setListener(new ConfirmDialog.ButtonListener() {
                    @Override
                    public void onCancel(Object object) {
                        // false means the delivery was confirmed out of range, so "60" goes
                        // through reportStatus; true sends it through reportStatusChange. Either
                        // way, success closes the page.
                        if (!(boolean) object) {
                            reportStatus("60");
                        } else {
                            reportStatusChange("60");
                        }
                    }

                    @Override
                    public void onConfirm(Object object) {

                        // Uses the serial number stored on orderDetail during load. The upload
                        // screen gets the same flag so it can choose the matching report path.
                        UploadEvidenceActivity.start(mRootView.getActivity(), orderDetail.getSerialNumber(), (boolean) object);

                    }
                })
                .show();
    }


    @Override
    public void onConfirm(Object object) {
        // Entered only after the user accepts an out-of-range warning from changeStatus. The
        // status reported is derived from orderDetail, not from the dialog argument.
        if ("30".equals(orderDetail.getOrderStatus())) {
            reportStatus("40");
        }
        if ("40".equals(orderDetail.getOrderStatus())) {
            reportStatus("50");
        }
        // For status 50 no report is sent directly; the upload dialog asks first and reports "60"
        // through reportStatus if the user skips the upload.
        if ("50".equals(orderDetail.getOrderStatus())) {
            showUploadDialog(false);
        }
    }

    /**
     * 提交异常上报
     */
    public void submitOrderReport(String exceptionId, String reason) {
        // The serial number and status both come from orderDetail, so a detail must have loaded.
        // The exception id and reason come from the caller.
        mRootView.showLoading();
        mModel.submitOrderOperation(exceptionId, orderDetail.getSerialNumber(), reason, orderDetail.getOrderStatus())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BaseJson>() {
                    @Override
                    public void accept(@NonNull BaseJson json) throws Exception {
                        mRootView.hideLoading();
                        // The exception popup is dismissed on every server reply, success or not,
                        // and also in doOnError.
                        mRootView.dismissExceptionPopup();
                        if (json.isSuccess()) {
                            // The reload starts before the message is shown, so the view picks up
                            // the submitted-exception flag from the server.
                            loadOrderDetail();
                            if (json.getMessage() != null && !TextUtils.isEmpty(json.getMessage())) {
                                mRootView.showInfo(json.getMessage());
                            } else {
                                mRootView.showInfo("上报成功");
                            }
                        } else {
                            if (!json.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                                mRootView.showWarning(json.getMessage());
                            }
                        }
                    }
                }).doOnError(e -> {
            mRootView.hideLoading();
            mRootView.dismissExceptionPopup();
            mRootView.showWarning("请求服务器失败");
        }).subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
            @Override
            public void onNext(BaseJson json) {

            }
        });


    }


    /**********************数据整理，打开地图，拨打电话等***********************/

    /**
     * 获得位置数据并且打开全屏地图
     */
    public void handleMapCoverClick() {
        // Parses the stored coordinate strings without a guard, so a missing or malformed
        // coordinate throws here instead of opening the map.
        LocationData receiverLocation = new LocationData(Double.parseDouble(orderDetail.getReceiveLatitude()),
                Double.parseDouble(orderDetail.getReceiveLongitude()));
        LocationData orderLocation = new LocationData(
                Double.parseDouble(orderDetail.getLatitude()), Double.parseDouble(orderDetail.getLongitude()));

        FullScreenMapActivity.start(mRootView.getActivity(), orderLocation, receiverLocation, orderDetail.getOrderStatus());
    }


    /**
     * 打电话
     */
    public void callStore() {
        dialPhone(orderDetail.getStorePhone());

    }

    /**
     * 打电话
     */
    public void callReceiver() {
        dialPhone(orderDetail.getReceiverMobile());
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call,
     * so no call permission is involved.
     */
    private void dialPhone(String mobilePhone) {
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + mobilePhone));
        // NEW_TASK lets the dialer start as its own task; the intent is still started from the
        // view's activity.
        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mRootView.getActivity().startActivity(phoneIntent);
    }

    /**
     * 设置地图显示区域的边距
     */
    public void setMapPadding(int mapPadding) {
        // Forwards the padding to the map wrapper, which uses it when fitting the shown area.
        this.mapInterface.setAreaPadding(mapPadding);
    }

    /**
     * @param latitude  终点位置
     * @param longitude 终点位置
     */
    public void showNavigationSheet(final String latitude, final String longitude) {
        // The two installed-app checks control which choices the chooser fragment offers and how
        // tall the sheet is.
        final LocationData currentLocation = AMapLocationManager.getInstance().getCurrentLocation();
        //规划线路，并且选择是否使用外地图
        DisplayMetrics displayMetrics = com.jess.arms.utils.DeviceUtils.getDisplayMetrics(BaseApplication.getContext());
        //判断地图软件
        boolean gaode = MapAppUtils.isGaodeInstalled(BaseApplication.getContext());
        boolean baidu = MapAppUtils.isBaiduInstalled(BaseApplication.getContext());

        final MapChooserFragment mapChooserFragment = new MapChooserFragment();
        mapChooserFragment.setDestination(latitude, longitude, baidu, gaode);
        // mapCount counts the detected map apps but never drops below 1, so the sheet keeps at
        // least one row of height when none is installed.
        int mapCount = (gaode ? 1 : 0) + (baidu ? 1 : 0);
        mapCount = (mapCount == 0) ? 1 : mapCount;


        // The cast requires the view's activity to be a FragmentActivity. Each of the three button
        // callbacks only dismisses the sheet.
        final com.mic.bottomsheet.dialog.BottomSheetDialog bottomSheetLayout = new com.mic.bottomsheet.BottomSheetBuilder((FragmentActivity) mRootView.getActivity())
                .setCancelable(false)
                .setOnItemClickListener(new com.mic.bottomsheet.dialog.OnButtonClickListener() {
                    @Override
                    public void onPositiveClick(com.mic.bottomsheet.dialog.BottomSheetDialog bottomSheet, int position) {
                        bottomSheet.dismiss();
                    }

                    @Override
                    public void onNeutralClick(com.mic.bottomsheet.dialog.BottomSheetDialog bottomSheet, int position) {
                        bottomSheet.dismiss();
                    }

                    @Override
                    public void onNegativeClick(com.mic.bottomsheet.dialog.BottomSheetDialog bottomSheet, int position) {
                        bottomSheet.dismiss();
                    }
                })
                .setHeight(133 * mapCount * displayMetrics.widthPixels / 1242)
                .build();
        // The fragment keeps a reference to the sheet, presumably so it can close the sheet after
        // a map is chosen.
        mapChooserFragment.setBottomSheet(bottomSheetLayout);
        bottomSheetLayout.show();
        // The sheet is shown first and then filled with the chooser fragment, with the title and
        // close behaviour set in the config.
        bottomSheetLayout.show(mapChooserFragment, new com.mic.bottomsheet.config.BottomSheetFragmentConfig()
                .setTitle("选择导航地图")
                .setTwoRowLeftButton(false, false)
                .setSheetClosable(true)
                .setAutoDismissEnabled(true));

    }

}
