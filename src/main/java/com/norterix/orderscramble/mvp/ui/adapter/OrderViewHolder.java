/*
 * Holds one order card's views, looked up once when the holder is created so each bind only sets
 * text, visibility and listeners. The same lookups run for both card layouts the adapter inflates,
 * and findViewById returns null for any id the inflated layout lacks.
 */
package com.norterix.orderscramble.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norterix.orderscramble.R;
import com.zhy.autolayout.AutoLinearLayout;

class OrderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Hidden when the order's dispatch type is "0".
     */
    ImageView sendIcon;
    TextView timeText;
    /**
     * Set INVISIBLE rather than GONE when the channel name is empty, so its space in the row is
     * kept.
     */
    TextView channelName;
    TextView channelTag;
    /**
     * Pickup and send distances are filled only on the grab tab, and deliveryDistance replaces
     * them on the other tabs.
     */
    TextView pickDistance;
    TextView pickAddress;
    TextView sendAddress;
    TextView sendDistance;
    TextView storeName;
    TextView receiverName;
    ImageView storePhoneIcon;
    ImageView receiverPhoneIcon;
    TextView remarkText;
    /**
     * grabButton, exceptionButton and deliveryStatus are TextViews that the adapter uses as
     * buttons by giving them click listeners.
     */
    TextView grabButton;
    TextView exceptionButton;
    TextView deliveryStatus;
    /**
     * buttonLayout and grabLayout are shown alternately: grabLayout on the grab tab, and
     * buttonLayout elsewhere.
     */
    AutoLinearLayout buttonLayout;
    AutoLinearLayout grabLayout;
    TextView deliveryDistance;
    /**
     * Shown only when the order's distribution type is 1.
     */
    TextView appointmentText;

    public OrderViewHolder(@NonNull View itemview) {

        super(itemview);
        sendIcon = (ImageView) itemview.findViewById(R.id.iv_item__send);
        timeText = (TextView) itemview.findViewById(R.id.tv_item_time);
        channelName = (TextView) itemview.findViewById(R.id.tv_item_channel);
        channelTag = (TextView) itemview.findViewById(R.id.tv_item_channel_tag);
        pickDistance = (TextView) itemview.findViewById(R.id.tv_item_pick_distance);
        pickAddress = (TextView) itemview.findViewById(R.id.tv_item_pick_address);
        sendAddress = (TextView) itemview.findViewById(R.id.tv_item_send_address);
        sendDistance = (TextView) itemview.findViewById(R.id.tv_item_send_distance);
        storeName = (TextView) itemview.findViewById(R.id.tv_item_storename);
        receiverName = (TextView) itemview.findViewById(R.id.tv_item_sendname);
        storePhoneIcon = (ImageView) itemview.findViewById(R.id.iv_item_storephone);
        receiverPhoneIcon = (ImageView) itemview.findViewById(R.id.iv_item_sendphone);
        remarkText = (TextView) itemview.findViewById(R.id.order_remark);
        grabButton = (TextView) itemview.findViewById(R.id.tv_item_graborder);
        exceptionButton = (TextView) itemview.findViewById(R.id.tv_item_exception);
        deliveryStatus = (TextView) itemview.findViewById(R.id.tv_item_deliverystus);
        buttonLayout = (AutoLinearLayout) itemview.findViewById(R.id.layout_item_button);
        grabLayout = (AutoLinearLayout) itemview.findViewById(R.id.layout_item_grab);
        deliveryDistance = (TextView) itemview.findViewById(R.id.tv_item_send_distance2);
        appointmentText = (TextView) itemview.findViewById(R.id.tv_item_appointment);

    }
}
