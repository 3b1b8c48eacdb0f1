package com.norterix.orderscramble.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

/**
 * 设置Contract
 */
public interface SettingContract {

    interface SettingContractView extends IView {
        void showVersion(String version);

        /**
         * 1 draws the voice switch off, anything else on.
         */
        void showOpenVoice(int state);

        void showError(String message);

        /**
         * Logged out: the login screen opens and this one closes.
         */
        void onLogoutSuccess();

        /**
         * Shows or hides the new-feature dot.
         */
        void updateFeedbackRedPoint();
    }

    interface SettingContractModel extends IModel {
        /**
         * The switch state goes out as a string, while showOpenVoice receives it as an int; keep
         * the two encodings in step.
         */
        Observable<BaseJson> setOpenVoice(String isSound);

        Observable<BaseJson> logout();
    }
}
