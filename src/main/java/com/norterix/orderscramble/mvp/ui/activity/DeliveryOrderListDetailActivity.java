/*
 * Shows one delivery order's details: initData reads a serial number from the launching intent and
 * asks the presenter to load that order, and the presenter answers through this view's callbacks.
 * showOrderDetail copies each non-empty field of the returned entity into its bound view, rebuilds
 * the product rows through populateProducts and uses the order status to choose the label and
 * value of the last time row. On failure showError hides the main content and shows a view
 * inflated from a stub, whose text and image both retry the same load; hideError reverses this.
 * The finish time in the header comes from an intent extra, not from the loaded entity.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.base.BaseActivity;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.di.component.DaggerDeliveryOrderListDetailComponent;
import com.norterix.orderscramble.di.module.DeliveryOrderListDetailModule;
import com.norterix.orderscramble.mvp.contract.DeliveryOrderListDetailContract;
import com.norterix.orderscramble.mvp.model.entity.Commodity;
import com.norterix.orderscramble.mvp.model.entity.OrderDetailAllEntity;
import com.norterix.orderscramble.mvp.presenter.DeliveryOrderListDetailPresenter;
import com.norterix.orderscramble.mvp.ui.widget.CustomToast;
import com.norterix.orderscramble.util.LoadingHelper;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * mPresenter, inherited from BaseActivity, is injected in setupActivityComponent; initData and the
 * retry listener in showError both call it, so injection has to happen before either runs.
 */
public class DeliveryOrderListDetailActivity extends BaseActivity<DeliveryOrderListDetailPresenter> implements DeliveryOrderListDetailContract.DeliveryOrderDetailView {


    @BindView(R.id.sellerName_text)
    TextView sellerName;


    @BindView(R.id.tv_item_finish_time)
    TextView tv_item_finish_time;
    @BindView(R.id.storeAddress_textt)
    TextView storeAddress;
    @BindView(R.id.iv_item__send)
    ImageView sendImg;
    @BindView(R.id.tv_item_time)
    TextView sendTv;

