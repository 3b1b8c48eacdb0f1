/*
 * Supplies MessageDetailModel to Dagger. create returns a factory that only keeps the three
 * providers. Each get call delegates to provideModel, which asks each provider once and hands the
 * results to the model's constructor, so a fresh instance comes back on every call.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MessageDetailModelFactory implements Factory {
    private final Provider<IRepositoryManager> repositoryManager;
    private final Provider<Gson> gson;
    private final Provider<Application> application;

    public MessageDetailModelFactory(
            Provider<IRepositoryManager> repositoryManager,
            Provider<Gson> gson,
            Provider<Application> application) {
        this.repositoryManager = repositoryManager;
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Object get() {
        return provideModel();
    }

    /**
     * Arguments are evaluated left to right, so the repository manager provider is queried first
     * and the Application provider last.
     */
    public MessageDetailModel provideModel() {
        return new MessageDetailModel(repositoryManager.get(), gson.get(), application.get());
    }

    public static Factory<MessageDetailModel> create(
            Provider<IRepositoryManager> repositoryManager,
            Provider<Gson> gson,
            Provider<Application> application) {
        return new MessageDetailModelFactory(repositoryManager, gson, application);
    }
}
