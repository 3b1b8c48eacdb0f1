/*
 * Shows a list of system messages that can be refreshed and paged. The list data lives in
 * mPresenter.messages: the activity only draws that list and passes pull-to-refresh and load-more
 * gestures to mPresenter.refresh and mPresenter.loadMore. The presenter drives the screen through
 * the contract callbacks. hideLoading ends the loading indicators, notifyDataChanged redraws the
 * adapter, showErrorView swaps the list for an empty view and showContent swaps it back. Item
 * clicks go straight to the presenter, which is set as the adapter's click listener.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.decoration.DividerDecoration;
import com.norterix.orderscramble.di.component.DaggerMessageComponent;
import com.norterix.orderscramble.di.module.MessageModule;
import com.norterix.orderscramble.mvp.contract.MessageContract;
import com.norterix.orderscramble.mvp.model.entity.SysMessage;
import com.norterix.orderscramble.mvp.presenter.MessagePresenter;
import com.norterix.orderscramble.mvp.ui.adapter.SysMessageAdapter;
import com.norterix.orderscramble.mvp.ui.widget.CustomToast;
import com.norterix.orderscramble.mvp.ui.widget.xrecyclerview.XRecyclerView;
import com.norterix.orderscramble.util.LoadingHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;

/**
 * Lists system messages. A result with request code 0, the code MessageDetailActivity.start uses,
 * marks the matching message as read in place without reloading the list.
 */
public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageContract.MessageContractView {
    @BindView(R.id.msg_list)
    @Nullable
    XRecyclerView recyclerView;
    @BindView(R.id.title)
    @Nullable
    TextView tv_title;
    @BindView(R.id.viewstub)
    ViewStub mViewStub;
    /**
     * Null until initView() builds it, which is why notifyDataChanged checks for null before using
     * it.
     */
    SysMessageAdapter adapter;
    /**
     * Null until showEmptyView first inflates the ViewStub. After that the same view is reused and
     * only its visibility changes, because a ViewStub can be inflated only once.
     */
    View emptyView;

    @OnClick(R.id.backtv)
    public void onClicked() {
        onBackPressed();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerMessageComponent.builder()
                .appComponent(appComponent)
                .messageModule(new MessageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_msg;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void showLoading() {
        LoadingHelper.showLoading(this);
    }

    /**
     * One callback follows both a refresh and a load-more request, so it resets both list
     * indicators as well as the loading dialog.
     */
    @Override
    public void hideLoading() {
        LoadingHelper.dismissLoading();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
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

    /**
     * Lets the presenter switch the list's load-more gesture on or off, so onLoadMore stops
     * reaching mPresenter.loadMore while it is off.
     */
    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        recyclerView.setLoadingMoreEnabled(enabled);
    }

    /**
     * Needs mPresenter to be injected already, because both the adapter's data list and its click
     * listener come from the presenter.
     */
    @Override
    public void initView() {
        com.jess.arms.utils.ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        recyclerView.addItemDecoration(
                new DividerDecoration.DividerBuilder(this)
                        .setHeight(30.0F)
                        .setColorRes(R.color.CLR08)
                        .build()
        );
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh();
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMore();
            }
        });
        // The adapter is built over mPresenter.messages; onActivityResult edits entries of that list and
        // then relies on notifyDataSetChanged to show the change.
        adapter = new SysMessageAdapter(mPresenter.messages);
        adapter.setOnItemClickListener(mPresenter);
        recyclerView.setAdapter(adapter);
        tv_title.setText("通知中心");
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Makes the list visible before redrawing it, so new data shows even after showEmptyView has
     * hidden the list. The empty view's own visibility is left unchanged.
     */
    @Override
    public void notifyDataChanged() {
        recyclerView.setVisibility(View.VISIBLE);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the adapter's view holders before the base class runs its own teardown.
        com.jess.arms.base.DefaultAdapter.releaseAllHolder(recyclerView);
        super.onDestroy();
    }


    @Override
    public void showErrorView(String errorMessage, boolean isRest) {
        showEmptyView(errorMessage, isRest);
    }

    /**
     * Posts hideEmptyView to the main thread through a one-item Observable, so the presenter can
     * call this from any thread. The emitted value 1 only triggers the call.
     */
    @Override
    public void showContent() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> hideEmptyView());
    }

    @Override
    public void showToast(String message) {
        CustomToast.makeLongToast(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Example: the detail screen returns RESULT_OK with id "42". The first message whose
     * getSystemNotifyId equals "42" gets isRead set to 1, and the loop stops. If no message
     * matches, the list is still redrawn, unchanged. TextUtils.equals treats two nulls as equal,
     * so a null extra matches a message that has a null id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 详情页返回后将对应消息标记为已读
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            for (SysMessage message : mPresenter.messages) {
                if (TextUtils.equals(message.getSystemNotifyId(), data.getStringExtra("id"))) {
                    message.setIsRead(1);
                    break;
                }
            }
            notifyDataChanged();
        }
    }

    /**
     * Hides the list and shows the empty view. The stub is inflated on the first call and reused
     * on every later call.
     */
    private void showEmptyView(String message, boolean isRest) {
        recyclerView.setVisibility(View.GONE);
        if (emptyView == null) {
            emptyView = mViewStub.inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        TextView view = (TextView) emptyView.findViewById(R.id.textview_content);
        view.setText(message);
        // The listeners are set on every call, replacing the earlier ones. A tap on the text or
        // the image hides the empty view and calls mPresenter.refresh().
        view.setOnClickListener(v -> {
            hideEmptyView();
            mPresenter.refresh();
        });
        ImageView image = (ImageView) emptyView.findViewById(R.id.image_content);
        // isRest chooses the rest image; otherwise the empty-order-list image is shown.
        image.setImageResource(isRest ? R.mipmap.rest : R.mipmap.empty_order_list);
        image.setOnClickListener(v -> {
            hideEmptyView();
            mPresenter.refresh();
        });
    }

    /**
     * Shows the list again. The null check covers calls made before the stub was ever inflated.
     */
    private void hideEmptyView() {
        recyclerView.setVisibility(View.VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

}
