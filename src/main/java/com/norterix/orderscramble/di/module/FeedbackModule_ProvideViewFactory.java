package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.FeedbackContract.FeedbackView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the FeedbackView returned by FeedbackPresenter2.getView.
 */
public final class FeedbackModule_ProvideViewFactory implements Factory<FeedbackView> {
    private final FeedbackPresenter2 module;

    public FeedbackModule_ProvideViewFactory(FeedbackPresenter2 module) {
        this.module = module;
    }

    @Override
    public FeedbackView get() {
        // A null view fails immediately instead of being injected.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FeedbackView> create(FeedbackPresenter2 module) {
        return new FeedbackModule_ProvideViewFactory(module);
    }
}
