/*
 * Returns an RxPermissions from MainModule.provideRxPermissions on each get call, which constructs
 * a new instance from the main view's activity each time.
 */
package com.norterix.orderscramble.di.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainRxPermissionsFactory implements Factory<RxPermissions> {
  private final MainModule module;

  public MainRxPermissionsFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public RxPermissions get() {
    // A null main view surfaces as NullPointerException inside provideRxPermissions.
    return Preconditions.checkNotNull(
        module.provideRxPermissions(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxPermissions> create(MainModule module) {
    return new MainRxPermissionsFactory(module);
  }
}
