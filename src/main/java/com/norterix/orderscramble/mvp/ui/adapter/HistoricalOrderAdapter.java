/*
 * Lists historical orders by giving DefaultAdapter one row layout and a HistoricalOrderItemHolder
 * for each row. viewType is ignored, so every row looks the same.
 */
package com.norterix.orderscramble.mvp.ui.adapter;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.model.entity.HistoryOrderEntity;
import com.norterix.orderscramble.mvp.ui.holder.HistoricalOrderItemHolder;

import java.util.List;

public class HistoricalOrderAdapter extends DefaultAdapter<HistoryOrderEntity> {

  public HistoricalOrderAdapter(List<HistoryOrderEntity> infos) {
    super(infos);
  }

  @Override
  public BaseHolder<HistoryOrderEntity> getHolder(View v, int viewType) {
    return new HistoricalOrderItemHolder(v);
  }

  @Override
  public int getLayoutId(int viewType) {
    return R.layout.item_hostorical_recycler_list;
  }
}
