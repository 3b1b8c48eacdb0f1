/*
 * Displays one page of the courier's order list and routes the actions taken on orders to
 * OrderListPresenter, whose results come back through the view methods here. The page type given
 * to newInstance is read in initData and pushed into the presenter before each requestOrderList,
 * because onGrabFailed can point the presenter at the grab page. Reloads come from onResume, pull
 * to refresh, a tap on the network error view, and the presenter's success callbacks. Status
 * reports compare the distance to the store or receiver with the order's range, ask for
 * confirmation when the courier is too far away, and can lead to a prompt to upload photos.
 */
package com.norterix.orderscramble.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.utils.Preconditions;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.di.component.DaggerOrderListComponent;
import com.norterix.orderscramble.di.module.OrderListModule;
import com.norterix.orderscramble.extra.map.AMapLocationManager;
import com.norterix.orderscramble.mvp.contract.OrderListContract;
import com.norterix.orderscramble.mvp.model.entity.ExceptionEntity;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.model.entity.LocationData;
import com.norterix.orderscramble.mvp.model.entity.OrderCountEntity;
import com.norterix.orderscramble.mvp.model.entity.OrderListEntity;
import com.norterix.orderscramble.mvp.presenter.OrderListPresenter;
import com.norterix.orderscramble.mvp.ui.activity.MainActivity;
import com.norterix.orderscramble.mvp.ui.activity.ShiftDetailActivity;
import com.norterix.orderscramble.mvp.ui.activity.UploadEvidenceActivity;
import com.norterix.orderscramble.mvp.ui.adapter.OrderListAdapter;
import com.norterix.orderscramble.mvp.ui.dialog.ConfirmDialog;
import com.norterix.orderscramble.mvp.ui.widget.CustomToast;
import com.norterix.orderscramble.mvp.ui.widget.ExceptionPopup;
import com.norterix.orderscramble.util.CompatUtils;
import com.norterix.orderscramble.util.LoadingHelper;

import java.util.ArrayList;

/**
 * Shows one tab of orders chosen by the "pagetype" argument. The body and the SwipeRefreshLayout
 * always show exactly one of the list, the empty view or the rest view, while the inflated rest
 * container is shown only by showNetworkError, which hides the swipe layout.
 */
public class OrderListFragment extends com.jess.arms.base.BaseFragment<OrderListPresenter> implements OrderListContract.OrderListView, OrderListAdapter.OrderActionListener, ConfirmDialog.ButtonListener {
    @BindView(R.id.orderlist_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.orderlist_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layout_empty)
    View emptyView;
    @BindView(R.id.layout_rest)
    View restView;
    @BindView(R.id.orderlist_viewstub)
    ViewStub mViewStub;
    /**
     * Argument key shared by newInstance, which writes it, and initData, which reads it.
     */
    private static String pageTypeKey = "pagetype";
    private View rootView;
    private String pageType;
    private OrderListAdapter adapter;
    private ArrayList<OrderListEntity> orderList;
    /**
     * pendingOrderId and pendingOrderStatus are set by reportException and read when an entry is
     * picked in the exception popup, so they refer to the order the popup was opened for.
     */
    private String pendingOrderId;
    private String pendingOrderStatus;
    /**
     * Created in showExceptions and set back to null by dismissReportDialog, which dereferences
     * it, so that call is expected only after a popup has been shown.
     */
    ExceptionPopup exceptionPopup;
    /**
     * Null until the first showNetworkError inflates the stub. A ViewStub inflates only once, so
     * later calls reuse this view.
     */
    View restContainer;

