package com.norterix.orderscramble.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * 账户设置Contract
 */
public interface AccountContract {

    /**
     * View for the account settings screen.
     */
    interface AccountView extends IView {
        /**
         * The screen the phone, password and change-password screens are started from.
         */
        Activity getActivity();
    }

    /**
     * Declares nothing beyond IModel.
     */
    interface AccountModel2 extends IModel {
    }
}
