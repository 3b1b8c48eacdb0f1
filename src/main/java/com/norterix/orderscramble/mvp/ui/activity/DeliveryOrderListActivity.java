/*
 * Screen listing today's delivery orders for the team code held in GeneralCache. initData sets a
 * title with a count of 0, sets up a pull-to-refresh list with load-more turned off, calls
 * mPresenter.init and then fetches data. The presenter drives the screen back through setTitle,
 * setAdapter, showTip, hideTip and showEmptyImage. When there is nothing to show, the list is
 * hidden and a placeholder inflated once from a ViewStub appears instead, and tapping its text or
 * image fetches again.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.decoration.DividerDecoration;
import com.norterix.orderscramble.di.component.DaggerDeliveryOrderListComponent;
import com.norterix.orderscramble.di.module.DeliveryOrderListModule;
import com.norterix.orderscramble.util.LoadingHelper;
import com.norterix.orderscramble.mvp.contract.DeliveryOrderListContract;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.presenter.DeliveryOrderListPresenter;
import com.norterix.orderscramble.mvp.ui.widget.xrecyclerview.XRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DeliveryOrderListActivity extends BaseActivity<DeliveryOrderListPresenter> implements DeliveryOrderListContract.DeliveryOrderListView {

    @BindView(R.id.delivery_recyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.viewstub)
    ViewStub mViewStub;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Null until the first showEmptyText inflates the stub, and reused after that.
     */
    View emptyView;

    @OnClick(R.id.imgview_back)
    void back(View v) {
        finish();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerDeliveryOrderListComponent
                .builder()
                .appComponent(appComponent)
                .deliveryOrderListModule(new DeliveryOrderListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_delivery_order_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setTitle("今日配单(0)");
        initRecyclerView();
        mPresenter.init();

        mPresenter.getData(GeneralCache.getTeamCode());
    }

    @Override
    public void showLoading() {
        LoadingHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        // Both the pull-to-refresh indicator and the loading dialog are stopped here, whichever
        // one started the fetch.
        mRecyclerView.refreshComplete();
        LoadingHelper.dismissLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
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

    private void initRecyclerView() {
        //初始化 Recyclerview
        com.jess.arms.utils.ArmsUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(this)
                .setHeight(30.0F)
                .setColorRes(R.color.CLR08)
                .build());
        mRecyclerView.setRefreshProgressStyle(22);
        // With loading more disabled, onLoadMore is expected only to log.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-down refresh fetches again with the team code read at that moment.
                mPresenter.getData(GeneralCache.getTeamCode());
            }

            @Override
            public void onLoadMore() {
                timber.log.Timber.tag(TAG).w("----onLoadMore---run");
            }
        });


    }

    @Override
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    @Override
    public void setAdapter(com.jess.arms.base.DefaultAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showTip(String message) {
        showEmptyText(message);
    }

    @Override
    public void hideTip() {
        // The call is routed through the main-thread scheduler so hideEmptyView touches views on
        // the UI thread whatever thread hideTip is called from.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> hideEmptyView());
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // List holders are released before super.onDestroy, while mRecyclerView is still bound.
        com.jess.arms.base.DefaultAdapter.releaseAllHolder(mRecyclerView);
        super.onDestroy();
    }

    private void showEmptyText(String message) {
        mRecyclerView.setVisibility(View.GONE);
        // A ViewStub can be inflated only once, so later calls just make the inflated view visible
        // again.
        if (null == emptyView) emptyView = mViewStub.inflate();
        else emptyView.setVisibility(View.VISIBLE);

        TextView tvContent = (TextView) emptyView.findViewById(R.id.textview_content);
        tvContent.setText(message);
        tvContent.setOnClickListener(v -> {
            mPresenter.getData(GeneralCache.getTeamCode());
        });
    }

    @Override
    public void showEmptyImage(boolean rest) {
        if (rest) {
            ImageView iv = (ImageView) emptyView.findViewById(R.id.image_content);
            iv.setImageResource(R.mipmap.rest);
            iv.setOnClickListener(v -> {
                mPresenter.getData(GeneralCache.getTeamCode());
            });
        } else {
            ImageView iv = (ImageView) emptyView.findViewById(R.id.image_content);
            iv.setImageResource(R.mipmap.empty_order_list);
            iv.setOnClickListener(v -> {
                mPresenter.getData(GeneralCache.getTeamCode());
            });
        }
    }

    private void hideEmptyView() {
        // If the placeholder was never inflated, the list was never hidden, so there is nothing to
        // restore.
        if (null != emptyView) {
            emptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
