package com.norterix.orderscramble.mvp.ui.adapter;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.norterix.orderscramble.R;

import java.util.ArrayList;

/**
 * SysMessage here is a type parameter that hides the entity class of the same name, hence the
 * unchecked cast below.
 */
public class SysMessageAdapter<SysMessage> extends DefaultAdapter<SysMessage> {
  
  public SysMessageAdapter(ArrayList<SysMessage> infos) {
    super(infos);
  }

  @Override
  public BaseHolder<SysMessage> getHolder(View v, int viewType) {
    // Only correct when the adapter is built with the SysMessage entity type.
    return (BaseHolder<SysMessage>) new SysMessageViewHolder(v);
  }

  @Override
  public int getLayoutId(int viewType) {
    return R.layout.view_message;
  }
}
