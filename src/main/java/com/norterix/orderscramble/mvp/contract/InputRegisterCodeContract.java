package com.norterix.orderscramble.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * 输入注册码Contract
 */
public interface InputRegisterCodeContract {

    /**
     * The register-code input screen.
     */
    interface InputRegisterCodeView extends IView {
        /**
         * Hooks up the code input; called once the presenter starts.
         */
        void initViews();
    }

    /**
     * Declares nothing beyond IModel.
     */
    interface InputRegisterCodeModel2 extends IModel {
    }
}
