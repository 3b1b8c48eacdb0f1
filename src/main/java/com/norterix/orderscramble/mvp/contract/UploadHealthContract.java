package com.norterix.orderscramble.mvp.contract;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.ReviewData;

import io.reactivex.Observable;

/**
 * 上传健康证Contract
 */
public interface UploadHealthContract {

    /**
     * View for the health certificate (or receipt) upload screen.
     */
    interface UploadHealthView extends IView {
        void setCertificateType(int type);

        void showReviewData(ReviewData data);

        void setUploadState(int state);

        void showMessage(String msg);

        void showError(String status);

        /**
         * filePath is the local file whose upload failed, as distinct from showError, which takes
         * a status text.
         */
        void showUploadFailed(String filePath);

        /**
         * An image upload started; hideUploadProgress ends it after a success.
         */
        void showUploadProgress();

        void showImage(String imageUri);

        /**
         * The default getContext returns this, so the presenter's dialogs and intents use whatever
         * this returns.
         */
        FragmentActivity getActivity();

        void setValidityDate(String date);

        void showLoading();

        void hideLoading();

        RxPermissions getRxPermissions();

        void hideUploadProgress();

        /**
         * Sets up the screen for the kind of upload it was opened for; called once the presenter
         * starts.
         */
        void initView();

        void openCamera();

        void openGallery();

        void showPermissionTip(String message);

        void showLongToast(String message);

        /**
         * The presenter's context for dialogs and intents: the screen itself.
         */
        default Context getContext() {
            return getActivity();
        }
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface UploadHealthModel2 extends IModel {
        //获取会员评价详情
        Observable<BaseJson<ReviewData>> getReviewData();

        //提交评价列表
        Observable<BaseJson> submitReview(ReviewData reviewData);

    }
}
