/*
 * Attaches DatePickerActivity's recycler view and three text views from the layout root, and
 * routes the back and confirm buttons to onFinishClicked and onConfirm through debouncing click
 * listeners. unbind nulls those fields, detaches both listeners and may run only once.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.orderscramble.R;

public class DatePickerActivity_ViewBinding implements Unbinder {
  private DatePickerActivity target;

  /**
   * Kept so unbind can remove the back button's listener.
   */
  private View view2131296499;

  /**
   * Kept so unbind can remove the confirm button's listener.
   */
  private View view2131296354;

  @UiThread
  public DatePickerActivity_ViewBinding(final DatePickerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the named field if the id is missing from the layout, so the layout
    // must contain all four views and both buttons.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.day_picker, "field 'recyclerView'", RecyclerView.class);
    target.start_date = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'start_date'", TextView.class);
    target.daycounts = Utils.findRequiredViewAsType(source, R.id.daycounts, "field 'daycounts'", TextView.class);
    target.end_date = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'end_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgview_back, "method 'onFinishClicked'");
    view2131296499 = view;
    // The debouncing listener drops clicks that arrive right after a handled one, so a double tap
    // calls onFinishClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinishClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onConfirm'");
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickerActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.start_date = null;
    target.daycounts = null;
    target.end_date = null;

    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
  }
}
