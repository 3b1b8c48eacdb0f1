package com.norterix.orderscramble.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.VersionInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

/**
 * 启动页Contract
 */
public interface LaunchContract {

    interface LaunchView extends IView {
        /**
         * The screen the presenter works with.
         */
        Activity getActivity();

        /**
         * Used for the permission requests made at launch.
         */
        RxPermissions getRxPermissions();

        /**
         * Offers the update at url; content is the server's update tip.
         */
        void showUpdateDialog(String url, String content);

        /**
         * The line under the logo, e.g. the download progress "已下载25%".
         */
        void showLogoText(String text);
    }

    interface LaunchModel2 extends IModel {
        /**
         * Fetches the VersionInfo for the update check.
         */
        Observable<BaseJson<VersionInfo>> getAppInfo();
    }
}
