/*
 * Lists delivered orders by giving DefaultAdapter the row layout and a DeliveryOrderItemHolder for
 * each row.
 */
package com.norterix.orderscramble.mvp.ui.adapter;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.model.entity.DeliveredEntity;
import com.norterix.orderscramble.mvp.ui.holder.DeliveryOrderItemHolder;

import java.util.List;

public class DeliveredOrderAdapter extends DefaultAdapter<DeliveredEntity> {

  public DeliveredOrderAdapter(List<DeliveredEntity> infos) {
    super(infos);
  }

  @Override
  public BaseHolder<DeliveredEntity> getHolder(View v, int viewType) {
    // viewType is ignored, so every row uses the same holder type and layout.
    return new DeliveryOrderItemHolder(v);
  }

  @Override
  public int getLayoutId(int viewType) {
    return R.layout.item_delivery_recycle_list;
  }
}
