/*
 * Connects UploadIdActivity's fields and click handlers to the views under a layout root. The
 * constructor looks up each view, casts it into the matching activity field and, for clickable
 * views, attaches a listener that calls the activity method. Each clickable view is kept in a
 * field of this class. unbind clears the activity fields and uses those saved views to remove the
 * listeners, so it works only after the constructor and only once.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.orderscramble.R;

public class UploadIdActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second call to unbind is detected.
   */
  private UploadIdActivity target;

  /**
   * Clickable views kept only so that unbind can remove their listeners; ab_back has no activity
   * field and is kept only here.
   */
  private View nextView;
  private View next2View;
  private View img1View;
  private View img2View;
  private View img3View;
  private View hint1View;
  private View hint2View;
  private View hint3View;
  private View workPropertyView;
  private View backView;

  /**
   * A view looked up with findRequiredView must exist under source, or Butterknife throws with the
   * field or method named in the description string. tv_title and the two EditTexts use
   * findOptionalViewAsType and stay null when absent.
   */
  @UiThread
  public UploadIdActivity_ViewBinding(UploadIdActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // One required lookup serves both the activity field and the next() click, so both fail
    // together if the view is missing.
    view = Utils.findRequiredView(source, R.id.activity_upload_id_next, "method 'next'");
    target.activity_upload_id_next = Utils.castView(view, R.id.activity_upload_id_next, "field 'activity_upload_id_next'", TextView.class);
    nextView = view;
    // The debouncing listener filters rapid repeat taps before next() runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_upload_id2_next, "method 'next2'");
    target.activity_upload_id2_next = Utils.castView(view, R.id.activity_upload_id2_next, "field 'activity_upload_id2_next'", TextView.class);
    next2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next2();
      }
    });
    // The three photo views each get a field plus a click that forwards to onimg1click,
    // onimg2click or onimg3click, which set the matching slot.
    view = Utils.findRequiredView(source, R.id.activity_id_health_img, "method 'onimg1click'");
    target.activity_id_health_img = Utils.castView(view, R.id.activity_id_health_img, "field 'activity_id_health_img'", SimpleDraweeView.class);
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onimg1click();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_id_health_img2, "method 'onimg2click'");
    target.activity_id_health_img2 = Utils.castView(view, R.id.activity_id_health_img2, "field 'activity_id_health_img2'", SimpleDraweeView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onimg2click();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_id2_health_img, "method 'onimg3click'");
    target.activity_id2_health_img = Utils.castView(view, R.id.activity_id2_health_img, "field 'activity_id2_health_img'", SimpleDraweeView.class);
    img3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onimg3click();
      }
    });
    // Hint views double as retry buttons: their clicks go to the reUpload methods, which retry the
    // stored key or fall back to a new pick.
    view = Utils.findRequiredView(source, R.id.activity_id_health_img_hint, "method 'reUploadFileZhenmian'");
    target.activity_id_health_img_hint = Utils.castView(view, R.id.activity_id_health_img_hint, "field 'activity_id_health_img_hint'", TextView.class);
    hint1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reUploadFileZhenmian();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_id_health_img_hint2, "method 'reUploadFileFanmian'");
    target.activity_id_health_img_hint2 = Utils.castView(view, R.id.activity_id_health_img_hint2, "field 'activity_id_health_img_hint2'", TextView.class);
    hint2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reUploadFileFanmian();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_id2_health_img_hint, "method 'reUploadFileShouchi'");
    target.activity_id2_health_img_hint = Utils.castView(view, R.id.activity_id2_health_img_hint, "field 'activity_id2_health_img_hint'", TextView.class);
    hint3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reUploadFileShouchi();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_upload_id_workproperty, "method 'chooseWorkProperty'");
    target.activity_upload_id_workproperty = Utils.castView(view, R.id.activity_upload_id_workproperty, "field 'activity_upload_id_workproperty'", TextView.class);
    workPropertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseWorkProperty();
      }
    });
    // Optional lookups: when the layout lacks the view the field stays null, and no listener is
    // attached to these inputs.
    target.activity_upload_id_name_input = Utils.findOptionalViewAsType(source, R.id.activity_upload_id_name_input, "field 'activity_upload_id_name_input'", EditText.class);
    target.activity_upload_id_code_input = Utils.findOptionalViewAsType(source, R.id.activity_upload_id_code_input, "field 'activity_upload_id_code_input'", EditText.class);
    // ab_back is bound for its click only and goes to onBack, which defers to onBackPressed.
    view = Utils.findRequiredView(source, R.id.ab_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  /**
   * Clears the activity fields first and then detaches every saved listener. The
   * IllegalStateException stops a second call, when the saved views are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    UploadIdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.activity_upload_id_next = null;
    target.activity_upload_id2_next = null;
    target.activity_id_health_img = null;
    target.activity_id_health_img2 = null;
    target.activity_id2_health_img = null;
    target.activity_id_health_img_hint = null;
    target.activity_id_health_img_hint2 = null;
    target.activity_id2_health_img_hint = null;
    target.activity_upload_id_workproperty = null;
    target.activity_upload_id_name_input = null;
    target.activity_upload_id_code_input = null;

    // Each listener holds the activity it calls, so removing it from the view drops that reference
    // along with the view field.
    nextView.setOnClickListener(null);
    nextView = null;
    next2View.setOnClickListener(null);
    next2View = null;
    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img3View.setOnClickListener(null);
    img3View = null;
    hint1View.setOnClickListener(null);
    hint1View = null;
    hint2View.setOnClickListener(null);
    hint2View = null;
    hint3View.setOnClickListener(null);
    hint3View = null;
    workPropertyView.setOnClickListener(null);
    workPropertyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
