/*
 * Wires SettingActivity's bound fields and click handlers to its inflated layout. Each clickable
 * view is found as required, kept in a private field and given a debouncing listener that forwards
 * to the matching activity method. Plain fields are assigned directly. unbind nulls the activity's
 * fields and detaches all five listeners, and a second call throws.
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

import com.norterix.orderscramble.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewVersion;

  private View viewSwitch;

  private View viewBack;

  private View viewExit;

  private View viewFeedback;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // tv_title and feedback_redpoint are optional lookups and stay null when the layout lacks the
    // id. position_layer and tv_position are required and throw when absent.
    target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The version text is looked up as required because a click handler is attached to it;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.version, "method 'clickVersion'");
    target.tv_version = Utils.castView(view, R.id.version, "field 'tv_version'", TextView.class);
    viewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickVersion();
      }
    });
    view = Utils.findRequiredView(source, R.id.switchonff, "method 'setAudio'");
    target.iv_switch = Utils.castView(view, R.id.switchonff, "field 'iv_switch'", ImageView.class);
    viewSwitch = view;
    // Debouncing drops further taps until the main thread re-enables clicks. This sits in front of
    // setAudio, which itself disables the switch while a voice change is pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setAudio(v);
      }
    });
    target.feedback_redpoint = Utils.findOptionalViewAsType(source, R.id.feedback_redpoint, "field 'feedback_redpoint'", ImageView.class);
    target.position_layer = Utils.findRequiredView(source, R.id.position_layer, "field 'position_layer'");
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.position, "field 'tv_position'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back_layout, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "method 'onLogout'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'goFeedback'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goFeedback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Nulling target before the fields makes any repeated call fail at this check instead of
    // dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_version = null;
    target.iv_switch = null;
    target.feedback_redpoint = null;
    target.position_layer = null;
    target.tv_position = null;

    viewVersion.setOnClickListener(null);
    viewVersion = null;
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
  }
}
