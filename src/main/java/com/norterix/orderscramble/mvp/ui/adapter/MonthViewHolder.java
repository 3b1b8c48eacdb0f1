/*
 * Shows one month: the title from MonthEntity and a nested seven-column grid of its days. Each
 * bind builds a new DayAdapter over the month's date list and stores it in dayAdapter.
 * MonthAdapter later notifies that adapter when the selectable range changes.
 */
package com.norterix.orderscramble.mvp.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.model.entity.MonthEntity;

class MonthViewHolder extends RecyclerView.ViewHolder {

    MonthEntity month;
    DayAdapter dayAdapter;


    public MonthViewHolder(View view) {
        super(view);

    }

    public void bind(MonthEntity month) {

        this.month = month;
        bindMonth();

    }

    private void bindTitle() {
        TextView title = itemView.findViewById(R.id.monthname);
        title.setText(month.getMonthString());
    }


    private void bindDays() {

        RecyclerView containerView = itemView.findViewById(R.id.monthcells);
        dayAdapter = new DayAdapter(month.getEntitis());
        containerView.setAdapter(dayAdapter);
        // The adapter and the seven-column layout manager are set again on every bind, replacing
        // the previous ones.
        containerView.setLayoutManager(new GridLayoutManager(com.jess.arms.utils.ArmsUtils.getContext(),7));
        dayAdapter.notifyDataSetChanged();

    }


    private void bindMonth() {

        bindTitle();
        bindDays();

    }


}
