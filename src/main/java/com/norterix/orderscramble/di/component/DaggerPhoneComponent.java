/*
 * Creates the dependencies of a PhoneActivity and sets its presenter. A Builder receives a
 * PhoneModule and an AppComponent, build() validates both, and initialize() connects providers
 * once. AppComponent services flow through pass-through providers into a memoized PhoneModel. The
 * module adapts that model to PhoneModel2 and supplies the view through PhoneViewFactory.
 * PhonePresenterFactory combines model, view, error handler, Application, image loader and app
 * manager into a memoized presenter. inject() delegates to injectPhoneActivity, which fetches that
 * presenter and assigns it; nothing is constructed before that first call.
 */
package com.norterix.orderscramble.di.component;

import android.app.Application;

import com.norterix.orderscramble.di.module.PhoneModule;
import com.norterix.orderscramble.di.module.PhoneViewFactory;
import com.norterix.orderscramble.mvp.contract.PhoneContract;
import com.norterix.orderscramble.mvp.model.PhoneModel;
import com.norterix.orderscramble.mvp.model.PhoneModelFactory;
import com.norterix.orderscramble.mvp.presenter.PhonePresenter;
import com.norterix.orderscramble.mvp.presenter.PhonePresenterFactory;
import com.norterix.orderscramble.mvp.ui.activity.PhoneActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Unlike the other screen components, the activity is injected through a helper that returns the
 * activity, and inject() ignores that return value.
 */
public final class DaggerPhoneComponent implements PhoneActivityInjector {


    /**
     * Unscoped AppComponent pass-through, used only by PhoneModelFactory along with the next two
     * providers.
     */
    private Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
    private Provider<com.google.gson.Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    /**
     * Despite the name, this holds the memoized concrete PhoneModel, not the contract type.
     */
    private Provider<PhoneModel> modelProvider;
    /**
     * Holds the contract-typed PhoneModel2 the presenter receives, built by the module from
     * modelProvider.
     */
    private Provider<PhoneContract.PhoneModel2> repositoryProvider;
    /**
     * Memoized view from the module, passed only to the presenter.
     */
    private Provider<PhoneContract.PhoneView> viewProvider;
    /**
     * This provider and the two after it read AppComponent on each get() and feed only the
     * presenter.
     */
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private Provider<com.jess.arms.integration.AppManager> appManagerProvider;
    /**
     * Memoized presenter, read by injectPhoneActivity.
     */
    private Provider<PhonePresenter> presenterProvider;

    /**
     * Private, so instances only come from Builder.build() after both inputs are checked.
     */
    private DaggerPhoneComponent(Builder builder) {

        this.initialize(builder);

    }

    /**
     * Each call creates an independent Builder with no inputs set.
     */
    public static Builder builder() {

        return new Builder();

    }

    /**
     * Each factory stores the providers passed to it, so every provider is assigned before the
     * statement that hands it on; reordering these would pass a null field.
     */
    private void initialize(final Builder builder) {

        // The adapters keep only the AppComponent reference; no AppComponent method is called
        // during initialize().
        this.repositoryManagerProvider =
                new RepositoryManagerProvider(builder.appComponent);

        this.gsonProvider =
                new GsonProvider(builder.appComponent);

        this.applicationProvider =
                new ApplicationProvider(builder.appComponent);

        // Memoized, so one PhoneModel exists per component and repositoryProvider always wraps it.
        this.modelProvider =
                DoubleCheck.provider(
                        PhoneModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));

        // The module's provideModel factory turns the concrete model into PhoneModel2, and
        // DoubleCheck keeps that result too.
        this.repositoryProvider =
                DoubleCheck.provider(com.norterix.orderscramble.di.module.PhoneModule_ProvideModelFactory.create(builder.module, modelProvider));

        // Needs only the module, so its place among these statements is free.
        this.viewProvider =
                DoubleCheck.provider(PhoneViewFactory.create(builder.module));

        // Unscoped, but with a memoized presenter each of these three is read once per component.
        this.rxErrorHandlerProvider =
                new RxErrorHandlerProvider(builder.appComponent);

        this.imageLoaderProvider =
                new ImageLoaderProvider(builder.appComponent);

