/*
 * Copies the given RxPermissions instance into the LaunchActivity's rxPermissions field, replacing
 * any earlier value.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

public final class LaunchPermissionInjector {
  public static void inject(LaunchActivity activity, RxPermissions rxPermissions) {
    activity.rxPermissions = rxPermissions;
  }
}
