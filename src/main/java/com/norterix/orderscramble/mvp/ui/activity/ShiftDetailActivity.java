/*
 * Shows one order's details on a map screen with a scrollable info panel and sends the user's
 * actions to ShiftDetailPresenter. start puts the order id into the intent. The no-argument
 * initView passes that id to the presenter and sets the scroller's limits, scaled from a
 * 1242px-wide design. Order data arrives through the OrderDetailContract.OrderDetailView
 * callbacks: showOrderDetail inflates one of two info layouts, chosen by order status, and fills
 * it, while showOrderStatus sets up the action buttons. Scroller callbacks move the navigation bar
 * and show or hide the bottom controls through setBottomHidden.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.di.component.DaggerShiftDetailComponent;
import com.norterix.orderscramble.di.module.ShiftDetailModule;
import com.norterix.orderscramble.extra.map.AMapLocationManager;
import com.norterix.orderscramble.mvp.contract.OrderDetailContract;
import com.norterix.orderscramble.mvp.model.entity.Commodity;
import com.norterix.orderscramble.mvp.model.entity.ExceptionEntity;
import com.norterix.orderscramble.mvp.model.entity.OrderDetailAllEntity;
import com.norterix.orderscramble.mvp.presenter.ShiftDetailPresenter;
import com.norterix.orderscramble.mvp.ui.widget.CustomToast;
import com.norterix.orderscramble.mvp.ui.widget.ExceptionPopup;
import com.norterix.orderscramble.mvp.ui.widget.MovingAnywayScrollView;
import com.norterix.orderscramble.util.DistanceFormatter;
import com.norterix.orderscramble.util.LoadingHelper;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;

/**
 * Acts as the presenter's view and as the scroller's callback target, so both the presenter and
 * MovingAnywayScrollView drive what this activity displays.
 */
public class ShiftDetailActivity extends BaseActivity<ShiftDetailPresenter> implements OrderDetailContract.OrderDetailView, MovingAnywayScrollView.ScrollCallback {


    @BindView(R.id.navibar)
    @Nullable
    View naviBar;
    @BindView(R.id.scroller)
    @Nullable
    MovingAnywayScrollView scrollView;
    @BindView(R.id.mapcover)
    @Nullable
    View v_mapcover;
    @BindView(R.id.buttonbtns)
    @Nullable
    View bottomBtns;
    @BindView(R.id.change)
    @Nullable
    TextView tv_changebtn;
    @BindView(R.id.grab)
    @Nullable
    TextView tv_grabbtn;
    @BindView(R.id.map)
    @Nullable
    MapView mapView;
    @BindView(R.id.iv_item__send)
    @Nullable
    ImageView iv_item__send;
    @BindView(R.id.tv_item_time)
    @Nullable
    TextView tv_item_time;
    @BindView(R.id.tv_item_channel)
    @Nullable
    TextView tv_item_channel;
    @BindView(R.id.tv_item_channel_tag)
    @Nullable
    TextView tv_item_channel_tag;
    @BindView(R.id.tv_item_appointment)
    @Nullable
    TextView appointment;
    @BindView(R.id.ordernum)
    @Nullable
    TextView ordernum;
    @BindView(R.id.comment)
    @Nullable
    TextView comment;
    @BindView(R.id.products)
    @Nullable
    AutoLinearLayout linearLayout;
    @BindView(R.id.actualpay)
    @Nullable
    TextView actualpay;
    @BindView(R.id.grabtime)
    @Nullable
    TextView grabtime;
    @BindView(R.id.arrivetime)
    @Nullable
    TextView arrivetime;
    @BindView(R.id.departtime)
    @Nullable
    TextView departtime;
    @BindView(R.id.finishtime)
    @Nullable
    TextView finishtime;
    @BindView(R.id.consigneer)
    @Nullable
    TextView consigneer;
    @BindView(R.id.action_sign)
    @Nullable
    ImageView iv_sign;

