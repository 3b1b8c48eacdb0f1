/*
 * Supplies OrderListModel to Dagger. create stores the three providers in a new factory and defers
 * all work. Each get call runs provideModel, which reads the repository manager, Gson and
 * Application providers once each and passes the values to the model's constructor.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrderListModelFactory implements Factory {
    private final Provider<IRepositoryManager> repositoryManager;
    private final Provider<Gson> gson;
    private final Provider<Application> application;

    public OrderListModelFactory(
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
     * A new model is built on every call; get returns this same result typed as Object.
     */
    public OrderListModel provideModel() {
        return new OrderListModel(repositoryManager.get(), gson.get(), application.get());
    }

    public static Factory<OrderListModel> create(
            Provider<IRepositoryManager> repositoryManager,
            Provider<Gson> gson,
            Provider<Application> application) {
        return new OrderListModelFactory(repositoryManager, gson, application);
    }
}