    @BindView(R.id.tv_item_channel)
    TextView channelTv;
    @BindView(R.id.tv_item_channel_tag)
    TextView channleTagTv;
    @BindView(R.id.consigneer)
    TextView consigneer;
    @BindView(R.id.ordernum)
    TextView ordernum;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.actully_pay)
    TextView actully_pay;

    @BindView(R.id.products)
    LinearLayout productsLay;

    @BindView(R.id.grabtime)
    TextView grabtime;
    @BindView(R.id.arrivetime)
    TextView arrivetime;
    @BindView(R.id.departtime)
    TextView departtime;
    @BindView(R.id.finishtime)
    TextView finishtime;
    @BindView(R.id.time_type)
    TextView time_type;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.main_content)
    View main_content;
    @BindView(R.id.viewstub)
    ViewStub viewStub;


    /**
     * Root of the error layout, null until the first showError inflates the stub; it is kept
     * because a ViewStub can be inflated only once, so later errors just make this saved view
     * visible again.
     */
    View stubView;

    /**
     * Created in initData and reused by populateProducts for every product row.
     */
    LayoutInflater inflater;
    /**
     * Finish time passed by the caller as an intent extra; showOrderDetail writes it into
     * tv_item_finish_time only when it is non-empty.
     */
    private String finishedDateTime;

    @OnClick(R.id.back)
    void back(View v) {
        finish();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Passes this activity to the module as the contract view and injects the presenter into
        // this instance.
        DaggerDeliveryOrderListDetailComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .deliveryOrderListDetailModule(new DeliveryOrderListDetailModule(this))
                .build()
                .inject(this);

    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_delivery_order_list_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        tv_title.setText("订单详情");

        inflater = LayoutInflater.from(this);

        // The retry listener in showError reads this same extra again from the intent. With a
        // missing or empty serial number nothing is loaded and the screen keeps its layout
        // defaults.
        String serialnumber = getIntent().getStringExtra("intent_request_serialnumber");
        finishedDateTime = getIntent().getStringExtra("FinishedDateTime");
        if (!TextUtils.isEmpty(serialnumber))
            mPresenter.loadOrderDetail(serialnumber);
    }

    @Override
    public void showLoading() {
        LoadingHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingHelper.dismissLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.utils.Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public Object[] getModules() {
        return new Object[0];
    }


    @Override
    public void showOrderDetail(OrderDetailAllEntity o) {
        // Each text field follows one rule: a null or empty value leaves the view's current text
        // as it is. Observable.just with no scheduler emits synchronously, so setText runs at once
        // on the calling thread.
        if (!TextUtils.isEmpty(o.getStoreName())) {
            Observable.just(o.getStoreName())
                    .subscribe(json -> {
                        sellerName.setText(json);
                    });
        }


        if (!TextUtils.isEmpty(o.getStoreAddress())) {
            Observable.just(o.getStoreAddress())
                    .subscribe(json -> {
                        storeAddress.setText(json);
                    });
        }

        // Dispatch type "0" hides the send icon; any other value, null included, shows it.
        if ("0".equals(o.getDispatchType())) {
            sendImg.setVisibility(View.GONE);
        } else {
            sendImg.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(o.getChannelName())) {
            channelTv.setVisibility(View.VISIBLE);
            Observable.just(o.getChannelName())
                    .subscribe(json -> {
                        channelTv.setText(json);
                    });
        } else {
            // INVISIBLE rather than GONE keeps the channel view's space in its row when there is
            // no channel name.
            channelTv.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(o.getDaysn())) {
            Observable.just(o.getDaysn())
                    .subscribe(json -> {
                        channleTagTv.setText(json);
                    });
        }

        if (!TextUtils.isEmpty(o.getOrderStatusName())) {
            Observable.just(o.getOrderStatusName())
                    .subscribe(json -> {
                        sendTv.setText(json);
                    });
        }

        if (!TextUtils.isEmpty(o.getReceiverName())) {
            Observable.just(o.getReceiverName())
                    .subscribe(json -> {
                        consigneer.setText(json);
                    });
        }

        if (!TextUtils.isEmpty(o.getSerialNumber())) {
            Observable.just(o.getSerialNumber())
                    .subscribe(json -> {
                        ordernum.setText(json);
                    });
        }

        if (!TextUtils.isEmpty(o.getOrderRemark())) {
            Observable.just(o.getOrderRemark())
                    .subscribe(json -> {
                        comment.setText(json);
                    });
        }

        // Unlike the other fields, the paid price is written without any check, as "¥ " followed
        // by whatever getPaymentPrice returns.
        Observable.just("¥ " + o.getPaymentPrice())
                .subscribe(json -> {
                    actully_pay.setText(json);
                });

        if (!TextUtils.isEmpty(finishedDateTime))
            Observable.just(finishedDateTime)
                    .subscribe(json -> {
                        tv_item_finish_time.setText(json);
                    });

        // Rows are rebuilt only when the list has entries; with a null or empty list any rows from
        // an earlier load stay on screen.
        if (o.getCommodities() != null && o.getCommodities().size() > 0) {
            populateProducts(o.getCommodities());
        }


        if (!TextUtils.isEmpty(o.getReceiveTime())) {
            Observable.just(o.getReceiveTime())
                    .subscribe(json -> {
                        grabtime.setText(json);
                    });
        }

        if (!TextUtils.isEmpty(o.getArriveStoreTime())) {
            Observable.just(o.getArriveStoreTime())
                    .subscribe(json -> {
                        arrivetime.setText(json);
                    });
        }

        if (!TextUtils.isEmpty(o.getLeaveStoreTime())) {
            Observable.just(o.getLeaveStoreTime())
                    .subscribe(json -> {
                        departtime.setText(json);
                    });
        }

        // The status code picks the label of the last time row and which timestamp fills it: "60"
        // uses the complete time, "70" the cancel time, "80" the refuse time. Any other status
        // leaves both label and value unchanged.
        if ("60".equals(o.getOrderStatus())) {
            time_type.setText("送达时间");
            if (!TextUtils.isEmpty(o.getCompleteTime())) {
                Observable.just(o.getCompleteTime())
                        .subscribe(json -> {
                            finishtime.setText(json);
                        });
            }
        } else if ("70".equals(o.getOrderStatus())) {
            time_type.setText("取消时间");
            if (!TextUtils.isEmpty(o.getCancelTime())) {
                Observable.just(o.getCancelTime())
                        .subscribe(json -> {
                            finishtime.setText(json);
                        });
            }
        } else if ("80".equals(o.getOrderStatus())) {
            time_type.setText("拒收时间");
            if (!TextUtils.isEmpty(o.getRefuseTime())) {
                Observable.just(o.getRefuseTime())
                        .subscribe(json -> {
                            finishtime.setText(json);
                        });
            }
        }


    }

    private void populateProducts(ArrayList<Commodity> commodities) {
        // Clearing first keeps a second load, such as one after a retry, from appending another
        // copy of every row.
        productsLay.removeAllViews();
        for (int i = 0; i < commodities.size(); i++) {
            Commodity commodity = commodities.get(i);
            View product = inflater.inflate(R.layout.view_productitem, null);
            TextView mproduct_name = (TextView) product.findViewById(R.id.product_name);
            TextView mproduct_num = (TextView) product.findViewById(R.id.product_num);
            TextView mproduct_price = (TextView) product.findViewById(R.id.product_price);
            mproduct_name.setText(commodity.getCommodityName());
            // Values are joined as returned, with no formatting: a quantity of 3 and a price of
            // 12.5 would show " x3" and "¥12.5".
            mproduct_num.setText(" x" + commodity.getQuantity());
            mproduct_price.setText("¥" + commodity.getPrice());
            productsLay.addView(product);
        }
    }

    @Override
    public void showError(String errorMsg, boolean isClosed) {
        main_content.setVisibility(View.GONE);
        // The first error inflates the stub, which replaces the stub in the view tree; later
        // errors only unhide the saved view.
        if (stubView == null) {
            stubView = viewStub.inflate();
        } else {
            stubView.setVisibility(View.VISIBLE);
        }

        TextView t = (TextView) stubView.findViewById(R.id.textview_content);
        // Retry: restores the main content and reloads with the serial number from the launching
        // intent, the same one initData used.
        View.OnClickListener l = v -> {
            hideError();
            String serialnumber = getIntent().getStringExtra("intent_request_serialnumber");
            if (!TextUtils.isEmpty(serialnumber))
                mPresenter.loadOrderDetail(serialnumber);
        };
        t.setOnClickListener(l);
        t.setText(errorMsg);
        ImageView img = (ImageView) stubView.findViewById(R.id.image_content);
        // isClosed selects the rest image; otherwise the empty-order image is shown.
        img.setImageResource(isClosed ? R.mipmap.rest : R.mipmap.empty_order_list);
        img.setOnClickListener(l);
    }


    /**
     * Leaves the stub alone when no error has been shown yet, because stubView is still null then.
     */
    public void hideError() {
        main_content.setVisibility(View.VISIBLE);
        if (stubView != null)
            stubView.setVisibility(View.GONE);
    }


    @Override
    public void showToast(String s) {
        CustomToast.makeLongToast(BaseApplication.getContext(), s, 0).show();
    }

}
