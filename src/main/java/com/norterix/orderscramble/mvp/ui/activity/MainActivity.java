/*
 * Runs the courier home screen as the view side of MainPresenter. It shows a three-page order
 * pager (grab, pick, send) and a side drawer with the courier's profile, check status and
 * shortcuts. The base class wires Dagger in setupActivityComponent, takes the layout id from
 * initView(Bundle), and initData reads the start page from the intent. The contract's no-argument
 * initView() then builds the pager, and it needs initData to have run first. Cached values in
 * GeneralCache feed the drawer and title, while EventBus subscribers and a location broadcast
 * receiver push later changes in.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yglibary.util.AesUtil;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.di.component.DaggerMainComponent;
import com.norterix.orderscramble.di.module.MainModule;
import com.norterix.orderscramble.mvp.contract.MainContract;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.model.entity.NotificationEventbusEntity;
import com.norterix.orderscramble.mvp.model.entity.OrderListEntity;
import com.norterix.orderscramble.mvp.model.entity.UserInfoEntity;
import com.norterix.orderscramble.mvp.presenter.MainPresenter;
import com.norterix.orderscramble.mvp.ui.dialog.ConfirmDialog;
import com.norterix.orderscramble.mvp.ui.fragment.OrderListFragment;
import com.norterix.orderscramble.mvp.ui.widget.CustomToast;
import com.norterix.orderscramble.ordercache.AppPreferences;
import com.norterix.orderscramble.util.AppUtils;
import com.norterix.orderscramble.util.LoadingHelper;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.Observable;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter> implements DrawerLayout.DrawerListener, MainContract.MainView {

    /**
     * Page types are 1-based page numbers kept as strings; initView subtracts one to get the pager
     * index, so "3" selects index 2.
     */
    public static String pageTypeGrab = "1";
    public static String pageTypePick = "2";
    public static String pageTypeSend = "3";

    @BindView(R.id.user_working_img)
    ImageView userWorkingImg;
    @BindView(R.id.item_username)
    TextView usernameTv;
    @BindView(R.id.iv_home_refresh)
    ImageView refreshView;
    @BindView(R.id.item_userteam)
    TextView userteamTv;
    @BindView(R.id.user_check_imgview)
    ImageView checkImg;
    @BindView(R.id.hasmessage)
    @Nullable
    View msgIndicator;
    @BindView(R.id.user_check_text)
    TextView userCheckTv;
    @BindView(R.id.home_viewpager)
    ViewPager viewPager;
    @BindView(R.id.home_drawerlayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.user_avatar)
    ImageView userAvatar;
    @BindView(R.id.unclicked_redpoint)
    ImageView redpoint;
    @BindView(R.id.page_grab)
    AutoRelativeLayout page_grab;
    @BindView(R.id.home_title)
    TextView mTitle;
    @BindView(R.id.tv_remind_time)
    TextView remind_time;
    @BindView(R.id.home_top_remind)
    AutoLinearLayout view_top_remind;
    @BindView(R.id.home_im_grab)
    ImageView home_im_grab;
    @BindView(R.id.home_im_pick)
    ImageView home_im_pick;
    @BindView(R.id.home_im_send)
    ImageView home_im_send;
    @BindView(R.id.home_tab_grab)
    TextView tv_home_tab_grab;
    @BindView(R.id.home_tab_pick)
    TextView tv_home_tab_pick;
    @BindView(R.id.home_tab_send)
    TextView tv_home_tab_send;

    RxPermissions rxPermissions;
    ConfirmDialog gpsDialog;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; onBackPressed
     * compares the next press against it.
     */
    private long lastBackPressTime;
    /**
     * Defaults to the grab page, but initData overwrites it with the intent extra before the pager
     * is built.
     */
    private String pageType = pageTypeGrab;

    /**
     * Held so unregisterLocationReceiver can remove the same instance that
     * registerLocationReceiver added.
     */
    BroadcastReceiver locationReceiver;

    private final ContentObserver settingsObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
        }
    };

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with a MainModule bound to this view and injects the
        // activity, which fills mPresenter used by the click handlers and subscribers.
        DaggerMainComponent
                .builder()
                .appComponent(appComponent)
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
    }

    /**
     * The pager adapter hands out these exact instances, so calls made through this list
     * (showOrders, refreshCurrentPage) reach the fragments on screen; index 0 is grab, 1 pick, 2
     * send.
     */
    private ArrayList<OrderListFragment> fragments = new ArrayList<>();


    /**
     * pageType is the page to open: "1" grab, "2" pick, "3" send. It matches pageTypeGrab,
     * pageTypePick and pageTypeSend.
     */
    public static void start(String pageType, Context context) {
        // The "pageType" extra set here is the one initData reads; starting the activity without
        // it leaves getExtras() with no bundle to read.
        Intent intent = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("pageType", pageType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers this activity for drawer events, so opening the drawer reloads user info and
        // closing it refreshes the grab list.
        drawerLayout.addDrawerListener(this);
        // Cached user info fills the drawer at once, before any presenter refresh; without a cache
        // the drawer keeps its layout defaults.
        UserInfoEntity userInfo = GeneralCache.getUserInfo(getApplicationContext());
        if (userInfo != null) {
            updateUserInfo(userInfo);
        }
        // Must run before the contract's initView(), which turns this value into the first pager
        // page.
        pageType = getIntent().getExtras().getString("pageType");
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
        // Fails fast on a null message instead of handing null to the snackbar helper.
        Preconditions.checkNotNull(message);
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
        // No extra modules are supplied to the base class.
        return new Object[0];
    }

    @Override
    public void showOrders(ArrayList<OrderListEntity> orderList) {
        // Fetched orders always go to the grab page at index 0, whichever page is showing.
        if (fragments.get(0) != null) {
            fragments.get(0).showOrders(orderList);
        }
    }

    @Override
    public void updateTitle() {
        // Status "1" wins over work status; otherwise work status "0" means working and any other
        // value means resting.
        if ("1".equals(GeneralCache.getUserInfo(this).getDiliverymanStatus())) {
            mTitle.setText(getResources().getString(R.string.not_approve));
        } else {
            if (GeneralCache.getWorkStatus().equals("0")) {
                mTitle.setText(getResources().getString(R.string.working));
            } else {
                mTitle.setText(getResources().getString(R.string.resting));
            }
        }
    }

    @Override
    public void initView() {
        // The list order fixes the pager index of each page type, matching the one-based
        // constants.
        fragments.add(OrderListFragment.newInstance(pageTypeGrab));
        fragments.add(OrderListFragment.newInstance(pageTypePick));
        fragments.add(OrderListFragment.newInstance(pageTypeSend));

        // The adapter never creates fragments itself; it returns the prebuilt list entries, and
        // getCount is always three.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes also restyle the tabs and reload the newly shown page, so tab taps and
                // swipes end in the same state.
                updateTabs(position);
                fragments.get(position).refreshCurrentPage();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A limit of three covers both neighbours of any of the three pages, so none of the pages
        // is destroyed while paging.
        viewPager.setOffscreenPageLimit(3);

        // Converts the page type to an index, e.g. the default "1" gives 0 and "2" gives 1; a
        // non-numeric value makes parseInt throw.
        viewPager.setCurrentItem(Integer.parseInt(pageType) - 1);
    }

    /**
     * Returns the zero-based pager index, not the string page type.
     */
    public int getCurrentPageIndex() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void updateUserInfo(UserInfoEntity info) {
        // Status "1" and statuses "2" or "5" show a fixed label in place of the name and hide the
        // team line. Every other status shows the team, the avatar, the decrypted name and the
        // team name.
        if ("1".equals(info.getDiliverymanStatus())) {
            usernameTv.setText("未认证");
            userteamTv.setVisibility(View.INVISIBLE);
        } else if ("2".equals(info.getDiliverymanStatus()) || "5".equals(info.getDiliverymanStatus())) {
            usernameTv.setText("资料审核中");
            userteamTv.setVisibility(View.INVISIBLE);
        } else {
            userteamTv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(info.getDiliverymanPicture())) {
                // The avatar is only loaded when a picture URL is present, so an empty URL keeps
                // whatever image the view already had.
                ArmsUtils.obtainAppComponentFromContext(this).imageLoader().loadImage(this, ImageConfigImpl.builder().url(info.getDiliverymanPicture()).imageView(userAvatar).build());
            }
            if (!TextUtils.isEmpty(info.getDiliverymanName())) {
                try {
                    // The name is stored encrypted and is decrypted here; if decrypt throws, the
                    // name view keeps its previous text.
                    Observable.just(AesUtil.decrypt(info.getDiliverymanName())).subscribe(s -> usernameTv.setText(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(info.getTeamName())) {
                Observable.just(info.getTeamName()).subscribe(s -> userteamTv.setText(s));
            }
        }

        // Refreshes the work switch and the title from the cached work status on every user-info
        // update.
        updateWorkingStatus(GeneralCache.getWorkStatus());
        // Statuses "2" and "3" hide the check arrow; all others show it. The status text is set in
        // both branches.
        if ("2".equals(info.getDiliverymanStatus()) || "3".equals(info.getDiliverymanStatus())) {
            userCheckTv.setText(info.getDiliverymanText());
            checkImg.setVisibility(View.GONE);
        } else {
            userCheckTv.setText(info.getDiliverymanText());
            checkImg.setVisibility(View.VISIBLE);
        }
        // The status is stored on the view so that checking() can route a tap without reloading
        // user info.
        userCheckTv.setTag(info.getDiliverymanStatus());
    }

    @Override
    public void showStatusDialog(UserInfoEntity info) {
        // Chooses a prompt by courier status. "5" offers to redo verification, and "4" opens
        // review straight away with no dialog. "6" asks for a new health certificate, and "8"
        // shows a tip unless the expiring notice was already shown; other statuses show nothing.
        if ("5".equals(info.getDiliverymanStatus())) {
            new ConfirmDialog(this).setConfirmText("重新认证").setTitle("抱歉，您的认证未通过审核！").setSubTitle(info.getAuditingReson()).setListener(new ConfirmDialog.ButtonListener() {
                @Override
                public void onCancel(Object param) {

                }

                @Override
                public void onConfirm(Object param) {
                    ReviewActivity.startReview(MainActivity.this, false, false);
                }
            }).show();
        } else if ("4".equals(info.getDiliverymanStatus())) {
            ReviewActivity.startReview(this, true, true);
        } else if ("6".equals(info.getDiliverymanStatus())) {
            new ConfirmDialog(this).setConfirmText("上传健康证").setTitle("您的健康证已过期！").setSubTitle("请尽快上传新的健康证，否则无法正常接单。").setListener(new ConfirmDialog.ButtonListener() {
                @Override
                public void onCancel(Object param) {

                }

                @Override
                public void onConfirm(Object param) {
                    ReviewActivity.startHealthReview(MainActivity.this);
                }
            }).show();
        } else if("8".equals(info.getDiliverymanStatus())) {
            if (!GeneralCache.getHealthExpiringShown()) {
                new ConfirmDialog(this).setConfirmText("我知道了").setTitle(info.getTips()).setSubTitle("请尽快去个人中心上传新的健康证，以免影响您的正常接单。").setListener(new ConfirmDialog.ButtonListener() {
                    @Override
                    public void onCancel(Object param) {
                    }

                    @Override
                    public void onConfirm(Object param) {

                    }
                }).show();
            }
        }
    }

    @Override
    public void updateWorkingStatus(String wordStatus) {
        // Re-enables the switch that setWorkingSwitch disabled while the status change was
        // pending.
        userWorkingImg.setEnabled(true);
        // Only "0" counts as working; any other value, including null, shows the off icon.
        if ("0".equals(wordStatus)) {
            userWorkingImg.setImageResource(R.mipmap.user_working_on);
        } else {
            userWorkingImg.setImageResource(R.mipmap.user_working_off);
        }
        // The title depends on the same work status, so it is refreshed together with the switch
        // icon.
        updateTitle();
    }

    /**
     * Shows the cached work status again, after another screen changed it (OrderListPresenter).
     */
    public void refreshWorkStatus() {
        // Reads the status from the cache, so it only reflects changes already written there.
        updateWorkingStatus(GeneralCache.getWorkStatus());
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public RxPermissions getRxPermissions() {
        // Returns the field as it stands; nothing in this activity assigns it.
        return rxPermissions;
    }

    /**
     * 获取GPS权限状态
     */
    @Override
    public void updateGpsStatus() {
        // Closes any earlier permission dialog first, so repeated calls (e.g. on each location
        // broadcast) never stack dialogs.
        if (gpsDialog != null && gpsDialog.isShowing()) {
            gpsDialog.cancel();
            gpsDialog = null;
        }
        int permissionState;
        // Let G be GPS on with location permission and N be notifications allowed. Both give -1
        // (no dialog), G only gives 2 (notifications missing), N only gives 1 (location missing),
        // and neither gives 0.
        if (AppUtils.isGpsEnabled(this) && AppUtils.hasLocationPermission(this) || AppUtils.isNotificationAllowed(this)) {
            if (AppUtils.isGpsEnabled(this) && AppUtils.hasLocationPermission(this)) {
                if (!AppUtils.isNotificationAllowed(this)) {
                    permissionState = 2;
                } else {
                    permissionState = -1;
                }
            } else {
                permissionState = 1;
            }
        } else {
            permissionState = 0;
        }

        if (permissionState != -1) {//无权限时弹框提示
            // The dialog is not cancelable, so the courier can only leave it through the
            // listener's button; the tip and message both derive from the same state code.
            gpsDialog = new ConfirmDialog(this).setConfirmText("去开启").setTitle(getPermissionTip(permissionState)).setSubTitle(getPermissionMessage(permissionState)).setLayoutId(R.layout.dialog_information_gpspermission).setListener(new LocationSettingsListener(this));
            gpsDialog.setDialogCancelable(false);
            gpsDialog.show();
        }

        // The feedback red dot is only touched when the feature flag is set; otherwise its
        // visibility is left as it is.
        if (AppPreferences.getInstance().anyPropertyTrue(new String[]{"setting.feedback.new"})) {
            if (GeneralCache.isClickedNewFunction("setting.feedback.new")) {
                redpoint.setVisibility(View.GONE);
            } else {
                redpoint.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * State 0 and any unknown state share the same combined GPS and notification tip.
     */
    private String getPermissionTip(int state) {
        if (state == 0) {
            return "GPS定位和消息通知需开启后才能接单哦";
        } else if (state == 1) {
            return "GPS定位需开启后才能接单哦";
        } else if (state == 2) {
            return "消息通知需开启后才能接单哦";
        }
        return "GPS定位和消息通知需开启后才能接单哦";
    }

    /**
     * Builds a header plus one bullet line per missing item, rechecking each condition live. State
     * 0 can list all three items and state 1 lists only the location items. Any other state lists
     * only the notification item.
     */
    private String getPermissionMessage(int state) {
        String message = "您还需要进行以下操作以开启权限:";
        if (state == 0) {
            message = "您还需要进行以下操作以开启权限:";
            if (!AppUtils.isGpsEnabled(this)) {
                message = message + "\r\n• 开启系统定位服务";
            }
            if (!AppUtils.hasLocationPermission(this)) {
                message = message + "\r\n• 授权应用获取您的地理位置信息";
            }
            if (!AppUtils.isNotificationAllowed(this)) {
                message = message + "\r\n• 授权应用获取开启通知服务";
            }

        } else if (state == 1) {
            message = "您还需要进行以下操作以开启权限:";
            if (!AppUtils.isGpsEnabled(this)) {
                message = message + "\r\n• 开启系统定位服务";
            }
            if (!AppUtils.hasLocationPermission(this)) {
                message = message + "\r\n• 授权应用获取您的地理位置信息";
            }
        } else {
            if (!AppUtils.isNotificationAllowed(this)) {
                message = message + "\r\n• 授权应用获取开启通知服务";
            }
        }
        return message;
    }

    public void showAuditResult(String status, String reason) {
        // Dialogs are only built on the main thread; calls from other threads return silently.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return;
        }
        // Status "0" means the audit failed and offers re-verification; any other status,
        // including null, shows the approval dialog.
        if (TextUtils.equals(status, "0")) {
            new ConfirmDialog(this).setTitle("抱歉，您的认证未通过审核！").setSubTitle(reason).setConfirmText("重新认证").setListener(new ConfirmDialog.ButtonListener() {
                @Override
                public void onCancel(Object param) {

                }

                @Override
                public void onConfirm(Object param) {
                    ReviewActivity.startReview(MainActivity.this, false, false);
                }
            }).show();
        } else {
            new ConfirmDialog(this).setTitle("恭喜您的认证审核已通过！").setSubTitle("现在可以开始接单啦").setConfirmText("知道了").show();
        }
    }

    @Override
    public void updateCountdown(long countdown) {
        // Shows the seconds left with an "S" suffix, e.g. 5 becomes "5S"; the banner hides when
        // the value reaches 1, not 0.
        remind_time.setText(countdown + "S");
        if (1 == countdown) {
            view_top_remind.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String message) {
        // Uses the application context so the toast does not hold a reference to this activity.
        CustomToast.makeLongToast(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void registerLocationReceiver() {
        // Listens for location mode and provider changes so the permission dialog tracks the GPS
        // switch while the screen is up.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.location.MODE_CHANGED");
        filter.addAction("android.location.PROVIDERS_CHANGED");
        locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateGpsStatus();
            }
        };
        registerReceiver(locationReceiver, filter);
    }

    @Override
    public void unregisterLocationReceiver() {
        // Pairs with registerLocationReceiver and removes the receiver stored in locationReceiver.
        unregisterReceiver(locationReceiver);
    }

    @Override
    public void updateFeedbackRedPoint() {
        // Same flag check as in updateGpsStatus, but this one drives the separate main_hasnew dot.
        if (AppPreferences.getInstance().anyPropertyTrue(new String[]{"setting.feedback.new"})) {
            if (GeneralCache.isClickedNewFunction("setting.feedback.new")) {
                findViewById(R.id.main_hasnew).setVisibility(View.GONE);
            } else {
                findViewById(R.id.main_hasnew).setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.item_setting_hmg)
    void goUserCenter(View view) {
        drawerLayout.openDrawer(Gravity.START);

    }

    @OnClick(R.id.msg_center_ue)
    void goTOMsgList() {
        startActivity(new Intent(this, MessageActivity.class));
    }

    @OnClick(R.id.user_working_img)
    void setWorkingSwitch(View view) {
        // Disabled to block double taps until updateWorkingStatus runs again and re-enables it;
        // the request asks for the opposite of the cached status.
        userWorkingImg.setEnabled(false);
        if ("0".equals(GeneralCache.getWorkStatus())) {
            mPresenter.setWorkStatus("1");
        } else {
            mPresenter.setWorkStatus("0");
        }
    }

    @OnClick(R.id.item_historicalorders_hmg)
    void pairing(View view) {
        ArmsUtils.startActivity(HistoricalOrdersActivity.class);
        drawerLayout.closeDrawers();
    }

    @OnClick(R.id.user_delivery_btn)
    void delivery(View view) {
        ArmsUtils.startActivity(DeliveryOrderListActivity.class);
        drawerLayout.closeDrawers();
    }

    @OnClick(R.id.user_check_txt_hmg)
    void checking(View view) {
        // Routes by the status stored on the view in updateUserInfo; statuses with no branch here
        // (e.g. "2" or "3") do nothing and leave the drawer open.
        String status = (String) userCheckTv.getTag();
        if ("1".equals(status)) {
            //未认证
            ReviewActivity.startReview(this, false, true);
            drawerLayout.closeDrawers();
        } else if ("5".equals(status)) {
            //审核失败
            ReviewActivity.startReview(this, false, false);
            drawerLayout.closeDrawers();
        } else if ("4".equals(status) || "7".equals(status)) {
            ReviewActivity.startReview(this, true, true);
            drawerLayout.closeDrawers();
        } else if ("6".equals(status)) {
            //健康证已过期
            ReviewActivity.startHealthReview(this);
            drawerLayout.closeDrawers();
        } else if ("8".equals(status)) {
            //健康证即将过期
            UploadHealthActivity.startForHealthOverdue(this);
            drawerLayout.closeDrawers();
        }
    }

    @OnClick(R.id.item_account_hmg)
    void account(View view) {
        ArmsUtils.startActivity(AccountActivity.class);
        drawerLayout.closeDrawers();
    }

    @OnClick(R.id.scrart_setting)
    void setting(View view) {
        ArmsUtils.startActivity(SettingActivity.class);
        drawerLayout.closeDrawers();

    }

    @OnClick(R.id.user_customer_hmg)
    void connectionCustomer() {//联系代理商
        // Only dials when the cached phone number is non-empty.
        if (!TextUtils.isEmpty(GeneralCache.getUserInfo(this).getCarrierPhone())) {
            mPresenter.callPhone(GeneralCache.getUserInfo(this).getCarrierPhone());
        }
    }

    @OnClick(R.id.item_connectteamheader_hmg)
    void connectTeamHeader() {//联系团队长
        // Same rule as the agent call: an empty team phone makes the tap do nothing.
        if (!TextUtils.isEmpty(GeneralCache.getUserInfo(this).getTeamPhone())) {
            mPresenter.callPhone(GeneralCache.getUserInfo(this).getTeamPhone());
        }
    }

    @OnClick(R.id.page_grab)
    void selectPageGrab() {
        //抢单
        updateTabs(0);
        // The tabs are restyled before the page switch; onPageSelected then restyles them again
        // and reloads the chosen page.
        viewPager.setCurrentItem(0, true);

    }

    @OnClick(R.id.page_pick)
    void selectPagePick() {
        //取货
        updateTabs(1);
        viewPager.setCurrentItem(1, true);
    }

    @OnClick(R.id.page_send)
    void selectPageSend() {
        //送货
        updateTabs(2);
        viewPager.setCurrentItem(2, true);
    }

    //刷新数据
    @OnClick(R.id.iv_home_refresh)
    void refresh() {
        // Always reloads the grab page, which matches updateTabs showing the refresh icon only on
        // that page.
        if (fragments.get(0) != null) {
            fragments.get(0).refreshCurrentPage();
        }
    }
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Each drawer opening asks the presenter for fresh user info, which then flows back
        // through updateUserInfo.
        mPresenter.refreshUserInfo();
        Log.d("mainatcitt", "-----------onDrawerOpened------------");
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Closing the drawer reloads the grab page even when another page is showing.
        if (fragments.get(0) != null) {
            fragments.get(0).refreshCurrentPage();
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //更新tab的样式
    private void updateTabs(int index) {
        // Exactly one tab is fully opaque (the others at 0.7) and shows its indicator; indexes
        // outside 0 to 2 change nothing.
        switch (index) {
            case 0:
                tv_home_tab_grab.setAlpha(1f);
                tv_home_tab_pick.setAlpha(0.7f);
                tv_home_tab_send.setAlpha(0.7f);
                home_im_grab.setVisibility(View.VISIBLE);
                home_im_pick.setVisibility(View.GONE);
                home_im_send.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_home_tab_grab.setAlpha(0.7f);
                tv_home_tab_pick.setAlpha(1f);
                tv_home_tab_send.setAlpha(0.7f);
                home_im_grab.setVisibility(View.GONE);
                home_im_pick.setVisibility(View.VISIBLE);
                home_im_send.setVisibility(View.GONE);
                refreshView.setVisibility(View.GONE);
                break;
            case 2:
                tv_home_tab_grab.setAlpha(0.7f);
                tv_home_tab_pick.setAlpha(0.7f);
                tv_home_tab_send.setAlpha(1f);
                home_im_grab.setVisibility(View.GONE);
                home_im_pick.setVisibility(View.GONE);
                home_im_send.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);

                break;
        }
    }

    @Override
    public void onBackPressed() {
        long current = System.currentTimeMillis();
        // A second press within 2000 ms leaves, e.g. presses at 0 and 1500 ms; a press at 2500 ms
        // shows the hint again and restarts the window.
        if (current - this.lastBackPressTime > 2000) {
            ArmsUtils.snackbarTextWithLong("再按一次退出");
            this.lastBackPressTime = current;
        } else {
            // Sends the user to the home screen instead of finishing, so this activity stays alive
            // in the background.
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void updateMessageIndicator() {
        // The dot shows whenever the cache reports unread messages and hides otherwise.
        msgIndicator.setVisibility(GeneralCache.hasMessage() ? View.VISIBLE : View.GONE);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "message_changed")
    public void onMessageChanged(String message) {
        // Re-reads the cache instead of using the event payload, so any "message_changed" post
        // gives the same result.
        msgIndicator.setVisibility(GeneralCache.hasMessage() ? View.VISIBLE : View.GONE);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "notification_toast_home_dialog")
    public void notificationToastDialog(NotificationEventbusEntity event) {
        if (event != null) {
            // A null event is ignored; otherwise the status and reason go to the audit dialog, and
            // main-thread delivery passes its thread check.
            showAuditResult(event.getStatus(), event.getReason());
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "notification_refresh_homedata")
    public void notificationRefreshHomedata(String event) {
        // Always reloads grab-page data, whatever page is showing.
        mPresenter.refreshHomeData(pageTypeGrab);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "notification_countdown_time")
    public void notificationUpdateCoundonwTime(String event) {
        // The banner is shown before the countdown starts; updateCountdown hides it again when it
        // reaches 1.
        view_top_remind.setVisibility(View.VISIBLE);
        mPresenter.startCountdown();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "notification_orderassign")
    public void notificationOrderAssign(String event) {
        // Unlike the refresh button, this reloads whichever page is currently showing.
        fragments.get(viewPager.getCurrentItem()).refreshCurrentPage();

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "jumpbyDiliverymanStatus_st1")
    public void goToAttestation(String jumpbyDiliverymanStatus) {
        // Reuses the same review-screen choices as checking() for the matching statuses "1" and
        // "4".
        ReviewActivity.startReview(getActivity(), false, true);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "jumpbyDiliverymanStatus_st4")
    public void overdue(String jumpbyDiliverymanStatus) {
        ReviewActivity.startReview(getActivity(), true, true);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "jumpbyDiliverymanStatus_st5")
    public void auditFail(String jumpbyDiliverymanStatus) {
        // The event payload is shown as the failure reason in the subtitle.
        new ConfirmDialog(this).setConfirmText("重新认证").setTitle("抱歉，您的认证未通过审核！").setSubTitle(jumpbyDiliverymanStatus).setListener(new ConfirmDialog.ButtonListener() {
            @Override
            public void onCancel(Object param) {

            }

            @Override
            public void onConfirm(Object param) {
                ReviewActivity.startReview(MainActivity.this, false, false);
            }
        }).show();
    }
}
