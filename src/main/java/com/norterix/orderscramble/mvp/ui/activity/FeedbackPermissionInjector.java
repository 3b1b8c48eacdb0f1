/*
 * Assigns the given RxPermissions instance straight to the feedback activity's mRxPermissions
 * field and does nothing else.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

public final class FeedbackPermissionInjector {
    public static void inject(FeedbackActivity activity, RxPermissions rxPermissions) {
        activity.mRxPermissions = rxPermissions;
    }
}
