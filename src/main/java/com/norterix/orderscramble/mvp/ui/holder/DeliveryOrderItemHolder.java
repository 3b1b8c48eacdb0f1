/*
 * Fills one row of a delivered-order list from a DeliveredEntity: store name and address, receiver
 * address, channel name, channel tag, status text and a dispatch-type icon. The view fields are
 * assigned by DeliveryOrderItemHolder_ViewBinding, which looks them up by the same ids, and are
 * nulled again by its unbind. The constructor also fetches the app component and its image loader
 * from the item view's context.
 */
package com.norterix.orderscramble.mvp.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.http.imageloader.ImageLoader;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.model.entity.DeliveredEntity;

import io.reactivex.Observable;

public class DeliveryOrderItemHolder extends BaseHolder<DeliveredEntity> {

    @BindView(R.id.storeAddress_textt)
    TextView  storeAddress;//店铺地址
    @BindView(R.id.sellerName_text)
    TextView  sellerName;//店铺名字
    @BindView(R.id.receiverAddress_text)
    TextView  receiverAddress;//送货地址
    @BindView(R.id.iv_item__send)
    ImageView sendImg;//类型
    @BindView(R.id.tv_item_time)
    TextView  sendTv;//订单状态
    @BindView(R.id.tv_item_channel)
    TextView  channelTv;//渠道

    @BindView(R.id.tv_item_channel_tag)
    TextView channleTagTv;

    public DeliveryOrderItemHolder(View itemView) {
        super(itemView);
        // The component comes from the item view's context, and its image loader is kept in the
        // field declared next to it below.
        this.appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(itemView.getContext());
        this.imageLoader = appComponent.imageLoader();
    }


    @Override
    public void setData(DeliveredEntity data, int position) {
        // An empty or null value clears the text, so a recycled row keeps nothing of an earlier
        // order.
        if (!TextUtils.isEmpty(data.getStoreName())) {
            // With no scheduler set, Observable.just emits on the calling thread, so the text is
            // in place when subscribe returns; the isEmpty check also keeps null from reaching
            // just, which rejects null items.
            Observable.just(data.getStoreName()).subscribe(s -> sellerName.setText(s));
        } else {
            sellerName.setText("");
        }
        if (!TextUtils.isEmpty(data.getStoreAddress())) {
            Observable.just(data.getStoreAddress()).subscribe(s -> storeAddress.setText(s));
        } else {
            storeAddress.setText("");
        }
        if (!TextUtils.isEmpty(data.getReceiverAddress())) {
            Observable.just(data.getReceiverAddress()).subscribe(s -> receiverAddress.setText(s));
        } else {
            receiverAddress.setText("");
        }
        // Only the exact string "0" hides the icon, and GONE makes it take no room; null or any
        // other value shows it.
        if ("0".equals(data.getDispatchType())) {
            sendImg.setVisibility(View.GONE);
        } else {
            sendImg.setVisibility(View.VISIBLE);
        }
        // An empty channel hides the view with INVISIBLE, which keeps its space in the row, and
        // leaves its current text as it is.
        if (!TextUtils.isEmpty(data.getChannelName())) {
            channelTv.setVisibility(View.VISIBLE);
            Observable.just(data.getChannelName()).subscribe(s -> channelTv.setText(s));
        } else {
            channelTv.setVisibility(View.INVISIBLE);
        }
        // The channel tag view shows the entity's daysn value.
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
    }

    private com.jess.arms.di.component.AppComponent  appComponent;
    private ImageLoader imageLoader;

    /**
     * Does nothing, because setData starts no image load or other work that would need cancelling
     * here.
     */
    @Override
    protected void onRelease() {

    }
}
