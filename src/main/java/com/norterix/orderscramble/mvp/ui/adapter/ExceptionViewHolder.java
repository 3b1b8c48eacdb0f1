/*
 * Holds the check icon and category name views of one exception row. They are found once in the
 * constructor so ExceptionAdapter can restyle them on each bind.
 */
package com.norterix.orderscramble.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norterix.orderscramble.R;

class ExceptionViewHolder extends RecyclerView.ViewHolder {

    ImageView checkIcon;
    TextView nameView;

    public ExceptionViewHolder(View view) {

        super(view);
        checkIcon = view.findViewById(R.id.iv_exception_ischecked);
        nameView = view.findViewById(R.id.tv_exception_name);

    }

}
