/*
 * Binds the order detail activity's views by id and wires its back button, then releases them in
 * unbind. The constructor assigns every bound field of the target from the source view tree and
 * attaches a click listener that calls the activity's back method. unbind nulls those fields and
 * removes the listener so this object no longer reaches the activity's views; it may run only
 * once.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.orderscramble.R;

public class DeliveryOrderListDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private DeliveryOrderListDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener attached to it.
   */
  private View backView;

  @UiThread
  public DeliveryOrderListDetailActivity_ViewBinding(final DeliveryOrderListDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from the layout or the
    // view has another type, so the layout and the field types must stay in step.
    target.sellerName = Utils.findRequiredViewAsType(source, R.id.sellerName_text, "field 'sellerName'", TextView.class);
    target.tv_item_finish_time = Utils.findRequiredViewAsType(source, R.id.tv_item_finish_time, "field 'tv_item_finish_time'", TextView.class);
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.storeAddress_textt, "field 'storeAddress'", TextView.class);
    target.sendImg = Utils.findRequiredViewAsType(source, R.id.iv_item__send, "field 'sendImg'", ImageView.class);
    target.sendTv = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'sendTv'", TextView.class);
    target.channelTv = Utils.findRequiredViewAsType(source, R.id.tv_item_channel, "field 'channelTv'", TextView.class);
    target.channleTagTv = Utils.findRequiredViewAsType(source, R.id.tv_item_channel_tag, "field 'channleTagTv'", TextView.class);
    target.consigneer = Utils.findRequiredViewAsType(source, R.id.consigneer, "field 'consigneer'", TextView.class);
    target.ordernum = Utils.findRequiredViewAsType(source, R.id.ordernum, "field 'ordernum'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.actully_pay = Utils.findRequiredViewAsType(source, R.id.actully_pay, "field 'actully_pay'", TextView.class);
    target.productsLay = Utils.findRequiredViewAsType(source, R.id.products, "field 'productsLay'", LinearLayout.class);
    target.grabtime = Utils.findRequiredViewAsType(source, R.id.grabtime, "field 'grabtime'", TextView.class);
    target.arrivetime = Utils.findRequiredViewAsType(source, R.id.arrivetime, "field 'arrivetime'", TextView.class);
    target.departtime = Utils.findRequiredViewAsType(source, R.id.departtime, "field 'departtime'", TextView.class);
    target.finishtime = Utils.findRequiredViewAsType(source, R.id.finishtime, "field 'finishtime'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // main_content is looked up without a type cast because the field is declared as a plain View.
    target.main_content = Utils.findRequiredView(source, R.id.main_content, "field 'main_content'");
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewstub, "field 'viewStub'", ViewStub.class);
    target.time_type = Utils.findRequiredViewAsType(source, R.id.time_type, "field 'time_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the current one, so a quick double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryOrderListDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sellerName = null;
    target.tv_item_finish_time = null;
    target.storeAddress = null;
    target.sendImg = null;
    target.sendTv = null;
    target.channelTv = null;
    target.channleTagTv = null;
    target.consigneer = null;
    target.ordernum = null;
    target.comment = null;
    target.actully_pay = null;
    target.productsLay = null;
    target.grabtime = null;
    target.arrivetime = null;
    target.departtime = null;
    target.finishtime = null;
    target.tv_title = null;
    target.main_content = null;
    target.viewStub = null;
    target.time_type = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
