/*
 * Shows one cell per DateEntity in a day grid, sizing each cell from the shared
 * DatePickerActivity.dayWidth and leaving all drawing to DayViewHolder.bind.
 */
package com.norterix.orderscramble.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.model.entity.DateEntity;
import com.norterix.orderscramble.mvp.ui.activity.DatePickerActivity;

import java.util.List;

public class DayAdapter extends RecyclerView.Adapter<DayViewHolder> {

    /**
     * Held by reference, so changes to the caller's list appear after a notify call.
     */
    List<DateEntity> days;

    public DayAdapter(List<DateEntity> dates) {

        days = dates;

    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflating with a null parent drops the layout params of the item's root, which is why
        // fresh params are set below.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_singledayitem, null, true);
        DayViewHolder dateViewHolder = new DayViewHolder(v);
        // Height is 28124 divided by the cell width, so dayWidth must be set and non-zero
        // before the first cell is created; wider cells get shorter.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(DatePickerActivity.dayWidth, 28124 / DatePickerActivity.dayWidth);
        // For a dayWidth of 100 the cell is 100 by 281, since integer division drops the
        // remainder.
        v.setLayoutParams(lp);
        return dateViewHolder;

    }

    @Override
    public void onBindViewHolder(DayViewHolder dateViewHolder, int i) {

        dateViewHolder.bind(days.get(i));

    }


    @Override
    public int getItemCount() {
        return days.size();
    }


}
