/*
 * Dagger factory for the feedback data source: each get() pulls a FeedbackModel from the provider
 * and passes it through the module's provideModel, and create builds the factory from the same two
 * inputs.
 */
package com.norterix.orderscramble.di.module;

import com.norterix.orderscramble.mvp.contract.FeedbackContract.FeedbackDataSource;
import com.norterix.orderscramble.mvp.model.FeedbackModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies FeedbackDataSource through FeedbackModule.provideModel, fed by the FeedbackModel
 * provider.
 */
public final class FeedbackModule_ProvideModelFactory implements Factory<FeedbackDataSource> {
    private final FeedbackModule module;
    /**
     * Consulted on every get(), so instances are shared only if this provider shares them.
     */
    private final Provider<FeedbackModel> modelProvider;

    public FeedbackModule_ProvideModelFactory(FeedbackModule module, Provider<FeedbackModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public FeedbackDataSource get() {
        // A null from provideModel or the provider fails here with NullPointerException.
        return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FeedbackDataSource> create(FeedbackModule module, Provider<FeedbackModel> modelProvider) {
        return new FeedbackModule_ProvideModelFactory(module, modelProvider);
    }
}
