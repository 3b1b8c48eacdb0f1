package com.norterix.orderscramble.mvp.contract;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.ReviewData;

import io.reactivex.Observable;

/**
 * 评价详情Contract
 */
public interface ReviewSubsetContract {
    /**
     * View for the ID card upload screen (two steps, three photos).
     */
    interface ReviewSubsetView extends IView {
        void setWorkType(int workType);

        void showReviewData(ReviewData data);

        void openCamera(int type);

        void showMessage(String msg);

        void showError(String status);

        void showUploadFailed(String path);

        void showUploadProgress();

        void setImageUrl(String url);

        FragmentActivity getActivity();

        void showLoading();

        /**
         * Gives the presenter the permission helper owned by the hosting screen.
         */
        RxPermissions getRxPermissions();

        void showImage(String url);

        /**
         * Sets up the inputs and the first step; called once the presenter starts.
         */
        void initView();

        void startActivity(Intent intent);

        /**
         * The presenter's context for dialogs and intents: the screen itself.
         */
        default Context getContext() {
            return getActivity();
        }

        void finishActivity();

        /**
         * The camera permission was refused: the app settings open.
         */
        void onRequestFailed(int type);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface ReviewSubsetModel extends IModel {
        //获取会员评价详情
        Observable<BaseJson<ReviewData>> getReviewSubsetData();
    }
}
