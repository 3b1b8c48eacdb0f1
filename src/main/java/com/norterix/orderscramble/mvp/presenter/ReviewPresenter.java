/*
 * Presenter for the review screen that decides which upload screen opens next, using only boolean
 * extras from the launching activity's intent. It makes no network calls, and it holds the
 * injected handler and app references only until onDestroy.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;
import android.os.Bundle;

import com.jess.arms.mvp.BasePresenter;
import com.norterix.orderscramble.mvp.contract.ReviewContract;
import com.norterix.orderscramble.mvp.ui.activity.UploadHealthActivity;
import com.norterix.orderscramble.mvp.ui.activity.UploadIdActivity;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ReviewPresenter extends BasePresenter<ReviewContract.ReviewModel2, ReviewContract.ReviewView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;//用于加载图片的管理类
    private com.jess.arms.integration.AppManager appManager;

    public ReviewPresenter(ReviewContract.ReviewModel2 model, ReviewContract.ReviewView rootView
            , RxErrorHandler handler, Application application, com.jess.arms.http.imageloader.ImageLoader imageLoader,
            com.jess.arms.integration.AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    @Override
    public void onCreate(Bundle bundle, Object... args) {
        super.onCreate(bundle, args);
        mRootView.onPresenterCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Checks the extras in a fixed order: IS_HEALTHOVERDUE wins over IS_OVERDUE, and the ID upload
     * screen opens only when both are absent or false. For example, IS_OVERDUE=true together with
     * IS_HEALTHOVERDUE=true still goes to startForHealthOverdue. IS_FIRST defaults to true, so an
     * intent without it opens UploadIdActivity with true.
     */
    public void toNextStep(){
        if(mRootView.getActivity().getIntent().getBooleanExtra("IS_HEALTHOVERDUE", false)){
            UploadHealthActivity.startForHealthOverdue(mRootView.getActivity());
        }else if(mRootView.getActivity().getIntent().getBooleanExtra("IS_OVERDUE",false)){
            UploadHealthActivity.startForOverdue(mRootView.getActivity());
        }else{
            if(mRootView.getActivity().getIntent().getBooleanExtra("IS_FIRST", true)){
                UploadIdActivity.start(mRootView.getActivity(), true);
            }else {
                UploadIdActivity.start(mRootView.getActivity(), false);
            }
        }
    }
}
