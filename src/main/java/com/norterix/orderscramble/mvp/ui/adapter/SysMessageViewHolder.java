/*
 * Shows one system message row: title, creation time and read state. The three views are looked up
 * once in the constructor. setData fills them and tags the row with its message.
 */
package com.norterix.orderscramble.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.base.BaseHolder;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.model.entity.SysMessage;
import com.norterix.orderscramble.util.CompatUtils;

class SysMessageViewHolder extends BaseHolder<SysMessage> {

    TextView titleView;
    TextView dateView;
    ImageView unreadIcon;

    public SysMessageViewHolder(View view) {

        super(view);
        titleView = view.findViewById(R.id.title);
        dateView = view.findViewById(R.id.date);
        unreadIcon = view.findViewById(R.id.unread_indicate);

    }

    @Override
    public void setData(SysMessage data, int position) {

        itemView.setTag(data);
        titleView.setText(data.getTitle());
        dateView.setText(data.getCreateTime());

        try {

            // Only 1 counts as read and hides the unread dot. Any other value shows the dot and
            // uses CLR04 for the title.
            if (data.getIsRead() == 1) {

                unreadIcon.setVisibility(View.GONE);
                titleView.setTextColor(CompatUtils.getColor(titleView.getResources(), R.color.CLR06));

            } else {

                unreadIcon.setVisibility(View.VISIBLE);
                titleView.setTextColor(CompatUtils.getColor(titleView.getResources(), R.color.CLR04));

            }

        } catch (Exception e) {

            // A failure in the read-state styling is printed and skipped; the title and date are
            // already set by then.
            e.printStackTrace();

        }

    }
}
