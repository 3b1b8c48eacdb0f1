/*
 * Loads the paged list of system notifications into the public messages list and keeps the view in
 * step through its loading, empty, content and error states. refresh starts over at page 1 with a
 * zero cursor. loadMore asks for the next page using the pageCount and lastNotifyId left by the
 * previous response, and appends only messages whose id is not already held. Both requests run on
 * the IO scheduler, are bound to the view's lifecycle and are handled on the main thread. onResume
 * refreshes only when the list is empty, and tapping a row opens the detail screen for the message
 * kept in that row view's tag.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.norterix.orderscramble.mvp.contract.MessageContract;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.SysMessage;
import com.norterix.orderscramble.mvp.model.entity.SysMessageResult;
import com.norterix.orderscramble.mvp.ui.activity.MessageDetailActivity;
import com.norterix.orderscramble.util.ApiError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 消息列表
 */
public class MessagePresenter
        extends BasePresenter<MessageContract.MessageContractModel, MessageContract.MessageContractView> implements DefaultAdapter.OnRecyclerViewItemClickListener, ApiError.ErrorListener{
    /**
     * Number of whole pages already held, recomputed as messages.size() / 15 after each successful
     * response; each request asks for pageCount + 1.
     */
    int pageCount;
    /**
     * Data behind the list. It is public so the view side can read it, and the success paths call
     * notifyDataChanged after changing it.
     */
    public ArrayList<SysMessage> messages = new ArrayList<>();
    /**
     * Cursor taken from getLastSystemNotifyId of the last non-empty response and sent with the
     * next list request; refresh sets it back to 0.
     */
    int lastNotifyId=0;
    private RxErrorHandler errorHandler;
    private Application application;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;
    private com.jess.arms.integration.AppManager appManager;

    public MessagePresenter(MessageContract.MessageContractModel model, MessageContract.MessageContractView view, RxErrorHandler errorHandler, Application application,
                            com.jess.arms.http.imageloader.ImageLoader imageLoader, com.jess.arms.integration.AppManager appManager) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;

    }

    public void refresh() {

        // Starts over at page 1 from the newest message. The list is cleared and the adapter
        // notified before the request, so stale rows vanish immediately.
        pageCount = 0;
        lastNotifyId = 0;
        mRootView.showLoading();
        messages.clear();
        mRootView.notifyDataChanged();
        // With the counters just reset, this asks for page 1 with cursor 0.
        mModel.getMessageList(pageCount + 1, lastNotifyId)
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object object) {
                        handleRefreshResult((BaseJson<SysMessageResult>) object);

                    }

                    public void handleRefreshResult(BaseJson<SysMessageResult> baseJson) {
                        mRootView.hideLoading();
                        if (baseJson.isSuccess()) {
                            // The result replaces the list as a whole, and the cursor stays 0
                            // unless the response carries at least one message.
                            messages.clear();
                            lastNotifyId = 0;
                            try {
                                if (baseJson.getResult() != null&&baseJson.getResult().getSysMessageList() != null&&baseJson.getResult().getSysMessageList().size()>0) {
                                    lastNotifyId = baseJson.getResult().getLastSystemNotifyId();
                                    for (SysMessage message : baseJson.getResult().getSysMessageList()) {
                                            messages.add(message);
                                    }
                                }
                                // Integer division counts only whole pages. With 15 rows it gives
                                // 1, so the next load asks for page 2; with 14 rows it gives 0,
                                // but load-more is then turned off.
                                pageCount = messages.size() / 15;
                                if (messages.size() < 15) {
                                    mRootView.setLoadMoreEnabled(false);
                                } else {
                                    mRootView.setLoadMoreEnabled(true);
                                }

                                mRootView.notifyDataChanged();
                                // An empty result shows the empty-state text with the flag false,
                                // whereas the failure paths pass true.
                                if (messages.isEmpty()) {
                                    mRootView.showErrorView("暂无通知消息", false);
                                }
                                if (!messages.isEmpty()) {
                                    mRootView.showContent();
                                }
                            } catch (Exception e) {
                                if (messages.isEmpty()) {
                                    mRootView.showErrorView("服务器开小差了,点击刷新", true);
                                } else {
                                    mRootView.showMessage("服务器开小差了");
                                }
                            }
                        } else {
                            // For the ERROR_AUTHROITY code no error is shown here. Any other
                            // failure code empties the list and shows the error view.
                            if (!baseJson.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                                messages.clear();
                                if (messages.isEmpty()) {
                                    mRootView.showErrorView("服务器开小差了,点击刷新", true);
                                } else {
                                    mRootView.showMessage("服务器开小差了");
                                }
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The shared RxErrorHandler handles the error first. Then the list is
                        // emptied and the network error view is shown.
                        super.onError(e);
                        mRootView.hideLoading();
                        messages.clear();
                        if (messages.isEmpty()) {
                            mRootView.showErrorView("网络好像出现了问题,点击刷新", true);
                        } else {
                            mRootView.showMessage("网络好像出现了问题");
                        }
                    }
                });
    }
    /**
     * Scans the list comparing ids with TextUtils.equals, which treats two null ids as equal;
     * loadMore skips any incoming message whose id matches one already held.
     */
    private boolean containsMessage(String id){
        boolean found=false;
        for(SysMessage msg:messages)
        if(TextUtils.equals(id,msg.getSystemNotifyId())){
            found=true;
            break;
        }
        return found;
    }

    /**
     * Unlike refresh, this keeps the current rows and does not reset the counters, so it relies on
     * the pageCount and lastNotifyId set by the last response. On a presenter that has loaded
     * nothing, it asks for page 1 with cursor 0.
     */
    public void loadMore() {
        mRootView.showLoading();
        mModel.getMessageList(pageCount + 1, lastNotifyId)
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object object) {
                        handleLoadMoreResult((BaseJson<SysMessageResult>) object);
                    }

                    public void handleLoadMoreResult(BaseJson<SysMessageResult> baseJson) {
                        mRootView.hideLoading();
                        if (baseJson.isSuccess()) {
                            try {
                                // A null getResult throws here and is caught below, so the user
                                // gets only a toast. A null list also produces the toast.
                                if (baseJson.getResult().getSysMessageList() != null) {
                                    // A non-empty batch updates the cursor and leaves load-more on
                                    // only when the batch has at least 15 rows. An empty batch
                                    // turns load-more off and keeps the old cursor.
                                    if (baseJson.getResult().getSysMessageList().size() > 0) {
                                        lastNotifyId = baseJson.getResult().getLastSystemNotifyId();
                                        if (baseJson.getResult().getSysMessageList().size() < 15) {
                                            mRootView.setLoadMoreEnabled(false);
                                        } else {
                                            mRootView.setLoadMoreEnabled(true);
                                        }
                                    } else {
                                        mRootView.setLoadMoreEnabled(false);
                                    }
                                    for (SysMessage message : baseJson.getResult().getSysMessageList()) {

                                        if (!containsMessage(message.getSystemNotifyId())) {
                                            messages.add(message);
                                        }
                                    }
                                    // Recomputed from the size after duplicates are dropped. For
                                    // example, with 15 rows held and a batch of 15 that contains 2
                                    // already held, there are 28 rows, which gives 1, so the next
                                    // request asks for page 2 again.
                                    pageCount = messages.size() / 15;
                                    mRootView.notifyDataChanged();
                                } else {
                                    mRootView.showMessage("服务器开小差了");
                                }
                            } catch (Exception e) {
                                mRootView.showMessage("服务器开小差了");
                            }
                        } else {
                            if (!baseJson.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                                mRootView.showMessage("服务器开小差了");
                            }
                        }
                    }

                    // On failure the rows already shown are kept; after the shared handler runs,
                    // only a toast is added.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                        mRootView.showMessage("网络好像出现了问题");
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when nothing is loaded, so coming back from the detail screen keeps the
        // current list.
        if (messages.size() <= 0) {
            refresh();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Object... args) {
        super.onCreate(savedInstanceState, args);
        mRootView.initView();
    }

    /**
     * The clicked message is read from the row view's tag rather than looked up by position, so
     * each row view must carry its SysMessage as the tag. Its id is passed to
     * MessageDetailActivity.start.
     */
    @Override
    public void onItemClick(View view, int position, int viewType) {
        SysMessage message = (SysMessage) view.getTag();
        MessageDetailActivity.start(mRootView.getActivity(), message.getSystemNotifyId());
    }
}
