/*
 * Shows one order's details in a dialog; the order must be supplied with setOrder before the
 * dialog is shown. onCreate fills the views from that order. Pressing OK dismisses the dialog,
 * refreshes the order's serial number in the AppPreferences pending store, and posts a
 * confirmation request for that serial number. confirmOrder builds a PackageJson request, sends it
 * on the IO scheduler and ignores the returned body. Failures go to the shared error handler.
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

import com.norterix.orderscramble.R;
import com.norterix.orderscramble.ordercache.AppPreferences;
import com.norterix.orderscramble.util.ContextProvider;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.model.entity.OrderListEntity;
import com.norterix.orderscramble.mvp.model.entity.PackageJson;
import com.norterix.orderscramble.mvp.model.config.service.SystemService;

import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CancelRemindDialog extends Dialog {
    /**
     * Must be set through setOrder before show(), because onCreate reads it with no null check.
     */
    OrderListEntity order;

    public CancelRemindDialog(@NonNull Context context) {
        super(context, R.style.dialog_information);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cancel_remind);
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
        TextView neworder_remind_ok = findViewById(R.id.neworder_remind_ok);
        neworder_tv_item_sendname.setText(order.getReceiverName());
        // The dialog closes first. The serial number is then removed and added back to the pending
        // store, and only after that is the server request sent.
        neworder_remind_ok.setOnClickListener(view -> {
            dismiss();
            AppPreferences.getInstance().removePending(order.getSerialNumber());
            AppPreferences.getInstance().addPending(order.getSerialNumber());
            confirmOrder(order.getSerialNumber());
        });
        // Only a dispatch type of exactly "0" hides the icon. Any other value, including null,
        // shows it.
        if (TextUtils.equals(order.getDispatchType(), "0")) {
            neworder_iv_item_send.setVisibility(View.GONE);
        } else {
            neworder_iv_item_send.setVisibility(View.VISIBLE);
        }
        // Example: "15" shows as "15分钟内送达", and "-7" shows as "已超时7分钟". A null or non-numeric
        // value makes parseInt throw, so "N/A" is shown instead.
        try {
            int time = Integer.parseInt(order.getExpectedArriveTime());
            if (time >= 0) {
                neworder_tv_item_time.setText(time + "分钟内送达");
            } else {
                neworder_tv_item_time.setText("已超时" + Math.abs(time) + "分钟");
            }
        } catch (Exception e) {
            neworder_tv_item_time.setText("N/A");
        }
        // INVISIBLE, rather than GONE, keeps the channel view's space in the layout when the name
        // is null or empty.
        if (!TextUtils.isEmpty(order.getChannelName())) {
            neworder_tv_item_channel.setVisibility(View.VISIBLE);
            neworder_tv_item_channel.setText(order.getChannelName());
        } else {
            neworder_tv_item_channel.setVisibility(View.INVISIBLE);
        }
        neworder_tv_item_channel_tag.setText(order.getDaysn());
        neworder_tv_item_pick_address.setText(order.getStoreAddress());
        neworder_tv_item_send_address.setText(order.getReceiverAddress());
        // No distance is computed in this dialog; the two distance views only get fixed pick-up
        // and send labels.
        neworder_tv_item_pick_distance.setText("取");
        neworder_tv_item_send_distance.setText("送");
        neworder_tv_item_storename.setText(order.getStoreName());
    }

    /**
     * Fills the request body with the serial number, confirmed type "4" and the logged-in
     * courier's ID. Any exception while filling the body is swallowed, so the request is still
     * sent with whatever fields were set before it.
     */
    private void confirmOrder(String serialNumber) {
        PackageJson json = new PackageJson();
        json.getHead().setAPICode("api/Order/ConfirmedOrder");
        try {
            json.getBody().put("SerialNumber", serialNumber);
            json.getBody().put("ConfirmedType", "4");
            json.getBody().put("DiliverymanID", GeneralCache.getUserInfo(getContext()).getDiliverymanID());
        } catch (Exception e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        // The JSON text is posted as a UTF-8 request body. There is no observeOn, so onNext runs
        // on an IO thread and must not touch views.
        com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(com.jess.arms.utils.ArmsUtils.getContext()).repositoryManager().obtainRetrofitService(SystemService.class)
                .confirmOrder(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(ContextProvider.getErrorHandler()) {
                    @Override
                    public void onNext(BaseJson down) {
                        handleResult(down);
                    }

                    // Empty, so a successful response has no effect on the app.
                    public void handleResult(BaseJson info) {
                    }
                });
    }

    /**
     * Returns this, so a call can be chained, for example new
     * CancelRemindDialog(ctx).setOrder(o).show().
     */
    public CancelRemindDialog setOrder(OrderListEntity order) {
        this.order = order;
        return this;
    }


}
