/*
 * Dagger factory that returns FeedbackModule's view on each get(), failing with a
 * NullPointerException when the module returns null.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.FeedbackContract.FeedbackView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the FeedbackView returned by FeedbackModule.getView.
 */
public final class FeedbackModule_ProvideViewFactory implements Factory<FeedbackView> {
    private final FeedbackModule module;

    public FeedbackModule_ProvideViewFactory(FeedbackModule module) {
        this.module = module;
    }

    @Override
    public FeedbackView get() {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that is equivalent to the constructor.
     */
    public static Factory<FeedbackView> create(FeedbackModule module) {
        return new FeedbackModule_ProvideViewFactory(module);
    }
}
