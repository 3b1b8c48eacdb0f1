package com.norterix.orderscramble.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * 认证引导Contract
 */
public interface ReviewContract {

    /**
     * View for the review guide.
     */
    interface ReviewView extends IView {
        /**
         * Sets up the screen for the kind of review it was opened for; called once the presenter
         * starts.
         */
        void onPresenterCreate();

        /**
         * The screen whose intent flags pick the upload page.
         */
        Activity getActivity();
    }

    /**
     * Declares nothing beyond IModel.
     */
    interface ReviewModel2 extends IModel {
    }
}
