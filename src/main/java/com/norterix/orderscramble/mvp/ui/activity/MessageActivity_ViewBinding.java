/*
 * Looks up MessageActivity's views by id when constructed and clears them again in unbind. The
 * title and the list use optional lookups, so a missing id leaves those fields null. The view stub
 * and the back button are required lookups. Back clicks reach onClicked through a debouncing
 * listener.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.ui.widget.xrecyclerview.XRecyclerView;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View backView;

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findOptionalViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.msg_list, "field 'recyclerView'", XRecyclerView.class);
    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.viewstub, "field 'mViewStub'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.backtv, "method 'onClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // unbind may run only once: clearing target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerView = null;
    target.mViewStub = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