    /**
     * These fields are not bound by ButterKnife. They point into whichever info layout
     * bindInfoLayout last inflated into orderitem_basecontent, and they stay null until
     * showOrderDetail first runs, so the contact click handlers depend on that call having
     * happened.
     */
    ImageView storePhone;
    TextView pickDistance;
    TextView sendDistance;
    TextView extraSendDistance;
    TextView storeName;
    TextView pickAddress;
    TextView sendName;
    ImageView sendPhone;
    TextView sendAddress;

    @BindView(R.id.orderitem_basecontent)
    AutoFrameLayout orderitem_basecontent;

    @BindView(R.id.error_msg)
    TextView error_msg;
    /**
     * Holds 1.0 until initView replaces it with the screen width divided by 1242, and every
     * scaleValue result depends on it.
     */
    private float scale = 1.0f;

    @OnClick(R.id.back)
    public void onBackClicked() {
        onBackPressed();
    }

    /**
     * The navigation icon and the navigation label both trigger the same presenter action.
     */
    @OnClick(R.id.navi_icon)
    public void onNavi() {
        mPresenter.navigate();
    }

    @OnClick(R.id.navi_text)
    public void onNaviText() {
        mPresenter.navigate();
    }

    @OnClick(R.id.mylocation)
    public void onMyLocation() {
        mPresenter.moveToMyLocation();
    }

    @OnClick(R.id.mapcover)
    public void onCover() {
        // Map cover taps are handled by the presenter; setBottomHidden hides this cover while the
        // scroller is in state 0.
        mPresenter.handleMapCoverClick();
    }

    @OnClick(R.id.refresh)
    public void refreshPage() {
        // Refreshing asks the presenter to load the order again, which updates the page through
        // showOrderDetail and the other view callbacks.
        mPresenter.loadOrderDetail();
    }

    @OnClick(R.id.exception)
    public void onShowException() {
        mPresenter.reportException();
    }

    @OnClick(R.id.change)
    public void onChangeClicked() {
        mPresenter.changeStatus();
    }

    @OnClick(R.id.grab)
    public void onGrabClicked() {
        mPresenter.grabOrder();
    }

    /**
     * Opening this screen requires an order id, which is read back in initView under the same
     * "OrderId" key.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, ShiftDetailActivity.class);
        intent.putExtra("OrderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with a module that wraps this activity, and the injection
        // fills mPresenter, which every click handler and initView dereference.
        DaggerShiftDetailComponent.builder().appComponent(appComponent).shiftDetailModule(new ShiftDetailModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // This overload only supplies the layout id; the no-argument initView below does the setup
        // that needs the presenter and the screen size.
        return R.layout.activity_shiftdetail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void showLoading() {
        LoadingHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingHelper.dismissLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message fails here before any view is touched; otherwise the text goes both to
        // the error panel's label and to a snackbar.
        Preconditions.checkNotNull(message);
        error_msg.setText(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public Object[] getModules() {
        // Returns the map view as the only element of the array.
        return new Object[]{mapView};
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Hands the "OrderId" extra written by start to the presenter, which identifies the order
        // to load.
        mPresenter.setSerialNumber(intent.getStringExtra("OrderId"));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // sizes below are given for a 1242px wide design
        scale = dm.widthPixels / 1242.0f;
        // Example on a 1080px-wide screen: scale is about 0.8696, so the scroller's top is limited
        // to between about 208.7 (240) and 596.5 (686) in state 0, and the alternative limits
        // become about 1346.1 and 1207.0.
        scrollView.setMaxTopState0(scaleValue(686)).setMinTopState0(scaleValue(240)).setCallback(ShiftDetailActivity.this).setClampEnabled(true).setAltLimits(scaleValue(1548), scaleValue(1388));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards the saved state to the map view so that it can store its own state along with
        // the activity's.
        mapView.onSaveInstanceState(outState);
    }

    private float scaleValue(float input) {
        return input * scale;
    }

    /**
     * Passing true hides the bottom bar, the expand control and the map
     * cover, and switches the scroller to mode 1. Passing false shows them and sets mode 0.
     */
    public void setBottomHidden(boolean hidden) {
        findViewById(R.id.bottom).setVisibility(hidden ? View.GONE : View.VISIBLE);
        scrollView.setScrollMode(hidden ? 1 : 0);
        findViewById(R.id.orderitem_expand).setVisibility(hidden ? View.GONE : View.VISIBLE);
        findViewById(R.id.mapcover).setVisibility(hidden ? View.GONE : View.VISIBLE);

    }

