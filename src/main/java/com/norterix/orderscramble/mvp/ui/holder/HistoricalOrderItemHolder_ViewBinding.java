/*
 * Connects HistoricalOrderItemHolder's view fields to one row's views. The constructor finds each
 * view by id under the source view and casts it to the field's type, and unbind clears the holder
 * reference and every field. A missing id or a view of another type fails at construction with a
 * message naming the field. A second unbind throws.
 */
package com.norterix.orderscramble.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterix.orderscramble.R;

public class HistoricalOrderItemHolder_ViewBinding implements Unbinder {
  private HistoricalOrderItemHolder target;

  @UiThread
  public HistoricalOrderItemHolder_ViewBinding(HistoricalOrderItemHolder target, View source) {
    this.target = target;

    target.sellerName = Utils.findRequiredViewAsType(source, R.id.sellerName_text, "field 'sellerName'", TextView.class);
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.storeAddress_textt, "field 'storeAddress'", TextView.class);
    target.sendImg = Utils.findRequiredViewAsType(source, R.id.iv_item__send, "field 'sendImg'", ImageView.class);
    target.sendTv = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'sendTv'", TextView.class);
    target.channelTv = Utils.findRequiredViewAsType(source, R.id.tv_item_channel, "field 'channelTv'", TextView.class);
    target.channleTagTv = Utils.findRequiredViewAsType(source, R.id.tv_item_channel_tag, "field 'channleTagTv'", TextView.class);
    // finishTimeTv and appointment are the two lookups beyond the ids shared with the
    // delivered-order row, so any layout used with this holder must contain both.
    target.finishTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_item_finish_time, "field 'finishTimeTv'", TextView.class);
    target.appointment = Utils.findRequiredViewAsType(source, R.id.tv_item_appointment, "field 'appointment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is nulled first, so the state check above rejects every later call.
    HistoricalOrderItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sellerName = null;
    target.storeAddress = null;
    target.sendImg = null;
    target.sendTv = null;
    target.channelTv = null;
    target.channleTagTv = null;
    target.finishTimeTv = null;
    target.appointment = null;
  }
}
