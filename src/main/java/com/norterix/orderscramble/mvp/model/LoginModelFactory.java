/*
 * Supplies LoginModel to Dagger. create builds a factory that holds the three providers without
 * querying them. Every get call goes through provideModel, which asks each provider for one value
 * and constructs a new model from all three.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginModelFactory implements Factory {
    private final Provider<IRepositoryManager> repositoryManager;
    private final Provider<Gson> gson;
    private final Provider<Application> application;

    public LoginModelFactory(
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
     * Providers are read left to right: repository manager, Gson, then Application.
     */
    public LoginModel provideModel() {
        return new LoginModel(repositoryManager.get(), gson.get(), application.get());
    }

    public static Factory<LoginModel> create(
            Provider<IRepositoryManager> repositoryManager,
            Provider<Gson> gson,
            Provider<Application> application) {
        return new LoginModelFactory(repositoryManager, gson, application);
    }
}