    @Override
    public void showOrderStatus(String orderStatus, String exceptionReported) {
        // When the exception flag is "1", the exception button shows the already-reported label
        // and is disabled, so a second report cannot be started from it; any other value
        // re-enables the button.
        if ("1".equals(exceptionReported)) {
            ((TextView) findViewById(R.id.exception)).setText("已上报异常");
            findViewById(R.id.exception).setEnabled(false);
        } else {
            ((TextView) findViewById(R.id.exception)).setText("上报异常");
            findViewById(R.id.exception).setEnabled(true);
        }
        // Statuses 10 and 20 show only the grab button. Statuses 30, 40 and 50 show the change
        // button row with a label that depends on the status. Statuses 60, 70 and 80 hide the
        // whole bottom area. Any other status leaves the buttons as they were.
        if ("10".equals(orderStatus)) {
            bottomBtns.setVisibility(View.GONE);
            tv_grabbtn.setVisibility(View.VISIBLE);
            return;
        } else if ("20".equals(orderStatus)) {
            bottomBtns.setVisibility(View.GONE);
            tv_grabbtn.setVisibility(View.VISIBLE);
            return;
        } else if ("30".equals(orderStatus)) {
            bottomBtns.setVisibility(View.VISIBLE);
            tv_changebtn.setText("上报到店");

            tv_grabbtn.setVisibility(View.GONE);
            return;
        } else if ("40".equals(orderStatus)) {
            bottomBtns.setVisibility(View.VISIBLE);
            tv_changebtn.setText("离店配送");
            tv_grabbtn.setVisibility(View.GONE);
            return;
        } else if ("50".equals(orderStatus)) {
            bottomBtns.setVisibility(View.VISIBLE);
            tv_changebtn.setText("货已送达");

            tv_grabbtn.setVisibility(View.GONE);
            return;
        } else if ("60".equals(orderStatus)) {
            findViewById(R.id.bottom).setVisibility(View.GONE);
            tv_changebtn.setText("已完成");

            tv_grabbtn.setVisibility(View.GONE);
            return;
        } else if ("70".equals(orderStatus)) {
            findViewById(R.id.bottom).setVisibility(View.GONE);
            tv_changebtn.setText("已取消");

            tv_grabbtn.setVisibility(View.GONE);
            return;
        } else if ("80".equals(orderStatus)) {
            findViewById(R.id.bottom).setVisibility(View.GONE);
            tv_changebtn.setText("已拒收");
            tv_grabbtn.setVisibility(View.GONE);
            return;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void dismissExceptionPopup() {
        // Clears the reference even if it was already null, so a new popup can be created by
        // showExceptions.
        if (exceptionPopup != null) {
            exceptionPopup.dismiss();
        }
        exceptionPopup = null;
    }

    @Override
    public void showWarning(String msg) {
        CustomToast.makeLongToast(BaseApplication.getContext(), msg,0).show();
    }

    @Override
    public void showInfo(String msg) {
        CustomToast.makeToast(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    ExceptionPopup exceptionPopup;

    @Override
    public void showExceptions(ArrayList<ExceptionEntity> array) {
        // Each call replaces exceptionPopup with a new popup anchored at base_content, and
        // dismissExceptionPopup later dismisses it through this reference.
        exceptionPopup = new ExceptionPopup(this, view -> {
            ExceptionEntity exception = (ExceptionEntity) view.getTag();
            // Each popup item carries its ExceptionEntity as the view tag. The numeric type id is
            // turned into a string by concatenation, so a type id of 3 is sent as "3" together
            // with the item's category.
            mPresenter.submitOrderReport(exception.getExceptionTypeID() + "", exception.getExceptionCategory());
        }, array);
        exceptionPopup.showAt(findViewById(R.id.base_content));
    }

    @Override
    public void showEmptyState(boolean visible) {
        if (visible) {
            findViewById(R.id.error).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.error).setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent(boolean visible) {
        if (visible) {
            findViewById(R.id.info_content).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.info_content).setVisibility(View.GONE);
        }
    }

    @Override
    public void onTopChanged(float top) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) naviBar.getLayoutParams();
        // Keeps the navigation bar a fixed scaled 141px above the scroller's top. For example, at
        // scale 0.8696 and top 600 the margin becomes (int) 477.4 = 477.
        layoutParams.topMargin = (int) (top - scaleValue(141));
        naviBar.setLayoutParams(layoutParams);
    }

    @Override
    public void onMinTopReached() {
        // Swaps the sign icon when the scroller reaches its lower limit or passes its upper limit,
        // so the icon shows which way the panel can still move.
        iv_sign.setImageResource(R.mipmap.lower);
    }

    @Override
    public void onMaxTopExceeded() {
        iv_sign.setImageResource(R.mipmap.upper);
    }

    @Override
    public void onStateChanged(int state) {
        // State 0 of the scroller corresponds to setBottomHidden(true), which hides the bottom
        // controls.
        setBottomHidden(state == 0);
    }

    private boolean layoutAdjusted = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The flag keeps this one-time layout adjustment from repeating each time the activity
        // resumes.
        if (!layoutAdjusted) {
            layoutAdjusted = true;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            RelativeLayout.LayoutParams layoutParamsNaviBar = (RelativeLayout.LayoutParams) naviBar.getLayoutParams();
            RelativeLayout.LayoutParams mapLayoutParams = (RelativeLayout.LayoutParams) mapView.getLayoutParams();
            // The 1242px design's 686, scaled like the scroller limits set in initView.
            mapLayoutParams.height = (int) scaleValue(686);
            mapView.setLayoutParams(mapLayoutParams);
            mapView.invalidate();
            // The map padding is passed as an unscaled 160.
            mPresenter.setMapPadding(160);
            // Places the navigation bar relative to the scroller's current top margin using the
            // same offset as onTopChanged, so it lines up before any scroll event arrives.
            layoutParamsNaviBar.topMargin = (int) (layoutParams.topMargin - scaleValue(141));
            naviBar.setLayoutParams(layoutParamsNaviBar);
        }
    }

    @OnClick({R.id.iv_item_storephone, R.id.tv_item_storename, R.id.tv_item_pick_address})
    public void callStore() {
        // The store phone icon is visible only for orders past status 10 and 20, so taps on store
        // details do nothing until the order has been taken.
        if (storePhone.getVisibility() == View.VISIBLE) {
            mPresenter.callStore();
        }
    }

    @OnClick({R.id.iv_item_sendphone, R.id.tv_item_sendname, R.id.tv_item_send_address})
    public void onConsigneerPhone() {
        if (sendPhone.getVisibility() == View.VISIBLE) {
            mPresenter.callReceiver();
        }
    }

    private void setupContactClicks() {
        // Sets listeners on the views currently found by these ids. It runs right after
        // bindInfoLayout, so the lookups happen once the newly inflated info layout is in the
        // hierarchy, and it repeats the same visibility guards as callStore and onConsigneerPhone.
        findViewById(R.id.iv_item_storephone).setOnClickListener((view) -> {
            if (storePhone.getVisibility() == View.VISIBLE) {
                mPresenter.callStore();
            }
        });
        findViewById(R.id.tv_item_storename).setOnClickListener((view) -> {
            if (storePhone.getVisibility() == View.VISIBLE) {
                mPresenter.callStore();
            }
        });
        findViewById(R.id.tv_item_pick_address).setOnClickListener((view) -> {
            if (storePhone.getVisibility() == View.VISIBLE) {
                mPresenter.callStore();
            }
        });
        findViewById(R.id.iv_item_sendphone).setOnClickListener((view) -> {
            if (sendPhone.getVisibility() == View.VISIBLE) {
                mPresenter.callReceiver();
            }
        });
        findViewById(R.id.tv_item_sendname).setOnClickListener((view) -> {
            if (sendPhone.getVisibility() == View.VISIBLE) {
                mPresenter.callReceiver();
            }
        });
        findViewById(R.id.tv_item_send_address).setOnClickListener((view) -> {
            if (sendPhone.getVisibility() == View.VISIBLE) {
                mPresenter.callReceiver();
            }
        });
    }

    private void bindInfoLayout(OrderDetailAllEntity info) {
        // Statuses 10 and 20 use the basic layout with pickup and delivery distances. Every other
        // status, including a null one, uses the extra layout with a single delivery distance.
        if ("10".equals(info.getOrderStatus()) || "20".equals(info.getOrderStatus())) {
            inflateMapInfo(info);
        } else {
            inflateMapInfoExtra(info);
        }
    }

    private void inflateMapInfo(OrderDetailAllEntity info) {
        // Clearing first means only one info layout is ever attached, so the findViewById lookups
        // below cannot match views left over from the layout used before.
        orderitem_basecontent.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.view_mapinfo, orderitem_basecontent, true);
        pickDistance = (TextView) view.findViewById(R.id.tv_item_pick_distance);
        storeName = (TextView) view.findViewById(R.id.tv_item_storename);
        storePhone = (ImageView) view.findViewById(R.id.iv_item_storephone);
        pickAddress = (TextView) view.findViewById(R.id.tv_item_pick_address);
        sendDistance = (TextView) view.findViewById(R.id.tv_item_send_distance);
        sendName = (TextView) view.findViewById(R.id.tv_item_sendname);
        sendAddress = (TextView) view.findViewById(R.id.tv_item_send_address);
        sendPhone = (ImageView) view.findViewById(R.id.iv_item_sendphone);
    }

