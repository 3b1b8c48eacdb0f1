/*
 * Builds the presenter for RegisterActivity and stores it in the activity. The Builder takes a
 * RegisterModule and an AppComponent, build() checks that both are present, and the constructor
 * runs initialize(), which chains providers together. Six small adapters read shared objects from
 * AppComponent. RegisterModelFactory combines three of them into a RegisterModel, the module turns
 * that model into the contract model and also supplies the view, and the presenter factory joins
 * these with the remaining adapters. Model, contract model, view and presenter are wrapped in
 * DoubleCheck, so a component builds each of them at most once, on its first get().
 */
package com.norterix.orderscramble.di.component;

import android.app.Application;

import com.norterix.orderscramble.di.module.RegisterModule;
import com.norterix.orderscramble.di.module.RegisterModule_ProvideModelFactory;
import com.norterix.orderscramble.di.module.RegisterModule_ProvideViewFactory;
import com.norterix.orderscramble.mvp.contract.RegisterContract;
import com.norterix.orderscramble.mvp.model.RegisterModel;
import com.norterix.orderscramble.mvp.model.RegisterModelFactory;
import com.norterix.orderscramble.mvp.presenter.RegisterPresenter;
import com.norterix.orderscramble.mvp.presenter.RegisterPresenterFactory;
import com.norterix.orderscramble.mvp.ui.activity.RegisterActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerRegisterComponent implements RegisterActivityInjector {


    /**
     * The AppComponent-backed providers keep no cache, so every get() asks AppComponent again.
     */
    private Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
    private Provider<com.google.gson.Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    /**
     * Memoized: once first requested, it holds this component's single RegisterModel.
     */
    private Provider<RegisterModel> modelProvider;
    /**
     * This is the contract-typed model that the presenter receives; the module derives it from
     * modelProvider.
     */
    private Provider<RegisterContract.RegisterModel2> repositoryProvider;
    /**
     * The view comes from the module and is memoized, so every request within this component gets
     * the same object.
     */
    private Provider<RegisterContract.RegisterView> viewProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private Provider<com.jess.arms.integration.AppManager> appManagerProvider;
    /**
     * The presenter is memoized per component, so repeated inject calls on one component hand out
     * the same instance.
     */
    private Provider<RegisterPresenter> presenterProvider;

    /**
     * Private, so a component can only be made through Builder.build(), after both inputs have
     * been checked.
     */
    private DaggerRegisterComponent(Builder builder) {

        this.initialize(builder);

    }

    public static Builder builder() {

        return new Builder();

    }

    /**
     * Order matters: each factory keeps the provider object it is given. A field passed before its
     * own assignment line would still be null and the factory would hold null. No model, view or
     * presenter is built here; each is created lazily on its first get().
     */
    private void initialize(final Builder builder) {

        this.repositoryManagerProvider =
                new RepositoryManagerProvider(builder.appComponent);

        this.gsonProvider =
                new GsonProvider(builder.appComponent);

        this.applicationProvider =
                new ApplicationProvider(builder.appComponent);

        // The RegisterModel receives the repository manager, Gson and Application providers;
        // DoubleCheck makes it once and then reuses it.
        this.modelProvider =
                DoubleCheck.provider(
                        RegisterModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));

        // Reads modelProvider, which is assigned above, so the contract model is derived from that
        // one memoized RegisterModel.
        this.repositoryProvider =
                DoubleCheck.provider(RegisterModule_ProvideModelFactory.create(builder.module, modelProvider));

        this.viewProvider =
                DoubleCheck.provider(RegisterModule_ProvideViewFactory.create(builder.module));

        this.rxErrorHandlerProvider =
                new RxErrorHandlerProvider(builder.appComponent);

        this.imageLoaderProvider =
                new ImageLoaderProvider(builder.appComponent);

        this.appManagerProvider =
                new AppManagerProvider(builder.appComponent);

        // Takes six providers in the order the factory expects. applicationProvider is the same
        // adapter that was handed to the model factory.
        this.presenterProvider =
                DoubleCheck.provider(
                        RegisterPresenterFactory.create(
                                repositoryProvider,
                                viewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appManagerProvider));

    }

    @Override
    public void inject(RegisterActivity activity) {

        // The returned instance from the helper is discarded.
        this.injectRegisterActivity(activity);

    }

    /**
     * On the first inject, presenterProvider.get() builds the presenter and everything it depends
     * on through the memoized providers. Later injects receive the cached presenter.
     */
    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {

        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());

        return instance;

    }


    /**
     * Collects the two required inputs. The setters can be called in any order and more than once;
     * the last value wins.
     */
    public static final class Builder {

        private RegisterModule module;

        private com.jess.arms.di.component.AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both inputs are mandatory. A missing one throws IllegalStateException naming its type,
         * before any provider is wired.
         */
        public RegisterActivityInjector build() {

            if (module == null) {

                throw new IllegalStateException(RegisterModule.class.getCanonicalName() + " must be set");

            }

            if (appComponent == null) {

                throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");

            }

            return new DaggerRegisterComponent(this);

        }

        /**
         * A null argument throws NullPointerException at once, so the checks in build() only catch
         * a setter that was never called.
         */
        public Builder registerModule(RegisterModule registerModule) {

            this.module = Preconditions.checkNotNull(registerModule);

            return this;

        }

        public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {

            this.appComponent = Preconditions.checkNotNull(appComponent);

            return this;

        }

    }

    /**
     * Calls the AppComponent method on every get() and throws NullPointerException with the given
     * message if it returns null. The five classes below follow the same pattern for other
     * AppComponent methods.
     */
    private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {

        private final com.jess.arms.di.component.AppComponent appComponent;

        RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        @Override
        public com.jess.arms.integration.IRepositoryManager get() {

            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");

        }

    }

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
     * In this component only the presenter factory receives this adapter; the model does not.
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
