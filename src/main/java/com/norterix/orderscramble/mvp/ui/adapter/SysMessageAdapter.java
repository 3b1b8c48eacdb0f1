/*
 * Lists system messages by giving DefaultAdapter the view_message layout and a
 * SysMessageViewHolder for every row, whatever the viewType.
 */
package com.norterix.orderscramble.mvp.ui.adapter;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.model.entity.SysMessage;

import java.util.ArrayList;

public class SysMessageAdapter extends DefaultAdapter<SysMessage> {
  
  /**
   * Accepts only an ArrayList, which is passed unchanged to DefaultAdapter.
   */
  public SysMessageAdapter(ArrayList<SysMessage> infos) {
    super(infos);
  }

  @Override
  public BaseHolder<SysMessage> getHolder(View v, int viewType) {
    return new SysMessageViewHolder(v);
  }

  @Override
  public int getLayoutId(int viewType) {
    return R.layout.view_message;
  }
}
