package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;
import android.os.Bundle;

import com.jess.arms.mvp.BasePresenter;
import com.norterix.orderscramble.mvp.contract.ReviewContract;
import com.norterix.orderscramble.mvp.ui.activity.UploadHealthActivity;
import com.norterix.orderscramble.mvp.ui.activity.UploadIdActivity;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter that routes the review screen to the upload page matching the intent flags it was
 * opened with.
 */
public class ReviewPresenter extends BasePresenter<ReviewContract.ReviewModel2, ReviewContract.ReviewView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private com.jess.arms.http.imageloader.c imageLoader;//用于加载图片的管理类
    private com.jess.arms.b.c appManager;

    public ReviewPresenter(ReviewContract.ReviewModel2 model, ReviewContract.ReviewView rootView
            , RxErrorHandler handler, Application application, com.jess.arms.http.imageloader.c imageLoader,
            com.jess.arms.b.c appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    @Override
    public void a(Bundle bundle, Object... args) {
        super.a(bundle, args);
        d_3.onPresenterCreate();
    }

    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void jumpToUploadPage(){
        // Health-overdue is checked before overdue, so when both flags are set the health-overdue
        // page wins.
        if(d_3.getActivity().getIntent().getBooleanExtra("IS_HEALTHOVERDUE", false)){
            UploadHealthActivity.startForHealthOverdue(d_3.getActivity());
        }else if(d_3.getActivity().getIntent().getBooleanExtra("IS_OVERDUE",false)){
            UploadHealthActivity.startForOverdue(d_3.getActivity());
        }else{
            // A missing IS_FIRST extra defaults to true, so the ID upload opens in first-time mode
            // unless the caller passes false.
            if(d_3.getActivity().getIntent().getBooleanExtra("IS_FIRST", true)){
                UploadIdActivity.start(d_3.getActivity(), true);
            }else {
                UploadIdActivity.start(d_3.getActivity(), false);
            }
        }
    }
}
