package com.norterix.orderscramble.mvp.ui.adapter;

import android.view.View;

import com.jess.arms.base.f;
import com.jess.arms.base.g;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.model.entity.HistoryOrderEntity;
import com.norterix.orderscramble.mvp.ui.holder.HistoricalOrderItemHolder;

import java.util.List;

/**
 * List adapter for historical orders, using one layout for all rows.
 */
public class HistoricalOrderAdapter extends g<HistoryOrderEntity> {

  public HistoricalOrderAdapter(List<HistoryOrderEntity> infos) {
    super(infos);
  }

  @Override
  public f<HistoryOrderEntity> a(View v, int viewType) {
    return new HistoricalOrderItemHolder(v);
  }

  /**
   * Ignores viewType; every row uses the same layout.
   */
  @Override
  public int a(int viewType) {
    return R.layout.item_hostorical_recycler_list;
  }
}
