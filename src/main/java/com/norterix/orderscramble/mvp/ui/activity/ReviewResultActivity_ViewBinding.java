/*
 * Connects ReviewResultActivity's annotated fields and click handlers to its inflated layout. The
 * constructor finds each view in the source view and assigns it to the activity field. For
 * clickable views it also keeps a private reference and attaches a debouncing listener that calls
 * back into the activity. unbind reverses this by nulling the activity's fields and detaching
 * every listener, and it may run only once per binding.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.orderscramble.R;

public class ReviewResultActivity_ViewBinding implements Unbinder {
  private ReviewResultActivity target;

  private View viewIdFace;

  private View viewIdBack;

  private View viewIdGather;

  private View viewIdHealth;

  private View viewBackToMain;

  private View viewTitleBack;

  @UiThread
  public ReviewResultActivity_ViewBinding(final ReviewResultActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave the field null when the layout lacks the id, matching the @Nullable
    // name and number fields. Required lookups throw instead.
    target.tv_realname = Utils.findOptionalViewAsType(source, R.id.real_name, "field 'tv_realname'", TextView.class);
    target.tv_idnumber = Utils.findOptionalViewAsType(source, R.id.id_number, "field 'tv_idnumber'", TextView.class);
    // iv_idface is annotated nullable, but its id also has a click handler, so the view is looked
    // up as required. The cast then fails at once if the view is missing or is not a
    // SimpleDraweeView.
    view = Utils.findRequiredView(source, R.id.id_face, "method 'onImageClicked'");
    target.iv_idface = Utils.castView(view, R.id.id_face, "field 'iv_idface'", SimpleDraweeView.class);
    viewIdFace = view;
    // The debouncing listener drops further clicks until the main thread re-enables them, so a
    // quick double tap normally starts the image viewer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_back, "method 'onImageClicked'");
    target.iv_idback = Utils.castView(view, R.id.id_back, "field 'iv_idback'", SimpleDraweeView.class);
    viewIdBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_gather, "method 'onImageClicked'");
    target.iv_gather = Utils.castView(view, R.id.id_gather, "field 'iv_gather'", SimpleDraweeView.class);
    viewIdGather = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_health, "method 'onImageClicked'");
    target.iv_health = Utils.castView(view, R.id.id_health, "field 'iv_health'", SimpleDraweeView.class);
    viewIdHealth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageClicked(v);
      }
    });
    // title_back_tv gets no listener of its own; the title_back_layout lookup below is what reacts
    // to taps on the title's back area.
    target.title_back_tv = Utils.findRequiredViewAsType(source, R.id.title_tv_back, "field 'title_back_tv'", TextView.class);
    // Two different views both route to onBackHome, so each keeps its own stored reference that
    // unbind can detach.
    view = Utils.findRequiredView(source, R.id.back_to_main, "method 'onBackHome'");
    viewBackToMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_layout, "method 'onBackHome'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackHome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewResultActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails here instead of touching
    // the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_realname = null;
    target.tv_idnumber = null;
    target.iv_idface = null;
    target.iv_idback = null;
    target.iv_gather = null;
    target.iv_health = null;
    target.title_back_tv = null;

    // The anonymous listeners capture target, so they are detached to stop the views from keeping
    // the finished activity reachable.
    viewIdFace.setOnClickListener(null);
    viewIdFace = null;
    viewIdBack.setOnClickListener(null);
    viewIdBack = null;
    viewIdGather.setOnClickListener(null);
    viewIdGather = null;
    viewIdHealth.setOnClickListener(null);
    viewIdHealth = null;
    viewBackToMain.setOnClickListener(null);
    viewBackToMain = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
