/*
 * Fills one row of an order-history list from a HistoryOrderEntity. Store name, address, channel,
 * channel tag, status and the dispatch-type icon follow the same rules as the delivered-order row;
 * there is no receiver address, and a finish time is added. The view fields are assigned by
 * HistoricalOrderItemHolder_ViewBinding and nulled by its unbind.
 */
package com.norterix.orderscramble.mvp.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseHolder;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.model.entity.HistoryOrderEntity;

import io.reactivex.Observable;

public class HistoricalOrderItemHolder extends BaseHolder<HistoryOrderEntity> {

    @BindView(R.id.storeAddress_textt)
    TextView  storeAddress;//店铺地址
    @BindView(R.id.sellerName_text)
    TextView  sellerName;//店铺名字
    @BindView(R.id.iv_item__send)
    ImageView sendImg;//类型
    @BindView(R.id.tv_item_time)
    TextView  sendTv;//订单状态
    @BindView(R.id.tv_item_channel)
    TextView  channelTv;//渠道

    @BindView(R.id.tv_item_channel_tag)
    TextView channleTagTv;//渠道tag
    @BindView(R.id.tv_item_finish_time)
    TextView finishTimeTv;//完成时间
    @BindView(R.id.tv_item_appointment)
    TextView appointment;//预约时间

    /**
     * No app component or image loader is fetched here; only the item view is passed to
     * BaseHolder.
     */
    public HistoricalOrderItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(HistoryOrderEntity data, int position) {
        // Empty or null values clear the text, so a recycled row keeps nothing of an earlier order.
        if (!TextUtils.isEmpty(data.getStoreName())) {
            // just emits synchronously because no scheduler is given, so the name is set before
            // the next check; the isEmpty guard also stops null, which just would reject.
            Observable.just(data.getStoreName()).subscribe(s -> sellerName.setText(s));
        } else {
            sellerName.setText("");
        }
        if (!TextUtils.isEmpty(data.getStoreAddress())) {
            Observable.just(data.getStoreAddress()).subscribe(s -> storeAddress.setText(s));
        } else {
            storeAddress.setText("");
        }
        // Only the exact string "0" hides the icon, with GONE so the row closes the gap; anything
        // else, null included, shows it.
        if ("0".equals(data.getDispatchType())) {
            sendImg.setVisibility(View.GONE);
        } else {
            sendImg.setVisibility(View.VISIBLE);
        }
        // INVISIBLE keeps the channel view's space in the row, and its text is not cleared in this
        // branch.
        if (!TextUtils.isEmpty(data.getChannelName())) {
            channelTv.setVisibility(View.VISIBLE);
            Observable.just(data.getChannelName()).subscribe(s -> channelTv.setText(s));
        } else {
            channelTv.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(data.getDaysn())) {
            Observable.just(data.getDaysn()).subscribe(s -> channleTagTv.setText(s));
        } else {
            channleTagTv.setText("");
        }
        if (!TextUtils.isEmpty(data.getOrderStatusName())) {
            Observable.just(data.getOrderStatusName()).subscribe(s -> sendTv.setText(s));
        } else {
            sendTv.setText("");
        }
        // The finish time string is shown as given, with no parsing or formatting.
        if (!TextUtils.isEmpty(data.getFinishedDateTime())) {
            Observable.just(data.getFinishedDateTime()).subscribe(s -> finishTimeTv.setText(s));
        } else {
            finishTimeTv.setText("");
        }
    }
}
