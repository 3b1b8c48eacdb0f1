/*
 * Renders order cards for one tab of the order list, choosing the card layout and the visible
 * fields by whether the tab equals MainActivity.pageTypeGrab. On the grab tab a card shows pickup
 * and delivery distances and a grab button. On other tabs it shows the delivery distance, receiver
 * name, phone icons, an exception button and a status button. Every tap is forwarded to an
 * OrderActionListener, and updateOrders replaces the list contents in place.
 */
package com.norterix.orderscramble.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.extra.map.AMapLocationManager;
import com.norterix.orderscramble.mvp.model.entity.OrderListEntity;
import com.norterix.orderscramble.mvp.ui.activity.MainActivity;
import com.norterix.orderscramble.util.DistanceFormatter;

import java.util.ArrayList;

public class OrderListAdapter extends RecyclerView.Adapter<OrderViewHolder> {
    /**
     * The caller's list, held by reference, so updateOrders clears and refills this same object.
     */
    ArrayList<OrderListEntity> orders;
    OrderActionListener listener;

    /**
     * Fixed for the adapter's life, it picks both the inflated layout and the binding branch.
     */
    String tabType;

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return buildViewHolder(viewGroup, i);
    }

    public void updateOrders(ArrayList<OrderListEntity> orderList) {
        this.orders.clear();
        this.orders.addAll(orderList);
        notifyDataSetChanged();
    }

    public OrderListAdapter(ArrayList<OrderListEntity> orders, String type, OrderActionListener listener) {
        this.orders = orders;
        this.tabType = type;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }

    /**
     * The layout is chosen per tab, not per row, so one adapter never mixes the two card layouts.
     */
    public OrderViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // The grab tab is matched by content, as in the binding further down.
        View view = LayoutInflater.from(parent.getContext()).inflate(TextUtils.equals(tabType, MainActivity.pageTypeGrab) ? R.layout.item_order : R.layout.item_order_extra, null, true);

        return new OrderViewHolder(view);
    }


    /**
     * All click listeners are set again on each bind, so a recycled holder's callbacks capture the
     * order now at its position.
     */
    public void bindItem(OrderViewHolder holder, @SuppressLint("RecyclerView") int index) {
        OrderListEntity order = orders.get(index);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOrderClick(order.getSerialNumber());
            }
        });


        // Any dispatch type other than "0", null included, shows the send icon.
        if (TextUtils.equals(order.getDispatchType(), "0")) {
            holder.sendIcon.setVisibility(View.GONE);

        } else {
            holder.sendIcon.setVisibility(View.VISIBLE);
        }

        if (order.getDistributionType() == 1) {
            holder.appointmentText.setVisibility(View.VISIBLE);
        } else {
            holder.appointmentText.setVisibility(View.GONE);
        }
        // The expected arrival time is whole minutes. A value of 0 or more shows a within-minutes
        // label, and a negative value such as -5 shows an overdue label with 5. Null or
        // non-numeric text throws NumberFormatException and shows N/A.
        try {
            int time = Integer.parseInt(order.getExpectedArriveTime());
            if (time >= 0) {
                holder.timeText.setText(time + "分钟内送达");

            } else {
                holder.timeText.setText("已超时" + Math.abs(time) + "分钟");
            }
        } catch (Exception e) {
            holder.timeText.setText("N/A");

        }
        if (!TextUtils.isEmpty(order.getChannelName())) {
            holder.channelName.setVisibility(View.VISIBLE);
            holder.channelName.setText(order.getChannelName());
        } else {
            holder.channelName.setVisibility(View.INVISIBLE);
        }
        holder.channelTag.setText(order.getDaysn());
        holder.pickAddress.setText(order.getStoreAddress());
        holder.sendAddress.setText(order.getReceiverAddress());

        if (tabType.equals(MainActivity.pageTypeGrab)) {

            // a distance of "-1" is unknown, so straight-line distances are computed from coordinates
            if ("-1".equals(order.getDeliveryDistance()) || "-1".equals(order.getPickUpDistance())) {
                LatLng meLatlng;
                LatLng storeLatlng;
                LatLng receiverLatlng;
                // Both legs are recomputed together: pickup from the device's current location to
                // the store, and delivery from store to receiver, each in metres from AMapUtils.
                // Any failure, such as no current location or unparsable coordinates, sets both to
                // 0km.
                try {
                    meLatlng = new LatLng(AMapLocationManager.getInstance().getCurrentLocation().getLatitude(), AMapLocationManager.getInstance().getCurrentLocation().getLongitude());
                    storeLatlng = new LatLng(Double.parseDouble(order.getStoreLatitude()), Double.parseDouble(order.getStoreLongitude()));

                    receiverLatlng = new LatLng(Double.parseDouble(order.getReceiveLatitude()), Double.parseDouble(order.getReceiveLongitude()));
                    float pickDistance = AMapUtils.calculateLineDistance(meLatlng, storeLatlng);
                    float sendDistance = AMapUtils.calculateLineDistance(storeLatlng, receiverLatlng);
                    // Metres are divided by 1000 before formatting, so 2345 m is passed as 2.345,
                    // with 1 as the second argument.
                    holder.pickDistance.setText(DistanceFormatter.format(pickDistance / 1000, 1) + "km");
                    holder.sendDistance.setText(DistanceFormatter.format(sendDistance / 1000, 1) + "km");
                } catch (Exception e) {
                    holder.pickDistance.setText("0km");
                    holder.sendDistance.setText("0km");
                }

            } else {
                try {
                    // Server distances are parsed as metres, and if either fails to parse, both
                    // show 0km.
                    holder.pickDistance.setText(DistanceFormatter.format(Float.parseFloat(order.getPickUpDistance()) / 1000, 1) + "km");
                    holder.sendDistance.setText(DistanceFormatter.format(Float.parseFloat(order.getDeliveryDistance()) / 1000, 1) + "km");
                } catch (Exception e) {
                    holder.pickDistance.setText("0km");
                    holder.sendDistance.setText("0km");
                }

            }


        } else {

            // Outside the grab tab only the delivery leg is shown, so a "-1" delivery distance is
            // replaced by the store-to-receiver straight line, which needs no current location.
            if ("-1".equals(order.getDeliveryDistance())) {

                try {
                    LatLng storeLatlng = new LatLng(Double.parseDouble(order.getStoreLatitude()), Double.parseDouble(order.getStoreLongitude()));
                    LatLng receiverLatlng = new LatLng(Double.parseDouble(order.getReceiveLatitude()), Double.parseDouble(order.getReceiveLongitude()));

                    float sendDistance = AMapUtils.calculateLineDistance(storeLatlng, receiverLatlng);
                    holder.deliveryDistance.setText(DistanceFormatter.format(sendDistance / 1000, 1) + "km");

                } catch (Exception e) {
                    holder.deliveryDistance.setText("0km");
                }

            } else {


                try {
                    holder.deliveryDistance.setText(DistanceFormatter.format(Float.parseFloat(order.getDeliveryDistance()) / 1000, 1) + "km");
                } catch (Exception e) {
                    holder.deliveryDistance.setText("0km");
                }
            }


        }
        holder.storeName.setText(order.getStoreName());
        if (TextUtils.equals(tabType, MainActivity.pageTypeGrab)) {
            holder.receiverName.setVisibility(View.GONE);
            holder.grabLayout.setVisibility(View.VISIBLE);
            holder.buttonLayout.setVisibility(View.GONE);
            holder.receiverPhoneIcon.setVisibility(View.GONE);
            holder.storePhoneIcon.setVisibility(View.GONE);

        } else {
            holder.grabLayout.setVisibility(View.GONE);
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.receiverPhoneIcon.setVisibility(View.VISIBLE);
            holder.storePhoneIcon.setVisibility(View.VISIBLE);
            // An IsSubmitException of "1" switches the button to a disabled label. Any other
            // value, null included, re-enables it, so a recycled row does not stay disabled.
            if (TextUtils.equals(order.getIsSubmitException(), "1")) {

                holder.exceptionButton.setText("已上报异常");
                holder.exceptionButton.setEnabled(false);

            } else {
                holder.exceptionButton.setText("上报异常");
                holder.exceptionButton.setEnabled(true);
            }
            // Status "30" and status "40" each get their own label. Every other status, null
            // included, shows the third label.
            if (TextUtils.equals(order.getOrderStatus(), "30")) {
                holder.deliveryStatus.setText("上报到店");
            } else if (TextUtils.equals(order.getOrderStatus(), "40")) {
                holder.deliveryStatus.setText("离店配送");

            } else {
                holder.deliveryStatus.setText("货已送达");
            }
            holder.receiverName.setVisibility(View.VISIBLE);

            holder.receiverName.setText(order.getReceiverName());
        }


        if (TextUtils.equals(order.getRemark(), "") || order.getRemark() == null) {
            holder.remarkText.setVisibility(View.GONE);
        } else {
            holder.remarkText.setVisibility(View.VISIBLE);
            holder.remarkText.setText(order.getRemark());
        }

        holder.grabButton.setOnClickListener(view -> {

            if (order.getSerialNumber() != null) {
                listener.onGrab(order.getSerialNumber());
            }
        });

        holder.exceptionButton.setOnClickListener(view -> listener.reportException(order.getSerialNumber(), order.getOrderStatus()));

        // The order is attached as the view's tag only when both serial and status are non-null.
        // The callback itself runs either way, with the view passed along.
        holder.deliveryStatus.setOnClickListener(view -> {


            if (order.getSerialNumber() != null && order.getOrderStatus() != null) {
                view.setTag(order);
            }
            listener.onStatusClick(order.getSerialNumber(), order.getOrderStatus(), view);
        });

        holder.storePhoneIcon.setOnClickListener(view -> listener.onCallStore(order.getStorePhone()));

        // Unlike the store icon, which passes the store phone even when it is null, the receiver
        // call is skipped when the mobile number is null.
        holder.receiverPhoneIcon.setOnClickListener(view -> {

            if (order.getReceiverMobile() != null) {
                listener.onCallReceiver(order.getReceiverMobile());
            }
        });

    }


    /**
     * Callbacks for card taps. The arguments are read from the bound order at the moment of the
     * tap.
     */
    public interface OrderActionListener {
        void onGrab(String serialNumber);

        void reportException(String serialNumber, String orderStatus);

        void onStatusClick(String serialNumber, String status, View view);

        void onCallStore(String phone);

        void onCallReceiver(String phone);

        void onOrderClick(String serialNumber);


    }
}
