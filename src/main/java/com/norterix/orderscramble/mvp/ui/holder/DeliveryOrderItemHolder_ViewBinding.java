/*
 * Connects DeliveryOrderItemHolder's view fields to the views of one row. The constructor looks
 * each view up by id under the source view and casts it to the field's type; unbind drops the
 * holder reference and nulls every field. The ids here must match the holder's @BindView ids, and
 * a missing view or one of another type fails during construction. unbind works once; a second
 * call throws.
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

public class DeliveryOrderItemHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null afterwards is how a repeated unbind is
   * detected.
   */
  private DeliveryOrderItemHolder target;

  @UiThread
  public DeliveryOrderItemHolder_ViewBinding(DeliveryOrderItemHolder target, View source) {
    this.target = target;

    // Each lookup searches the source view's subtree; the quoted text only names the field in the
    // error raised when the view is absent or of the wrong type.
    target.sellerName = Utils.findRequiredViewAsType(source, R.id.sellerName_text, "field 'sellerName'", TextView.class);
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.storeAddress_textt, "field 'storeAddress'", TextView.class);
    target.receiverAddress = Utils.findRequiredViewAsType(source, R.id.receiverAddress_text, "field 'receiverAddress'", TextView.class);
    target.sendImg = Utils.findRequiredViewAsType(source, R.id.iv_item__send, "field 'sendImg'", ImageView.class);
    target.sendTv = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'sendTv'", TextView.class);
    target.channelTv = Utils.findRequiredViewAsType(source, R.id.tv_item_channel, "field 'channelTv'", TextView.class);
    target.channleTagTv = Utils.findRequiredViewAsType(source, R.id.tv_item_channel_tag, "field 'channleTagTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local and this.target is nulled before the fields are cleared, so
    // the clearing runs at most once per binding.
    DeliveryOrderItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound view field is null, so setData must not run on this holder again.
    target.sellerName = null;
    target.storeAddress = null;
    target.receiverAddress = null;
    target.sendImg = null;
    target.sendTv = null;
    target.channelTv = null;
    target.channleTagTv = null;
  }
}
