/*
 * Assigns the given RxPermissions instance straight to the upload-ID activity's rxPermissions
 * field and does nothing else.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

public final class UploadIdPermissionInjector {
    public static void inject(UploadIdActivity activity, RxPermissions rxPermissions) {
        activity.rxPermissions = rxPermissions;
    }
}
