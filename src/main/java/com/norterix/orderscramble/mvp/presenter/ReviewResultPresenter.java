/*
 * Shows the result of a review check. The view may hand over already loaded ReviewData in
 * onCreate, and onResume then shows it. Otherwise onResume fetches the data from the model,
 * decrypts the health certificate and ID card fields with AesUtil, caches the result in reviewData
 * and shows it. Once a load has succeeded, later resumes reuse the cached value and make no
 * request.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;
import android.os.Bundle;

import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.yglibary.util.AesUtil;
import com.norterix.orderscramble.mvp.contract.ReviewResultContract;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.ReviewData;
import com.norterix.orderscramble.util.ApiError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ReviewResultPresenter extends BasePresenter<ReviewResultContract.ReviewResultModel2, ReviewResultContract.ReviewResultView>
        implements ApiError.ErrorListener{ 

    /**
     * Null until the view supplies data in onCreate or a load succeeds; a failed load leaves it
     * null, so the next onResume requests again.
     */
    ReviewData reviewData;

    private RxErrorHandler errorHandler;
    private Application application;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;//用于加载图片的管理类
    private com.jess.arms.integration.AppManager appManager;

    public ReviewResultPresenter(ReviewResultContract.ReviewResultModel2 model, ReviewResultContract.ReviewResultView rootView
            , RxErrorHandler handler, Application application, com.jess.arms.http.imageloader.ImageLoader imageLoader,
            com.jess.arms.integration.AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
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

    @Override
    public void onResume() {
        super.onResume();
        if(reviewData!=null){
            mRootView.showReviewData(reviewData);
        }else{
            loadReviewData();
        }
    }

    private void loadReviewData(){
        mModel.getReviewResult()
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseRxJson -> {
                    if(baseRxJson.isSuccess()){
                        reviewData = processReviewData(baseRxJson.getResult());
                        mRootView.showReviewData(reviewData);
                    }else if(!baseRxJson.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())){
                        mRootView.showToast("服务器开小差了");
                    }
                }).doOnError(throwable -> {
                    mRootView.showToast("网络好像出现了问题");
                }).subscribe(new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object o) {
                onResult((BaseJson<ReviewData>) o);
            }

            public void onResult(BaseJson<ReviewData> baseRxJson) {
            }
        });
    }

    /**
     * Decrypts both fields in place and returns the same object it was given. Both calls share one
     * try, so if the health certificate decryption throws, the ID card is left as received. The
     * exception is only printed, never passed on.
     */
    public ReviewData processReviewData(ReviewData reviewDataR){
        try {
            reviewDataR.setHealthCertificate(AesUtil.decrypt(reviewDataR.getHealthCertificate()));
            reviewDataR.setIDCard(AesUtil.decrypt(reviewDataR.getIDCard()));
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return reviewDataR;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onCreate(Bundle bundle, Object... args) {
        super.onCreate(bundle, args);
        // onCreate runs before the first onResume, so data passed by the view is shown directly
        // instead of being requested.
        reviewData = mRootView.getReviewData();
    }
}
