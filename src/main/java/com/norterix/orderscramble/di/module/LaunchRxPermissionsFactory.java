/*
 * Supplies RxPermissions to Dagger by calling the launch module's provideRxPermissions on each
 * get, so every call yields a new instance built from the launch view's activity.
 */
package com.norterix.orderscramble.di.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LaunchRxPermissionsFactory implements Factory<RxPermissions> {
  private final LaunchModule module;

  public LaunchRxPermissionsFactory(LaunchModule module) {
    this.module = module;
  }

  @Override
  public RxPermissions get() {
    // Failures inside view.getActivity() propagate out of get unchanged.
    return Preconditions.checkNotNull(
        module.provideRxPermissions(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxPermissions> create(LaunchModule module) {
    return new LaunchRxPermissionsFactory(module);
  }
}
