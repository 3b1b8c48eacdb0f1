/*
 * Shows the details of one newly arrived order in a dialog; the order must be set through setOrder
 * before the dialog is shown. onCreate formats the order's time, channel, addresses, pick-up and
 * delivery distances, and remark into the views. Distances come from the server, or, when either
 * one is missing, are computed from the current AMap location and the order's coordinates. OK only
 * dismisses the dialog.
 */
package com.norterix.orderscramble.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.extra.map.AMapLocationManager;
import com.norterix.orderscramble.util.DistanceFormatter;
import com.norterix.orderscramble.mvp.model.entity.OrderListEntity;

public class NewOrderRemindDialog extends Dialog {
    /**
     * onCreate reads this field with no null check, so setOrder has to come first.
     */
    OrderListEntity order;

    public NewOrderRemindDialog(@NonNull Context context) {
        super(context, R.style.dialog_information);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.neworder_remind);
        ImageView neworder_iv_item_send = findViewById(R.id.iv_item__send);
        TextView neworder_tv_item_time = findViewById(R.id.tv_item_time);
        TextView neworder_tv_item_channel = findViewById(R.id.tv_item_channel);
        TextView neworder_tv_item_channel_tag = findViewById(R.id.tv_item_channel_tag);
        TextView neworder_tv_item_pick_distance = findViewById(R.id.tv_item_pick_distance);
        TextView neworder_tv_item_pick_address = findViewById(R.id.tv_item_pick_address);
        TextView neworder_tv_item_send_address = findViewById(R.id.tv_item_send_address);
        TextView neworder_tv_item_send_distance = findViewById(R.id.tv_item_send_distance);
        TextView neworder_tv_item_storename = findViewById(R.id.tv_item_storename);
        TextView neworder_tv_item_sendname = findViewById(R.id.tv_item_sendname);
        TextView tv_neworder_remindorder = findViewById(R.id.order_remark);
        TextView neworder_remind_ok = findViewById(R.id.neworder_remind_ok);
        neworder_tv_item_sendname.setText(order.getReceiverName());
        // Unlike the cancel reminder, OK here only closes the dialog and sends no request.
        neworder_remind_ok.setOnClickListener(view -> {
            dismiss();
        });
        if (TextUtils.equals(order.getDispatchType(), "0")) {
            neworder_iv_item_send.setVisibility(View.GONE);
        } else {
            neworder_iv_item_send.setVisibility(View.VISIBLE);
        }
        try {
            // Example: "20" shows as "20分钟内送达", and "-3" shows as "已超时3分钟". A null or non-numeric
            // value shows "N/A".
            int time = Integer.parseInt(order.getExpectedArriveTime());
            if (time >= 0) {
                neworder_tv_item_time.setText(time + "分钟内送达");
            } else {
                neworder_tv_item_time.setText("已超时" + Math.abs(time) + "分钟");
            }
        } catch (Exception e) {
            neworder_tv_item_time.setText("N/A");
        }
        if (!TextUtils.isEmpty(order.getChannelName())) {
            neworder_tv_item_channel.setVisibility(View.VISIBLE);
            neworder_tv_item_channel.setText(order.getChannelName());
        } else {
            neworder_tv_item_channel.setVisibility(View.INVISIBLE);
        }
        neworder_tv_item_channel_tag.setText(order.getDaysn());
        neworder_tv_item_pick_address.setText(order.getStoreAddress());
        neworder_tv_item_send_address.setText(order.getReceiverAddress());
        // "-1" means the server sent no distance, so compute it from coordinates
        if ("-1".equals(order.getPickUpDistance()) || "-1".equals(order.getDeliveryDistance())) {
            // If either distance is "-1", both are recomputed. Pick-up distance runs from the
            // current location to the store, and delivery distance runs from the store to the
            // receiver. Both are straight lines in metres, divided by 1000, so 2345 m becomes
            // 2.345 before it is formatted to one decimal place.
            try {
                LatLng currentLocation = new LatLng(AMapLocationManager.getInstance().getCurrentLocation().getLatitude(),
                        AMapLocationManager.getInstance().getCurrentLocation().getLongitude());
                LatLng storeLocation = new LatLng(Double.parseDouble(order.getStoreLatitude()),
                        Double.parseDouble(order.getStoreLongitude()));
                LatLng sendLocation = new LatLng(Double.parseDouble(order.getReceiveLatitude()),
                        Double.parseDouble(order.getReceiveLongitude()));
                float pickDistance = AMapUtils.calculateLineDistance(currentLocation, storeLocation);
                float sendDistance = AMapUtils.calculateLineDistance(storeLocation, sendLocation);
                neworder_tv_item_pick_distance.setText(DistanceFormatter.format(pickDistance / 1000f, 1) + "km");
                neworder_tv_item_send_distance.setText(DistanceFormatter.format(sendDistance / 1000f, 1) + "km");
            } catch (Exception e) {
                neworder_tv_item_pick_distance.setText("0km");
                neworder_tv_item_send_distance.setText("0km");
            }
        } else {
            try {
                // Server values are also divided by 1000, so "1500" becomes 1.5 before formatting.
                // A null or non-numeric value falls through to "0km" for both.
                neworder_tv_item_pick_distance.setText(DistanceFormatter.format(Float.parseFloat(order.getPickUpDistance()) / 1000, 1) + "km");
                neworder_tv_item_send_distance.setText(DistanceFormatter.format(Float.parseFloat(order.getDeliveryDistance()) / 1000, 1) + "km");
            } catch (Exception e) {
                neworder_tv_item_pick_distance.setText("0km");
                neworder_tv_item_send_distance.setText("0km");
            }
        }
        neworder_tv_item_storename.setText(order.getStoreName());
        // A null or empty remark hides the remark view completely.
        if (!(TextUtils.equals(order.getRemark(), "") || order.getRemark() == null)) {
            tv_neworder_remindorder.setVisibility(View.VISIBLE);
            tv_neworder_remindorder.setText(order.getRemark());
        } else {
            tv_neworder_remindorder.setVisibility(View.GONE);
        }
    }

    /**
     * Returns this, so the call can be chained with show().
     */
    public NewOrderRemindDialog setOrder(OrderListEntity order) {
        this.order = order;
        return this;
    }


}
