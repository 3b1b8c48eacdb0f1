/*
 * Binds MainActivity's view fields and click handlers to the views under a root view, and undoes
 * the binding in unbind. Views used only as fields are found and cast in one step. Views that also
 * take clicks are found once, stored in both the activity and a local field, and given a
 * DebouncingOnClickListener that calls the matching activity method, some with the clicked view
 * and some with no argument. Every lookup except hasmessage is required and throws when its id is
 * missing. unbind clears the activity's fields and then each stored listener, and works only once.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.orderscramble.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind uses null to detect a second call.
   */
  private MainActivity target;

  /**
   * Each private view field remembers a click target so that unbind can remove its listener,
   * including for click-only views that have no activity field.
   */
  private View viewUserWorkingImg;

  private View viewPageGrab;

  private View viewHomeRefresh;

  private View viewHomeUserCenter;

  private View viewHomeMessage;

  private View viewUserPairingBtn;

  private View viewUserDeliveryBtn;

  private View viewUserConnectTeamHeaderBtn;

  private View viewUserAccount;

  private View viewUserSettingBtn;

  private View viewUserCheckBtn;

  private View viewUserConnectBtn;

  private View viewPagePick;

  private View viewPageSend;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // These lookups find and cast in one step. A missing id or a view of the wrong type throws an
    // error that includes the quoted description.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'mTitle'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.home_drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'viewPager'", ViewPager.class);
    // A view that is both a field and a click target: it is found once, cast into userWorkingImg,
    // and then kept for unbinding.
    view = Utils.findRequiredView(source, R.id.user_working_img, "field 'userWorkingImg' and method 'setWorkingSwitch'");
    target.userWorkingImg = Utils.castView(view, R.id.user_working_img, "field 'userWorkingImg'", ImageView.class);
    viewUserWorkingImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Receives the clicked view, unlike the page-selection handlers, which take no argument.
        target.setWorkingSwitch(p0);
      }
    });
    // Status and profile views are bound as fields only, with no click handlers.
    target.checkImg = Utils.findRequiredViewAsType(source, R.id.user_check_imgview, "field 'checkImg'", ImageView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.item_username, "field 'usernameTv'", TextView.class);
    target.userteamTv = Utils.findRequiredViewAsType(source, R.id.item_userteam, "field 'userteamTv'", TextView.class);
    target.userCheckTv = Utils.findRequiredViewAsType(source, R.id.user_check_text, "field 'userCheckTv'", TextView.class);
    // page_grab is cast to AutoRelativeLayout, so the layout must use that type for this id. The
    // pick and send tabs are bound later, for clicks only.
    view = Utils.findRequiredView(source, R.id.page_grab, "field 'page_grab' and method 'selectPageGrab'");
    target.page_grab = Utils.castView(view, R.id.page_grab, "field 'page_grab'", AutoRelativeLayout.class);
    viewPageGrab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPageGrab();
      }
    });
    // The text and icon for each of the grab, pick and send tabs are bound as fields only, with no
    // click handlers.
    target.tv_home_tab_grab = Utils.findRequiredViewAsType(source, R.id.home_tab_grab, "field 'tv_home_tab_grab'", TextView.class);
    target.home_im_grab = Utils.findRequiredViewAsType(source, R.id.home_im_grab, "field 'home_im_grab'", ImageView.class);
    target.tv_home_tab_pick = Utils.findRequiredViewAsType(source, R.id.home_tab_pick, "field 'tv_home_tab_pick'", TextView.class);
    target.home_im_pick = Utils.findRequiredViewAsType(source, R.id.home_im_pick, "field 'home_im_pick'", ImageView.class);
    target.tv_home_tab_send = Utils.findRequiredViewAsType(source, R.id.home_tab_send, "field 'tv_home_tab_send'", TextView.class);
    target.home_im_send = Utils.findRequiredViewAsType(source, R.id.home_im_send, "field 'home_im_send'", ImageView.class);
    // Also bound both ways: refreshView is set as a field and its click calls refresh().
    view = Utils.findRequiredView(source, R.id.iv_home_refresh, "field 'refreshView' and method 'refresh'");
    target.refreshView = Utils.castView(view, R.id.iv_home_refresh, "field 'refreshView'", ImageView.class);
    viewHomeRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    // The reminder text, its container and the red dot are fields only, with no click handlers.
    target.remind_time = Utils.findRequiredViewAsType(source, R.id.tv_remind_time, "field 'remind_time'", TextView.class);
    target.view_top_remind = Utils.findRequiredViewAsType(source, R.id.home_top_remind, "field 'view_top_remind'", AutoLinearLayout.class);
    target.redpoint = Utils.findRequiredViewAsType(source, R.id.unclicked_redpoint, "field 'redpoint'", ImageView.class);
    // The only optional lookup: plain findViewById, so a layout without hasmessage leaves
    // msgIndicator null instead of throwing. No type check with a description takes place here.
    target.msgIndicator = source.findViewById(R.id.hasmessage);
    // The user-center and message entries are bound only for clicks and get no activity field.
    // goUserCenter receives the clicked view, while goTOMsgList takes none.
    view = Utils.findRequiredView(source, R.id.layout_home_usercenter, "method 'goUserCenter'");
    viewHomeUserCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUserCenter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_home_messege, "method 'goTOMsgList'");
    viewHomeMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTOMsgList();
      }
    });
    // Drawer buttons: pairing, delivery, checking, account and setting each receive the clicked view. The
    // two contact buttons that follow take no argument.
    view = Utils.findRequiredView(source, R.id.user_pairing_btn, "method 'pairing'");
    viewUserPairingBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pairing(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_delivery_btn, "method 'delivery'");
    viewUserDeliveryBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delivery(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_check_btn, "method 'checking'");
    viewUserCheckBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checking(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_account, "method 'account'");
    viewUserAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.account(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting_btn, "method 'setting'");
    viewUserSettingBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_connect_btn, "method 'connectionCustomer'");
    viewUserConnectBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectionCustomer();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_connect_teamheader_btn, "method 'connectTeamHeader'");
    viewUserConnectTeamHeaderBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectTeamHeader();
      }
    });
    // Unlike grab, the pick and send tabs have no field in the activity; only their clicks are
    // bound.
    view = Utils.findRequiredView(source, R.id.page_pick, "method 'selectPagePick'");
    viewPagePick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPagePick();
      }
    });
    view = Utils.findRequiredView(source, R.id.page_send, "method 'selectPageSend'");
    viewPageSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPageSend();
      }
    });
  }

  /**
   * Clears in two passes: first every activity field, then the listener on each stored view. A
   * second call throws before touching anything.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are all null, so any use of them after unbind meets
    // null.
    target.mTitle = null;
    target.drawerLayout = null;
    target.viewPager = null;
    target.userWorkingImg = null;
    target.checkImg = null;
    target.userAvatar = null;
    target.usernameTv = null;
    target.userteamTv = null;
    target.userCheckTv = null;
    target.page_grab = null;
    target.tv_home_tab_grab = null;
    target.home_im_grab = null;
    target.tv_home_tab_pick = null;
    target.home_im_pick = null;
    target.tv_home_tab_send = null;
    target.home_im_send = null;
    target.refreshView = null;
    target.remind_time = null;
    target.view_top_remind = null;
    target.redpoint = null;
    target.msgIndicator = null;

    // Each listener is removed before its stored view is dropped, because every anonymous listener
    // holds a reference to the activity.
    viewUserWorkingImg.setOnClickListener(null);
    viewUserWorkingImg = null;
    viewPageGrab.setOnClickListener(null);
    viewPageGrab = null;
    viewHomeRefresh.setOnClickListener(null);
    viewHomeRefresh = null;
    viewHomeUserCenter.setOnClickListener(null);
    viewHomeUserCenter = null;
    viewHomeMessage.setOnClickListener(null);
    viewHomeMessage = null;
    viewUserPairingBtn.setOnClickListener(null);
    viewUserPairingBtn = null;
    viewUserDeliveryBtn.setOnClickListener(null);
    viewUserDeliveryBtn = null;
    viewUserCheckBtn.setOnClickListener(null);
    viewUserCheckBtn = null;
    viewUserAccount.setOnClickListener(null);
    viewUserAccount = null;
    viewUserSettingBtn.setOnClickListener(null);
    viewUserSettingBtn = null;
    viewUserConnectBtn.setOnClickListener(null);
    viewUserConnectBtn = null;
    viewUserConnectTeamHeaderBtn.setOnClickListener(null);
    viewUserConnectTeamHeaderBtn = null;
    viewPagePick.setOnClickListener(null);
    viewPagePick = null;
    viewPageSend.setOnClickListener(null);
    viewPageSend = null;
  }
}
