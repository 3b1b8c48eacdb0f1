/*
 * Builds PhoneModel instances for Dagger. The repository manager is passed to the constructor,
 * then Gson and the Application are written into fields through PhoneModelMembersInjector. create
 * only keeps the providers. Each get call runs provideModel, so every call makes a new model from
 * values freshly asked of the providers.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PhoneModelFactory implements Factory {
    private final Provider<IRepositoryManager> repositoryManager;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public PhoneModelFactory(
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
     * The constructor runs before both inject calls, so gson and application are unset inside
     * PhoneModel's constructor; only code run after provideModel returns sees them. The inject
     * calls need the built instance, so they must follow construction.
     */
    public PhoneModel provideModel() {
        PhoneModel instance = new PhoneModel(repositoryManager.get());
        PhoneModelMembersInjector.injectGson(instance, gsonProvider.get());
        PhoneModelMembersInjector.injectApplication(instance, applicationProvider.get());
        return instance;
    }

    public static Factory<PhoneModel> create(
            Provider<IRepositoryManager> repositoryManager,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new PhoneModelFactory(repositoryManager, gsonProvider, applicationProvider);
    }
}
