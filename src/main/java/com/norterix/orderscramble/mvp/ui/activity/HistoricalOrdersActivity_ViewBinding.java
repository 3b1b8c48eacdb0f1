/*
 * Wires HistoricalOrdersActivity's layout to the activity with ButterKnife. The constructor looks
 * up each view under the given root and stores eighteen of them in the activity's fields. It also
 * attaches click handlers to eleven views, each of which forwards taps to an activity method.
 * Seven views are both stored and clickable; four (the screen button, back, and the two
 * finish-time sort rows) are only clickable and are held solely in this object's private fields.
 * unbind() must be called once: afterwards the activity's fields are null and every listener is
 * removed, and a second call throws.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.ui.widget.AutoDrawerLayout;
import com.norterix.orderscramble.mvp.ui.widget.xrecyclerview.XRecyclerView;

public class HistoricalOrdersActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set in the constructor and cleared first in unbind, which is how a
   * repeated unbind is detected.
   */
  private HistoricalOrdersActivity target;

  /**
   * Each private View field keeps a view that received a click listener, so unbind can detach the
   * listener later; without them the four click-only views could not be reached again.
   */
  private View viewTvDelivery;

  private View viewTvRefuse;

  private View viewTvCancel;

  private View viewImIsshowComplaint;

  private View viewTvCalendarRange;

  private View viewResetScreen;

  private View viewConfirmScreen;

  private View viewScreen;

  private View viewBack;

  private View viewFinishTime1;

  private View viewFinishTime2;

  /**
   * Runs on the UI thread. A missing required id makes Utils throw with the quoted description
   * naming the field or method, so the layout and the activity must stay in step. A view of the
   * wrong class fails the same way at the type check.
   */
  @UiThread
  public HistoricalOrdersActivity_ViewBinding(final HistoricalOrdersActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found untyped first so the same instance can be cast into
    // the activity field, remembered for unbind and given a listener.
    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.historylist_drawer, "field 'drawerLayout'", AutoDrawerLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.historylist_recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.list_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.txt_titlemain = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'txt_titlemain'", TextView.class);
    target.tv_finish_time1 = Utils.findRequiredViewAsType(source, R.id.tv_finish_time1, "field 'tv_finish_time1'", TextView.class);
    target.tv_finish_time2 = Utils.findRequiredViewAsType(source, R.id.tv_finish_time2, "field 'tv_finish_time2'", TextView.class);
    target.im_finish_time_down = Utils.findRequiredViewAsType(source, R.id.im_finish_time_down, "field 'im_finish_time_down'", ImageView.class);
    target.im_finish_time_up = Utils.findRequiredViewAsType(source, R.id.im_finish_time_up, "field 'im_finish_time_up'", ImageView.class);
    target.tv_screen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tv_screen'", TextView.class);
    // The description names both the field and the click method, so an error on a missing id
    // points at both bindings.
    view = Utils.findRequiredView(source, R.id.tv_delivery, "field 'tv_delivery' and method 'isDelivery'");
    target.tv_delivery = Utils.castView(view, R.id.tv_delivery, "field 'tv_delivery'", TextView.class);
    viewTvDelivery = view;
    // DebouncingOnClickListener ignores further taps until it re-enables itself on the main
    // thread, so a double tap calls isDelivery once rather than twice; the same holds for every
    // handler below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.isDelivery();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'tv_refuse' and method 'isRefuse'");
    target.tv_refuse = Utils.castView(view, R.id.tv_refuse, "field 'tv_refuse'", TextView.class);
    viewTvRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.isRefuse();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'isCancel'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.isCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_isshow_complaint, "field 'im_isshow_complaint' and method 'isComplaint'");
    target.im_isshow_complaint = Utils.castView(view, R.id.im_isshow_complaint, "field 'im_isshow_complaint'", ImageView.class);
    viewImIsshowComplaint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.isComplaint();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calendar_range, "field 'tv_calendar_range' and method 'calendarRange'");
    target.tv_calendar_range = Utils.castView(view, R.id.tv_calendar_range, "field 'tv_calendar_range'", TextView.class);
    viewTvCalendarRange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.calendarRange();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_screen, "field 'reset_screen' and method 'reset'");
    target.reset_screen = Utils.castView(view, R.id.reset_screen, "field 'reset_screen'", TextView.class);
    viewResetScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reset();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_screen, "field 'confirm_screen' and method 'confirm'");
    target.confirm_screen = Utils.castView(view, R.id.confirm_screen, "field 'confirm_screen'", TextView.class);
    viewConfirmScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    // im_screen and viewStub are looked up only as fields; no click handler is attached to them.
    target.im_screen = Utils.findRequiredViewAsType(source, R.id.im_screen, "field 'im_screen'", ImageView.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewstub, "field 'viewStub'", ViewStub.class);
    // R.id.screen has no matching activity field, so only the handler is bound; screenButton
    // receives the tapped view.
    view = Utils.findRequiredView(source, R.id.screen, "method 'screenButton'");
    viewScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.screenButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // The finish_time1 and finish_time2 rows carry the sort handlers, not the
    // tv_finish_time1/tv_finish_time2 text views bound above: the first calls descending, the
    // second ascending.
    view = Utils.findRequiredView(source, R.id.finish_time1, "method 'descending'");
    viewFinishTime1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.descending(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_time2, "method 'ascending'");
    viewFinishTime2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ascending(v);
      }
    });
  }

  /**
   * Order matters: target is read and cleared before anything else, so a second call throws
   * IllegalStateException instead of touching released fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    HistoricalOrdersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every view field the constructor filled back to null, so the activity holds no views
    // after unbinding.
    target.drawerLayout = null;
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.txt_titlemain = null;
    target.tv_finish_time1 = null;
    target.tv_finish_time2 = null;
    target.im_finish_time_down = null;
    target.im_finish_time_up = null;
    target.tv_screen = null;
    target.tv_delivery = null;
    target.tv_refuse = null;
    target.tv_cancel = null;
    target.im_isshow_complaint = null;
    target.tv_calendar_range = null;
    target.reset_screen = null;
    target.confirm_screen = null;
    target.im_screen = null;
    target.viewStub = null;

    // Removing each listener drops the anonymous handler, which captures target, from the view;
    // the local reference is cleared afterwards. These views are non-null here because the
    // constructor either sets all eleven or throws.
    viewTvDelivery.setOnClickListener(null);
    viewTvDelivery = null;
    viewTvRefuse.setOnClickListener(null);
    viewTvRefuse = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewImIsshowComplaint.setOnClickListener(null);
    viewImIsshowComplaint = null;
    viewTvCalendarRange.setOnClickListener(null);
    viewTvCalendarRange = null;
    viewResetScreen.setOnClickListener(null);
    viewResetScreen = null;
    viewConfirmScreen.setOnClickListener(null);
    viewConfirmScreen = null;
    viewScreen.setOnClickListener(null);
    viewScreen = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFinishTime1.setOnClickListener(null);
    viewFinishTime1 = null;
    viewFinishTime2.setOnClickListener(null);
    viewFinishTime2 = null;
  }
}
