/*
 * Dagger factory that asks FeedbackModule.provideRxPermissions for an RxPermissions on each get()
 * and rejects a null result with a NullPointerException.
 */
package com.norterix.orderscramble.di.module;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies RxPermissions built by FeedbackModule.provideRxPermissions on each call, unless that
 * method caches.
 */
public final class ProvideRxPermissionsFactory implements Factory<RxPermissions> {
    /**
     * The same FeedbackModule type that also backs the feedback view and model factories.
     */
    private final FeedbackModule module;

    public ProvideRxPermissionsFactory(FeedbackModule module) {
        this.module = module;
    }

    @Override
    public RxPermissions get() {
        return Preconditions.checkNotNull(module.provideRxPermissions(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RxPermissions> create(FeedbackModule module) {
        return new ProvideRxPermissionsFactory(module);
    }
}
