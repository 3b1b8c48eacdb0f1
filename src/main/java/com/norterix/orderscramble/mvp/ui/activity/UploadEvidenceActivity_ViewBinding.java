/*
 * Binds UploadEvidenceActivity's finish button, title and picture grid, and routes finish and back
 * clicks to their handlers. Every lookup is required, so a layout missing any id fails when the
 * binding is created. unbind clears the fields and listeners once.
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

public class UploadEvidenceActivity_ViewBinding implements Unbinder {
  private UploadEvidenceActivity target;

  private View finishView;

  private View backView;

  @UiThread
  public UploadEvidenceActivity_ViewBinding(UploadEvidenceActivity target, View source) {
    this.target = target;

    View view;
    // R.id.finish serves as both the tv_finish field and the finishClicked handler, so one lookup
    // feeds both.
    view = Utils.findRequiredView(source, R.id.finish, "field 'tv_finish' and method 'finishClicked'");
    target.tv_finish = Utils.castView(view, R.id.finish, "field 'tv_finish'", TextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishClicked();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.picRecyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadEvidenceActivity target = this.target;
    // A repeated unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_finish = null;
    target.tv_title = null;
    target.recyclerView = null;

    // Detaching the listeners drops their captured reference to the activity.
    finishView.setOnClickListener(null);
    finishView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
