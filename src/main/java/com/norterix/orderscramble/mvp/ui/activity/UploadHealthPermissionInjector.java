/*
 * Assigns the given RxPermissions instance straight to the upload-health activity's rxPermissions
 * field and does nothing else.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

public final class UploadHealthPermissionInjector {
    public static void inject(UploadHealthActivity activity, RxPermissions rxPermissions) {
        activity.rxPermissions = rxPermissions;
    }
}
