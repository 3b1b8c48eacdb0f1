/*
 * Draws one day cell of the date picker from a DateEntity and reports taps through the default
 * EventBus. bind stores the date as the view tag, and the tap handler reads it back and posts its
 * request string under the tag dateitem_selected. The cell is enabled only for dates that are
 * clickable and not empty. A start or end marker (startEnd -1 or 1) gets the highlighted
 * background; other days are styled by their checked and clickable state, and empty cells show
 * their empty number.
 */
package com.norterix.orderscramble.mvp.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.model.entity.DateEntity;

import org.simple.eventbus.EventBus;

class DayViewHolder extends RecyclerView.ViewHolder {

    final String grayColor = "#999999";
    final String whiteColor = "#FFFFFF";
    final String blackColor = "#000000";

    public DayViewHolder(View view) {
        super(view);
    }

    public void bind(DateEntity date) {

        TextView dayName = itemView.findViewById(R.id.dayname);
        TextView dayMark = itemView.findViewById(R.id.daymark);
        TextView textLabel = itemView.findViewById(R.id.textlabel);
        View dayMarkLayer = itemView.findViewById(R.id.daymark_layer);
        View baseIcon = itemView.findViewById(R.id.base_icon);

        // The tap handler reads the date from this tag, so a recycled holder reports the date it
        // was last bound to.
        itemView.setTag(date);

        itemView.setOnClickListener(view -> {
            DateEntity vDate = (DateEntity) view.getTag();
            EventBus.getDefault().post(vDate.getRequestString(),"dateitem_selected");
        });

        // A disabled view does not deliver click events, so empty and unclickable cells never post
        // a selection.
        if(!date.isClickable() || date.isEmpty()) {
            itemView.setEnabled(false);
        }else {
            itemView.setEnabled(true);
        }

        // The layer is hidden first because holders are reused; only the start and end branches
        // make it visible again.
        dayMarkLayer.setVisibility(View.GONE);
        if (date.isToday()) {
            dayName.setText("今天");
            textLabel.setText("今天");
        } else {
            dayName.setText(date.getDateDay());
            textLabel.setText(date.getDateDay());
        }

        if(date.getStartEnd() == -1) {

            dayMarkLayer.setVisibility(View.VISIBLE);
            dayMark.setText("开始日期");
            baseIcon.setBackgroundResource(R.drawable.bg_specialdate);
            dayName.setTextColor(Color.WHITE);
            textLabel.setVisibility(View.GONE);
            baseIcon.setVisibility(View.VISIBLE);

        }else if(date.getStartEnd() == 1) {

            dayMarkLayer.setVisibility(View.VISIBLE);
            dayMark.setText("结束日期");
            baseIcon.setBackgroundResource(R.drawable.bg_specialdate);
            dayName.setTextColor(Color.WHITE);
            textLabel.setVisibility(View.GONE);
            baseIcon.setVisibility(View.VISIBLE);

        }else {

            // Ordinary days show the label and hide the icon and mark layer, which an earlier
            // start or end binding of this holder may have left visible.
            textLabel.setVisibility(View.VISIBLE);
            baseIcon.setVisibility(View.GONE);
            dayMarkLayer.setVisibility(View.GONE);
            if (date.isChecked()) {
                baseIcon.setBackgroundResource(R.drawable.bg_selecteddate);
                textLabel.setBackgroundResource(R.drawable.bg_selecteddate);
            }else {
                baseIcon.setBackgroundColor(Color.WHITE);
                textLabel.setBackgroundColor(Color.WHITE);
            }

            if (date.isClickable()) {
                textLabel.setTextColor(Color.BLACK);
                dayName.setTextColor(Color.BLACK);
            } else {
                textLabel.setTextColor(Color.argb(255,153,153,153));
                dayName.setTextColor(Color.argb(255,153,153,153));
            }

        }
        // This runs after the branches, so the empty number replaces the day text. In the start
        // and end branches the label is hidden, so the number is not seen there.
        if(date.isEmpty()) {
            textLabel.setText(""+date.getEmptyNumber());
        }

    }

}