    /**
     * Assigns extraSendDistance but not pickDistance or sendDistance, while inflateMapInfo does
     * the reverse. showOrderDetail uses the same status test to write only the fields of the
     * layout that is present.
     */
    private void inflateMapInfoExtra(OrderDetailAllEntity info) {
        orderitem_basecontent.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.view_mapinfo_extra, orderitem_basecontent, true);
        storeName = (TextView) view.findViewById(R.id.tv_item_storename);
        storePhone = (ImageView) view.findViewById(R.id.iv_item_storephone);
        pickAddress = (TextView) view.findViewById(R.id.tv_item_pick_address);
        sendName = (TextView) view.findViewById(R.id.tv_item_sendname);
        sendAddress = (TextView) view.findViewById(R.id.tv_item_send_address);
        sendPhone = (ImageView) view.findViewById(R.id.iv_item_sendphone);
        extraSendDistance = (TextView) view.findViewById(R.id.tv_item_send_distance2);
    }

    @Override
    public void showOrderDetail(OrderDetailAllEntity info) {
        bindInfoLayout(info);
        // Must follow bindInfoLayout, because the listeners are attached to the views that call
        // has just inflated.
        setupContactClicks();
        // The send icon is shown only for dispatch types "1" and "2".
        if ("1".equals(info.getDispatchType()) || "2".equals(info.getDispatchType())) {
            iv_item__send.setVisibility(View.VISIBLE);
        } else {
            iv_item__send.setVisibility(View.GONE);
        }
        try {
            // Zero and positive values share the within-minutes label. A negative value is shown
            // as overdue by its absolute value, so -15 shows 15. A null or non-numeric value makes
            // parseInt throw, which leaves the label empty.
            int remainTs = Integer.parseInt(info.getExpectedArriveTime());
            if (remainTs > 0) {
                tv_item_time.setText(remainTs + "分钟内送达");
            } else if (remainTs == 0) {
                tv_item_time.setText(remainTs + "分钟内送达");
            } else {
                tv_item_time.setText("已超时" + Math.abs(remainTs) + "分钟");
            }
        } catch (Exception e) {
            tv_item_time.setText("");
        }
        if (!TextUtils.isEmpty(info.getChannelName())) {
            tv_item_channel.setVisibility(View.VISIBLE);
            tv_item_channel.setText(info.getChannelName());
        } else {
            tv_item_channel.setVisibility(View.INVISIBLE);
        }
        tv_item_channel_tag.setText(info.getDaysn());
        ordernum.setText(info.getSerialNumber());
        comment.setText(info.getOrderRemark());
        actualpay.setText("¥" + info.getPaymentPrice());
        grabtime.setText(info.getReceiveTime());
        arrivetime.setText(info.getArriveStoreTime());
        departtime.setText(info.getLeaveStoreTime());
        finishtime.setText(info.getCompleteTime());
        // Alpha 0 hides a timeline row that has no timestamp but keeps its space in the layout, so
        // the other rows do not shift.
        if (TextUtils.isEmpty(info.getReceiveTime())) {
            findViewById(R.id.grabtime_layer).setAlpha(0f);
        } else {
            findViewById(R.id.grabtime_layer).setAlpha(1f);
        }
        if (TextUtils.isEmpty(info.getArriveStoreTime())) {
            findViewById(R.id.arrivetime_layer).setAlpha(0f);
        } else {
            findViewById(R.id.arrivetime_layer).setAlpha(1f);
        }
        if (TextUtils.isEmpty(info.getLeaveStoreTime())) {
            findViewById(R.id.departtime_layer).setAlpha(0f);
        } else {
            findViewById(R.id.departtime_layer).setAlpha(1f);
        }
        if (TextUtils.isEmpty(info.getCompleteTime())) {
            findViewById(R.id.finishtime_layer).setAlpha(0f);
        } else {
            findViewById(R.id.finishtime_layer).setAlpha(1f);
        }
        pickAddress.setText(info.getStoreAddress());
        storeName.setText(info.getStoreName());
        if (!"10".equals(info.getOrderStatus()) && !"20".equals(info.getOrderStatus())) {
            // A delivery distance of "-1" means the distance is computed as a straight line
            // between the store and receiver coordinates. Otherwise the given value is treated as
            // metres and divided by 1000, so "2350" becomes 2.35 before formatting. Any parse
            // failure shows "0km".
            if ("-1".equals(info.getDeliveryDistance())) {
                try {
                    LatLng shop = new LatLng(Double.parseDouble(info.getLatitude()), Double.parseDouble(info.getLongitude()));
                    LatLng receiver = new LatLng(Double.parseDouble(info.getReceiveLatitude()), Double.parseDouble(info.getReceiveLongitude()));
                    float meteres = AMapUtils.calculateLineDistance(shop, receiver);
                    extraSendDistance.setText(DistanceFormatter.format(meteres / 1000.0f, 1) + "km");
                } catch (Exception e) {
                    extraSendDistance.setText("0km");
                }
            } else {
                try {
                    extraSendDistance.setText(DistanceFormatter.format(Float.parseFloat(info.getDeliveryDistance()) / 1000.0f, 1) + "km");
                } catch (Exception e) {
                    extraSendDistance.setText("0km");
                }
            }
        } else {
            // Stored distances are used only when neither value is "-1"; otherwise both distances
            // are computed from coordinates.
            if (!"-1".equals(info.getPickUpDistance()) && !"-1".equals(info.getDeliveryDistance())) {
                try {
                    sendDistance.setText(DistanceFormatter.format(Float.parseFloat(info.getDeliveryDistance()) / 1000.0f, 1) + "km");
                    pickDistance.setText(DistanceFormatter.format(Float.parseFloat(info.getPickUpDistance()) / 1000.0f, 1) + "km");
                } catch (Exception e) {
                    sendDistance.setText("0km");
                    pickDistance.setText("0km");
                }
            } else {
                try {
                    // The pickup leg starts at the device's current location from
                    // AMapLocationManager. If that location or any coordinate is unavailable or
                    // unparseable, the exception leads to both labels showing "0km".
                    LatLng curr = new LatLng(AMapLocationManager.getInstance().getCurrentLocation().getLatitude(), AMapLocationManager.getInstance().getCurrentLocation().getLongitude());
                    LatLng shop = new LatLng(Double.parseDouble(info.getLatitude()), Double.parseDouble(info.getLongitude()));
                    LatLng receiver = new LatLng(Double.parseDouble(info.getReceiveLatitude()), Double.parseDouble(info.getReceiveLongitude()));
                    float meteres1 = AMapUtils.calculateLineDistance(curr, shop);
                    float meteres2 = AMapUtils.calculateLineDistance(shop, receiver);
                    pickDistance.setText(DistanceFormatter.format(meteres1 / 1000.0f, 1) + "km");
                    sendDistance.setText(DistanceFormatter.format(meteres2 / 1000.0f, 1) + "km");
                } catch (Exception e) {
                    pickDistance.setText("0km");
                    sendDistance.setText("0km");
                }
            }
        }
        // For statuses 10 and 20 the phone icons are hidden and the receiver name is replaced by a
        // placeholder label. Because the contact click handlers check these icons' visibility,
        // this also turns off calling.
        if ("10".equals(info.getOrderStatus()) || "20".equals(info.getOrderStatus())) {
            storePhone.setVisibility(View.GONE);
            sendPhone.setVisibility(View.GONE);
            sendName.setText("接单后显示");
            consigneer.setText("接单后显示");
        } else {
            storePhone.setVisibility(View.VISIBLE);
            sendPhone.setVisibility(View.VISIBLE);
            sendName.setText(info.getReceiverName());
            consigneer.setText(info.getReceiverName());
        }
        sendAddress.setText(info.getReceiverAddress());
        // The receiver address is shown for every status; only the name and phone depend on
        // status.
        showCommodities(linearLayout, info.getCommodities());
    }

    public void showCommodities(AutoLinearLayout linearLayout, ArrayList<Commodity> commodities) {
        // Old rows are removed first, so reloading the detail does not add duplicate commodity
        // rows; a null or empty list hides the container altogether.
        linearLayout.removeAllViews();
        if (commodities == null || commodities.size() == 0) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < commodities.size(); i++) {
                // With a null root, LayoutInflater ignores the attach flag and returns the
                // unattached row, which addView then adds.
                View item = LayoutInflater.from(this).inflate(R.layout.view_productitem, null, true);
                // Only the last row loses its padding. For three commodities, rows 0 and 1 keep
                // the layout's padding and row 2 gets zero.
                if (i == commodities.size() - 1) {
                    item.setPadding(0, 0, 0, 0);
                }
                TextView product_classify = (TextView) item.findViewById(R.id.product_name);
                TextView product_num = (TextView) item.findViewById(R.id.product_num);
                TextView product_price = (TextView) item.findViewById(R.id.product_price);
                product_classify.setText(commodities.get(i).getCommodityName());
                product_num.setText("×" + commodities.get(i).getQuantity());
                product_price.setText("¥" + commodities.get(i).getPrice());
                linearLayout.addView(item);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the scroller before the base class tears down the activity.
        scrollView.stop();
        super.onDestroy();
    }
}
