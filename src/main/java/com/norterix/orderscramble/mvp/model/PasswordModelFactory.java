/*
 * Builds PasswordModel instances for Dagger. The repository manager goes into the constructor,
 * then Gson and the Application are written into fields through PasswordModelMembersInjector.
 * create only stores the providers. Each get call runs provideModel, so every call makes a new
 * model with values freshly asked of the providers.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PasswordModelFactory implements Factory {
    private final Provider<IRepositoryManager> repositoryManager;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public PasswordModelFactory(
            Provider<IRepositoryManager> repositoryManager,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManager = repositoryManager;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        return provideModel();
    }

    /**
     * The constructor finishes before either inject call, so gson and application are unset while
     * PasswordModel's constructor runs; only code run after provideModel returns can use them. The
     * inject calls must come after construction because they need the instance.
     */
    public PasswordModel provideModel() {
        PasswordModel instance = new PasswordModel(repositoryManager.get());
        PasswordModelMembersInjector.injectGson(instance, gsonProvider.get());
        PasswordModelMembersInjector.injectApplication(instance, applicationProvider.get());
        return instance;
    }

    public static Factory<PasswordModel> create(
            Provider<IRepositoryManager> repositoryManager,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new PasswordModelFactory(repositoryManager, gsonProvider, applicationProvider);
    }
}
