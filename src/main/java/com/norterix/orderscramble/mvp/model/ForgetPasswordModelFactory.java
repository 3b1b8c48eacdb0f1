/*
 * Builds ForgetPasswordModel instances for Dagger from three providers. The repository manager
 * goes into the constructor, then Gson and the Application are set as fields through
 * ForgetPasswordModelMembersInjector. Each get call runs provideModel, so every call yields a new
 * model with values freshly asked of the providers.
 */
package com.norterix.orderscramble.mvp.model;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ForgetPasswordModelFactory
        implements Factory {
    private final Provider<IRepositoryManager> repositoryManager;
    private final Provider<Gson> gson;
    private final Provider<Application> application;

    public ForgetPasswordModelFactory(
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
     * The constructor runs before both inject calls, so gson and application are still unset
     * inside ForgetPasswordModel's constructor; only code that runs after provideModel returns can
     * rely on them.
     */
    public ForgetPasswordModel provideModel() {
        ForgetPasswordModel instance = new ForgetPasswordModel(repositoryManager.get());
        ForgetPasswordModelMembersInjector.injectGson(instance, gson.get());
        ForgetPasswordModelMembersInjector.injectApplication(instance, application.get());
        return instance;
    }

    /**
     * Only stores the providers; none of them is queried until get or provideModel is called.
     */
    public static Factory<ForgetPasswordModel> create(
            Provider<IRepositoryManager> repositoryManager,
            Provider<Gson> gson,
            Provider<Application> application) {
        return new ForgetPasswordModelFactory(repositoryManager, gson, application);
    }
}
