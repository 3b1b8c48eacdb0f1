/*
 * Supplies HistoricalOrdersModel to Dagger. create returns a factory that holds the three
 * providers without calling them. Every get call delegates to provideModel, which pulls one value
 * from each provider and hands all three to the model's constructor, producing a new instance per
 * call.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HistoricalOrdersModelFactory implements Factory {
    private final Provider<IRepositoryManager> repositoryManager;
    private final Provider<Gson> gson;
    private final Provider<Application> application;

    public HistoricalOrdersModelFactory(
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
     * All dependencies arrive through the constructor, so the model has them from its first line;
     * providers are read left to right.
     */
    public HistoricalOrdersModel provideModel() {
        return new HistoricalOrdersModel(repositoryManager.get(), gson.get(), application.get());
    }

    public static Factory<HistoricalOrdersModel> create(
            Provider<IRepositoryManager> repositoryManager,
            Provider<Gson> gson,
            Provider<Application> application) {
        return new HistoricalOrdersModelFactory(repositoryManager, gson, application);
    }
}