        this.appManagerProvider =
                new AppManagerProvider(builder.appComponent);

        // Argument order must match PhonePresenterFactory.create; the contract model from
        // repositoryProvider goes first, not modelProvider.
        this.presenterProvider =
                DoubleCheck.provider(
                        PhonePresenterFactory.create(
                                repositoryProvider,
                                viewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appManagerProvider));

    }

    /**
     * Delegates to the helper and ignores its returned activity.
     */
    @Override
    public void inject(PhoneActivity activity) {

        this.injectPhoneActivity(activity);

    }

    /**
     * The first presenterProvider.get() builds the full chain and may throw NullPointerException
     * if an AppComponent method returns null. Later calls, for any activity, assign the same
     * presenter.
     */
    private PhoneActivity injectPhoneActivity(PhoneActivity instance) {

        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());

        return instance;

    }


    /**
     * Holds the module and AppComponent until build(); both start as null.
     */
    public static final class Builder {

        private PhoneModule module;

        private com.jess.arms.di.component.AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when either input is unset; the module is checked first.
         */
        public PhoneActivityInjector build() {

            // With both inputs missing, this check wins, so the message names PhoneModule.
            if (module == null) {

                throw new IllegalStateException(PhoneModule.class.getCanonicalName() + " must be set");

            }

            if (appComponent == null) {

                throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");

            }

            // The Builder is read only during construction, so later changes to it do not reach
            // this component.
            return new DaggerPhoneComponent(this);

        }

        /**
         * Throws NullPointerException at once on null; a repeat call overwrites the module, and it
         * returns this for chaining.
         */
        public Builder phoneModule(PhoneModule phoneModule) {

            this.module = Preconditions.checkNotNull(phoneModule);

            return this;

        }

        /**
         * Same null rule; this AppComponent backs all six pass-through providers.
         */
        public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {

            this.appComponent = Preconditions.checkNotNull(appComponent);

            return this;

        }

    }

    /**
     * Queries AppComponent on every get() with no caching, so the result is whatever
     * repositoryManager() returns at that moment.
     */
    private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {

        private final com.jess.arms.di.component.AppComponent appComponent;

        RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        @Override
        public com.jess.arms.integration.IRepositoryManager get() {

            // A null from AppComponent becomes a NullPointerException carrying this message.
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");

        }

    }

    /**
     * Pass-through for Gson, consumed only by the model factory.
     */
    private static class GsonProvider implements Provider<com.google.gson.Gson> {

        private final com.jess.arms.di.component.AppComponent appComponent;

        GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        @Override
        public com.google.gson.Gson get() {

            return Preconditions.checkNotNull(
                    appComponent.gson(), "Cannot return null from a non-@Nullable component method");

        }

    }

    /**
     * The one applicationProvider feeds both the model factory and the presenter factory.
     */
    private static class ApplicationProvider implements Provider<Application> {

        private final com.jess.arms.di.component.AppComponent appComponent;

        ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        @Override
        public Application get() {

            return Preconditions.checkNotNull(
                    appComponent.application(), "Cannot return null from a non-@Nullable component method");

        }

    }

    /**
     * Pass-through for the error handler, handed only to the presenter.
     */
    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {

        private final com.jess.arms.di.component.AppComponent appComponent;

        RxErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        @Override
        public RxErrorHandler get() {

            return Preconditions.checkNotNull(
                    appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");

        }

    }

    /**
     * Pass-through for the image loader, handed only to the presenter.
     */
    private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {

        private final com.jess.arms.di.component.AppComponent appComponent;

        ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        @Override
        public com.jess.arms.http.imageloader.ImageLoader get() {

            return Preconditions.checkNotNull(
                    appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");

        }

    }

    /**
     * Pass-through for the app manager, handed only to the presenter.
     */
    private static class AppManagerProvider implements Provider<com.jess.arms.integration.AppManager> {

        private final com.jess.arms.di.component.AppComponent appComponent;

        AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        @Override
        public com.jess.arms.integration.AppManager get() {

            return Preconditions.checkNotNull(
                    appComponent.appManager(), "Cannot return null from a non-@Nullable component method");

        }

    }

}
