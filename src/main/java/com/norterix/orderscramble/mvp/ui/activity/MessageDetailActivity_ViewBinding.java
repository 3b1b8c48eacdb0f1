/*
 * Looks up MessageDetailActivity's views by id when constructed and clears them in unbind. Every
 * content view is optional, so a missing id leaves that field null. Only the back button is
 * required, and its clicks reach onBackClick through a debouncing listener. unbind may run only
 * once.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.orderscramble.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  private View backView;

  @UiThread
  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findOptionalViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.ms_title = Utils.findOptionalViewAsType(source, R.id.msg_title, "field 'ms_title'", TextView.class);
    target.msgdate = Utils.findOptionalViewAsType(source, R.id.msg_date, "field 'msgdate'", TextView.class);
    target.msg_contents = Utils.findOptionalViewAsType(source, R.id.msg_contents, "field 'msg_contents'", TextView.class);
    // Uses a plain findViewById with no type check, so main_content accepts any View type and is
    // null if the id is missing.
    target.main_content = source.findViewById(R.id.main_content);
    target.viewStub = Utils.findOptionalViewAsType(source, R.id.viewstub, "field 'viewStub'", ViewStub.class);
    target.webView = Utils.findOptionalViewAsType(source, R.id.message_detail_html, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.backtv, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // Clearing target before the fields are nulled makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ms_title = null;
    target.msgdate = null;
    target.msg_contents = null;
    target.main_content = null;
    target.viewStub = null;
    target.webView = null;

    // Removing the listener stops the button from holding a reference to the activity after
    // unbinding.
    backView.setOnClickListener(null);
    backView = null;
  }
}
