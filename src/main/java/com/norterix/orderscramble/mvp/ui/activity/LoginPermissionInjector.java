/*
 * Assigns the given RxPermissions instance straight to the login activity's rxPermissions field
 * and does nothing else.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

public final class LoginPermissionInjector {
    public static void inject(LoginActivity activity, RxPermissions rxPermissions) {
        activity.rxPermissions = rxPermissions;
    }
}