    /**
     * The page type travels in the fragment arguments rather than a field, so it is still
     * available when the framework re-creates the fragment.
     */
    public static OrderListFragment newInstance(String pageType) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(pageTypeKey, pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the Dagger component with this fragment passed to OrderListModule as the view, and
     * injects mPresenter.
     */
    @Override
    public void setupFragmentComponent(com.jess.arms.di.component.AppComponent appComponent) {
        DaggerOrderListComponent
                .builder()
                .appComponent(appComponent)
                .orderListModule(new OrderListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The grab page stays empty while the courier is not certified. Other pages refresh
        // only when their type equals the host's current page index plus one, so a page that is
        // not showing does not reload. This assumes the host is MainActivity.
        if (pageType.equals(MainActivity.pageTypeGrab) && !isCertified()) {
            showEmpty();
        } else if(pageType.equals(String.valueOf((((MainActivity) getHostActivity()).getCurrentPageIndex() + 1)))){
            mPresenter.setPageType(pageType);
            mPresenter.requestOrderList();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //设置每一页
        pageType = getArguments().getString(pageTypeKey);
        // The grab page shows the list only when the cached work status is "0". Any other status
        // shows the rest view instead of the list.
        if (TextUtils.equals(pageType, MainActivity.pageTypeGrab)) {
            if (TextUtils.equals(GeneralCache.getWorkStatus(), "0")) {
                showList();
            } else {
                showWorkStatusView();
            }
        }else {
            showList();
        }
        //设置获取列表数据的方式
        mPresenter.setPageType(pageType);
        mPresenter.requestOrderList();

        //加载列表布局
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // A pull to refresh sets the page type again before requesting, because onGrabFailed
        // may have pointed the presenter at the grab page.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            mPresenter.setPageType(pageType);
            mPresenter.requestOrderList();
        });

        swipeRefreshLayout.setColorSchemeColors(CompatUtils.getColor(getActivity(), R.color.CLR02));

    }

    /**
     * This only applies to the grab page; other pages ignore pushed orders. A null payload is
     * ignored, while an empty list switches to the empty view.
     */
    public void showOrders(ArrayList<OrderListEntity> orders){
        if (!TextUtils.equals(pageType, MainActivity.pageTypeGrab)){
            return;
        }
        if (orders == null) {
            return;
        }
        if (orders.size() != 0) {
            showOrderList(orders);
        }else {
            showEmpty();
        }
    }

    @Override
    public void showLoading() {
        LoadingHelper.showLoading(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingHelper.dismissLoading();

        // Also stops the pull-to-refresh spinner, so a refresh that ends through the loading path
        // does not keep spinning.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    /**
     * Switches to the list first, because an earlier empty, rest or error view may be showing. The
     * adapter is created on first use; later calls hand the new list to the same adapter, so the
     * RecyclerView keeps its adapter.
     */
    @Override
    public void showOrderList(ArrayList<OrderListEntity> orders) {
        showList();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        orderList = orders;

        if (adapter == null) {
            adapter = new OrderListAdapter(orderList, pageType, this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.updateOrders(orderList);
        }
    }

    @Override
    public void onGrabSuccess(OrderCountEntity orderCountEntity) {
        mPresenter.setPageType(pageType);
        mPresenter.requestOrderList();
    }

    @Override
    public void showExceptions(ArrayList<ExceptionEntity> exceptionList) {
        exceptionPopup = new ExceptionPopup(getActivity(), view -> {
            ExceptionEntity entity = (ExceptionEntity) view.getTag();
            mPresenter.reportOrder(entity.getExceptionTypeID(), pendingOrderId, entity.getExceptionCategory(), pendingOrderStatus);

        }, exceptionList);

        exceptionPopup.showAt(rootView);

    }

    @Override
    public void onExceptionReported(String message) {
        mPresenter.setPageType(pageType);
        mPresenter.requestOrderList();
    }

    @Override
    public void onReported(String message) {
        mPresenter.setPageType(pageType);
        mPresenter.requestOrderList();
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void showWorkStatusView() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        restView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        hideRestContainer();
    }

    @Override
    public void showEmpty(){
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        restView.setVisibility(View.GONE);
        hideRestContainer();
    }

    public void showList(){
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        restView.setVisibility(View.GONE);
        hideRestContainer();
    }

    @Override
    public void showOrderCount(OrderCountEntity orderCountEntity) {
        TextView textView = (TextView) getActivity().findViewById(R.id.home_tab_pick);
        textView.setText("待取货(" + orderCountEntity.getPendingPickUpOrderCount() + ")");
        TextView textViewSend = (TextView) getActivity().findViewById(R.id.home_tab_send);
        textViewSend.setText("待送达(" + orderCountEntity.getPendingDeliveryOrderCount() + ")");
    }

    @Override
    public String getListType() {
        return pageType;
    }

    @Override
    public void dismissReportDialog() {
        exceptionPopup.dismiss();
        exceptionPopup = null;
    }

    @Override
    public void showNetworkError(String message) {
        swipeRefreshLayout.setVisibility(View.GONE);
        if (restContainer == null) {
            restContainer = mViewStub.inflate();
        }else {
            restContainer.setVisibility(View.VISIBLE);
        }
        TextView textView = (TextView) restContainer.findViewById(R.id.textview_content);
        textView.setText(message);
        // setOnClickListener replaces the listener from an earlier call, so repeated errors do not
        // stack listeners.
        textView.setOnClickListener(v -> {
                hideRestContainer();
                refreshCurrentPage();
        });

        ImageView imageView = (ImageView) restContainer.findViewById(R.id.image_content);
        imageView.setImageResource(R.mipmap.rest);
        imageView.setOnClickListener(v -> {
            hideRestContainer();
            refreshCurrentPage();
        });
    }

    @Override
    public void onGrabFailed() {
        mPresenter.setPageType(MainActivity.pageTypeGrab);
        mPresenter.requestOrderList();
    }

    @Override
    public void showError(String message) {
        CustomToast.makeLongToast(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccess(String message) {
        CustomToast.makeToast(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A hint that a permission is missing and where to turn it on.
     */
    @Override
    public void showPermissionTip(String message) {
        CustomToast.makeLongToast(BaseApplication.getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Does nothing while the stub has not been inflated.
     */
    private void hideRestContainer(){
        if (restContainer != null) {
            restContainer.setVisibility(View.GONE);
        }
    }

    // OrderListAdapter&OrderListPresenter : 在开始抢单
    @Override
    public void onGrab(String orderid) {
        mPresenter.grabOrder(orderid);
    }

    // OrderListAdapter&OrderListPresenter : 请求异常上报
    @Override
    public void reportException(String orderId, String orderStatus) {
        pendingOrderId = orderId;
        pendingOrderStatus = orderStatus;
        mPresenter.requestExceptionList(orderStatus);
    }

    // OrderListAdapter&OrderListPresenter : 联络客户:
    @Override
    public void onCallStore(String phone) {
        mPresenter.callPhone(phone);
    }

    @Override
    public void onCallReceiver(String phone) {
        mPresenter.callPhone(phone);
    }

    @Override
    public void onOrderClick(String orderId) {
        ShiftDetailActivity.start(getActivity(), orderId);
    }

    // OrderListAdapter&OrderListPresenter : 上报到达or离店
    @Override
    public void onStatusClick(String serialNumber, String orderStatus, View v) {
        OrderListEntity data = (OrderListEntity) v.getTag();
        ConfirmDialog dialog;
        OrderListEntity params = new OrderListEntity();
        params.setSerialNumber(serialNumber);
        params.setOrderStatus(orderStatus);

        // 当前定位超出上报范围时先弹窗确认
        LocationData currentLocation = AMapLocationManager.getInstance().getCurrentLocation();
        // For an entity status of "30" or "40", the next status is "50" when orderStatus is "40"
        // and "40" otherwise, and the distance is measured to the store.
        if ("30".equals(data.getOrderStatus())||"40".equals(data.getOrderStatus())) {
            String title;
            if ("40".equals(orderStatus)) {
                params.setOrderStatus("50");
                title = "您当前的定位已超出上报范围，确定离店配送?";
            } else {
                params.setOrderStatus("40");
                title = "您当前的定位已超出上报范围，确定上报到店?";
            }
            LatLng storeLatlng = new LatLng(Double.parseDouble(data.getStoreLatitude()), Double.parseDouble(data.getStoreLongitude()));
            float distance = AMapUtils.calculateLineDistance(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), storeLatlng);
            // The range string is compared directly with the straight-line distance in meters. For
            // example, at 800 m from a store with range "500", the confirm dialog opens, tagged
            // with params, and onConfirm reports the new status.
            if (distance > Float.parseFloat(data.getRange())) {
                dialog = new ConfirmDialog(getActivity());
                dialog.setCancelText("取消").setConfirmText("确定")
                        .setTitle(title)
                        .setTag(params)
                        .setLayoutId(R.layout.dialog_information_setting)
                        .setListener(this)
                        .show();
                return;
            }
        }
        // When the first branch was within range, control falls through to here. Because the
        // entity status is not "50", the else below reports the new status through reportDelivery.
        if ("50".equals(data.getOrderStatus())) {
            params.setOrderStatus("60");

            LatLng receiveLatlng = new LatLng(Double.parseDouble(data.getReceiveLatitude()), Double.parseDouble(data.getReceiveLongitude()));
            float distance = AMapUtils.calculateLineDistance(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), receiveLatlng);
            // If the courier is too far away, the dialog carries status "60", which onConfirm
            // turns into the upload prompt with isdelivery false. Within range, the upload prompt
            // opens directly with isdelivery true.
            if (distance > Float.parseFloat(data.getRange())) {
                dialog = new ConfirmDialog(getActivity());
                dialog.setCancelText("取消").setConfirmText("确定")
                        .setTitle("您当前的定位已超出上报范围，确定货已送达?")
                        .setTag(params)
                        .setLayoutId(R.layout.dialog_information_setting)
                        .setListener(this)
                        .show();
            } else {
                showUploadDialog(data.getSerialNumber(), true);
            }

        } else {
            // Any entity status other than "30", "40" or "50" reports orderStatus unchanged.
            mPresenter.reportDelivery(serialNumber,params.getOrderStatus());
        }
    }

    /**
     * The isdelivery flag travels as the dialog tag. Cancelling reports "60" through
     * reportDelivery when the flag is true and through reportStatus when it is false, while
     * confirming opens UploadEvidenceActivity with the same flag.
     */
    private void showUploadDialog(String serialNumber, boolean isdelivery) {
        new ConfirmDialog(getActivity())
                .setCancelText("直接送达").setConfirmText("上传")
                .setTitle("是否上传照片？")
                .setSubTitle("可上传必要的证据照片，如货物放代收点等")
                .setLayoutId(R.layout.dialog_upload)
                .setTag(isdelivery)
                .setListener(new ConfirmDialog.ButtonListener() {
                    @Override
                    public void onCancel(Object data) {
                        boolean isdelivery = (boolean) data;
                        if (!isdelivery) {
                            mPresenter.reportStatus(serialNumber, "60");
                        } else {
                            mPresenter.reportDelivery(serialNumber, "60");
                        }
                    }

                    @Override
                    public void onConfirm(Object data) {
                        UploadEvidenceActivity.start(getActivity(), serialNumber, (boolean) data);
                    }
                }).show();
    }

    @Override
    public void onConfirm(Object data) {
        OrderListEntity entity = (OrderListEntity) data;

        if ("60".equals(entity.getOrderStatus())) {
            showUploadDialog(entity.getSerialNumber(), false);
        } else {
            mPresenter.reportStatus(entity.getSerialNumber(), entity.getOrderStatus());
        }
    }

    @Override
    public void onCancel(Object data) {

    }


    /**
     * 进入工作：
     */
    @OnClick(R.id.tv_gotowork)
    void goToWork() {
        mPresenter.goToWork();
    }

    /**
     * Applies the same certification gate as onResume but skips the current-tab check, so it
     * reloads even when this page is not the one showing.
     */
    public void refreshCurrentPage(){
        if (pageType.equals(MainActivity.pageTypeGrab) && !isCertified()) {
            showEmpty();
        } else  {
            mPresenter.setPageType(pageType);
            mPresenter.requestOrderList();
        }
    }

    private boolean isCertified() {
        // An empty status counts as not certified. Only the statuses "3", "7" and "8" count as
        // certified.
        if (TextUtils.isEmpty(GeneralCache.getUserInfo(getActivity()).getDiliverymanStatus())) {
            return false;
        }
        return "3".equals(GeneralCache.getUserInfo(getActivity()).getDiliverymanStatus())
                || "7".equals(GeneralCache.getUserInfo(getActivity()).getDiliverymanStatus())
                || "8".equals(GeneralCache.getUserInfo(getActivity()).getDiliverymanStatus());
    }
}
