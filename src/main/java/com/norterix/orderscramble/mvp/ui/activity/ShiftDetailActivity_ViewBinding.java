/*
 * Connects the views of ShiftDetailActivity's layout to that activity's fields and sends their
 * clicks to its handler methods, then undoes all of it in unbind. The constructor looks up each
 * view by id in source, stores it in the activity, and keeps a private reference to every view
 * that receives a click listener. unbind is the only way back: it clears the activity's view
 * fields and the listeners, and it may run once per binding. The constructor must run on the UI
 * thread, after the layout that holds these ids has been inflated.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.ui.widget.MovingAnywayScrollView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class ShiftDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, and unbind treats
   * null as "already unbound".
   */
  private ShiftDetailActivity target;

  /**
   * Each View field below holds a view that got a click listener, so unbind can detach exactly
   * those listeners later.
   */
  private View mapCoverView;

  private View changeView;

  private View grabView;

  private View backView;

  private View naviIconView;

  private View naviTextView;

  private View myLocationView;

  private View refreshView;

  private View exceptionView;

  private View storePhoneView;

  private View storeNameView;

  private View pickAddressView;

  private View sendPhoneView;

  private View sendNameView;

  private View sendAddressView;

  @UiThread
  public ShiftDetailActivity_ViewBinding(ShiftDetailActivity target, View source) {
    this.target = target;

    // The map is optional, so target.mapView is null in layouts without R.id.map and the activity
    // must check for that.
    target.mapView = Utils.findOptionalViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    View view;
    // R.id.mapcover is required because it carries a click handler. It is also stored untyped in
    // v_mapcover, so no cast check is done.
    view = Utils.findRequiredView(source, R.id.mapcover, "method 'onCover'");
    target.v_mapcover = view;
    mapCoverView = view;
    // DebouncingOnClickListener lets through only one click until its posted reset runs, so quick
    // double taps call onCover just once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCover();
      }
    });
    // Plain findViewById does no type check and yields null when the id is missing, so bottomBtns
    // and naviBar may be null.
    target.bottomBtns = source.findViewById(R.id.buttonbtns);
    view = Utils.findRequiredView(source, R.id.change, "method 'onChangeClicked'");
    // castView checks that the required view is a TextView and fails with the field name if it is
    // not. The same view also keeps its listener in changeView.
    target.tv_changebtn = Utils.castView(view, R.id.change, "field 'tv_changebtn'", TextView.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.grab, "method 'onGrabClicked'");
    target.tv_grabbtn = Utils.castView(view, R.id.grab, "field 'tv_grabbtn'", TextView.class);
    grabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGrabClicked();
      }
    });
    // Apart from error_msg and orderitem_basecontent, the order-detail views bound here are
    // optional and may be null in a layout that lacks them.
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.scroller, "field 'scrollView'", MovingAnywayScrollView.class);
    target.naviBar = source.findViewById(R.id.navibar);
    target.iv_sign = Utils.findOptionalViewAsType(source, R.id.action_sign, "field 'iv_sign'", ImageView.class);
    // error_msg and orderitem_basecontent are required, so a layout missing either id fails here
    // when the binding is created.
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.orderitem_basecontent = Utils.findRequiredViewAsType(source, R.id.orderitem_basecontent, "field 'orderitem_basecontent'", AutoFrameLayout.class);
    target.iv_item__send = Utils.findOptionalViewAsType(source, R.id.iv_item__send, "field 'iv_item__send'", ImageView.class);
    target.tv_item_time = Utils.findOptionalViewAsType(source, R.id.tv_item_time, "field 'tv_item_time'", TextView.class);
    target.tv_item_channel = Utils.findOptionalViewAsType(source, R.id.tv_item_channel, "field 'tv_item_channel'", TextView.class);
    target.tv_item_channel_tag = Utils.findOptionalViewAsType(source, R.id.tv_item_channel_tag, "field 'tv_item_channel_tag'", TextView.class);
    target.consigneer = Utils.findOptionalViewAsType(source, R.id.consigneer, "field 'consigneer'", TextView.class);
    target.ordernum = Utils.findOptionalViewAsType(source, R.id.ordernum, "field 'ordernum'", TextView.class);
    target.comment = Utils.findOptionalViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.linearLayout = Utils.findOptionalViewAsType(source, R.id.products, "field 'linearLayout'", AutoLinearLayout.class);
    target.actualpay = Utils.findOptionalViewAsType(source, R.id.actualpay, "field 'actualpay'", TextView.class);
    target.grabtime = Utils.findOptionalViewAsType(source, R.id.grabtime, "field 'grabtime'", TextView.class);
    target.arrivetime = Utils.findOptionalViewAsType(source, R.id.arrivetime, "field 'arrivetime'", TextView.class);
    target.departtime = Utils.findOptionalViewAsType(source, R.id.departtime, "field 'departtime'", TextView.class);
    target.finishtime = Utils.findOptionalViewAsType(source, R.id.finishtime, "field 'finishtime'", TextView.class);
    target.appointment = Utils.findOptionalViewAsType(source, R.id.tv_item_appointment, "field 'appointment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_icon, "method 'onNavi'");
    naviIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavi();
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_text, "method 'onNaviText'");
    naviTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNaviText();
      }
    });
    view = Utils.findRequiredView(source, R.id.mylocation, "method 'onMyLocation'");
    myLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_page, "method 'refreshPage'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.exception, "method 'onShowException'");
    exceptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowException();
      }
    });
    // Three views (store phone icon, store name, pickup address) all route to callStore, and each
    // keeps its own field so each listener can be removed.
    view = Utils.findRequiredView(source, R.id.iv_item_storephone, "method 'callStore'");
    storePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_storename, "method 'callStore'");
    storeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_pick_address, "method 'callStore'");
    pickAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callStore();
      }
    });
    // Likewise, the phone icon, name and address of the recipient all route to onConsigneerPhone.
    view = Utils.findRequiredView(source, R.id.iv_item_sendphone, "method 'onConsigneerPhone'");
    sendPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConsigneerPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_sendname, "method 'onConsigneerPhone'");
    sendNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConsigneerPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_send_address, "method 'onConsigneerPhone'");
    sendAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConsigneerPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiftDetailActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException instead of dereferencing
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes any later call take the exception path above, even though
    // the rest of this method still runs.
    this.target = null;

    target.mapView = null;
    target.v_mapcover = null;
    target.bottomBtns = null;
    target.tv_changebtn = null;
    target.tv_grabbtn = null;
    target.scrollView = null;
    target.naviBar = null;
    target.iv_sign = null;
    target.error_msg = null;
    target.orderitem_basecontent = null;
    target.iv_item__send = null;
    target.tv_item_time = null;
    target.tv_item_channel = null;
    target.tv_item_channel_tag = null;
    target.consigneer = null;
    target.ordernum = null;
    target.comment = null;
    target.linearLayout = null;
    target.actualpay = null;
    target.grabtime = null;
    target.arrivetime = null;
    target.departtime = null;
    target.finishtime = null;
    target.appointment = null;

    // Removing the listeners matters because each anonymous listener captures target, and the view
    // could otherwise keep the activity reachable.
    mapCoverView.setOnClickListener(null);
    mapCoverView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    grabView.setOnClickListener(null);
    grabView = null;
    backView.setOnClickListener(null);
    backView = null;
    naviIconView.setOnClickListener(null);
    naviIconView = null;
    naviTextView.setOnClickListener(null);
    naviTextView = null;
    myLocationView.setOnClickListener(null);
    myLocationView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    exceptionView.setOnClickListener(null);
    exceptionView = null;
    storePhoneView.setOnClickListener(null);
    storePhoneView = null;
    storeNameView.setOnClickListener(null);
    storeNameView = null;
    pickAddressView.setOnClickListener(null);
    pickAddressView = null;
    sendPhoneView.setOnClickListener(null);
    sendPhoneView = null;
    sendNameView.setOnClickListener(null);
    sendNameView = null;
    sendAddressView.setOnClickListener(null);
    sendAddressView = null;
  }
}
