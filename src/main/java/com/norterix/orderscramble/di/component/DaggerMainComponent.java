/*
 * Supplies a MainActivity with a presenter and an RxPermissions object. The Builder takes a
 * MainModule and an AppComponent, build() insists on both, and initialize() connects providers.
 * AppComponent lookups wrapped as providers build a cached MainModel, and the module adapts it to
 * the main contract's data source and also yields the view. A cached presenter combines those with
 * the error handler, Application, image loader and app manager. The module also yields a cached
 * RxPermissions, and inject() writes the presenter and then that object into the activity.
 */
package com.norterix.orderscramble.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norterix.orderscramble.di.module.MainModule;
import com.norterix.orderscramble.mvp.model.MainModel;
import com.norterix.orderscramble.mvp.presenter.MainPresenter;
import com.norterix.orderscramble.mvp.ui.activity.MainActivity;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * State is the set of providers below; the DoubleCheck ones give every injection through this
 * instance the same objects, while a new component from builder() has its own.
 */
public final class DaggerMainComponent implements MainActivityInjector {
    private Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * Only the data source factory reads this provider.
     */
    private Provider<MainModel> mainModelProvider;

    private Provider<com.norterix.orderscramble.mvp.contract.MainContract.MainModel2> dataSourceProvider;

    private Provider<com.norterix.orderscramble.mvp.contract.MainContract.MainView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

    private Provider<com.jess.arms.integration.AppManager> appManagerProvider;

    /**
     * Read by injectActivity() each time an activity is injected, returning the cached presenter
     * after the first read.
     */
    private Provider<MainPresenter> mainPresenterProvider;

    /**
     * Independent of the presenter; only the module feeds it.
     */
    private Provider<RxPermissions> rxPermissionsProvider;

    /**
     * Only Builder.build() calls this, after confirming the module and AppComponent are present.
     */
    private DaggerMainComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The sequence follows the dependencies: a provider's field must be set before a later line
     * passes it to a factory, or that factory receives null; only the RxPermissions line is free
     * to move, since it uses nothing but the module.
     */
    private void initialize(final Builder builder) {

        // Uncached adapter; each get() reaches into the AppComponent afresh.
        this.repositoryManagerProvider =
                new com.norterix.orderscramble.di.component.DaggerMainComponent.RepositoryManagerProvider(
                        builder.appComponent);

        this.gsonProvider =
                new com.norterix.orderscramble.di.component.DaggerMainComponent.GsonProvider(
                        builder.appComponent);

        this.applicationProvider =
                new com.norterix.orderscramble.di.component.DaggerMainComponent.ApplicationProvider(
                        builder.appComponent);

        // DoubleCheck turns the factory into a lazy single instance for this component: the first
        // get() creates the MainModel, and later ones return it.
        this.mainModelProvider =
                dagger.internal.DoubleCheck.provider(
                        com.norterix.orderscramble.mvp.model.MainModelFactory.create(
                                repositoryManagerProvider, gsonProvider, applicationProvider));

        // Built after mainModelProvider because it takes it as input.
        this.dataSourceProvider =
                dagger.internal.DoubleCheck.provider(
                        com.norterix.orderscramble.di.module.MainModule_ProvideModelFactory.create(
                                builder.module, mainModelProvider));

        // The view factory needs just the module, and the result is cached.
        this.viewProvider =
                dagger.internal.DoubleCheck.provider(
                        com.norterix.orderscramble.di.module.MainViewFactory.create(
                                builder.module));

        this.rxErrorHandlerProvider =
                new com.norterix.orderscramble.di.component.DaggerMainComponent.RxErrorHandlerProvider(
                        builder.appComponent);

        this.imageLoaderProvider =
                new com.norterix.orderscramble.di.component.DaggerMainComponent.ImageLoaderProvider(
                        builder.appComponent);

        this.appManagerProvider =
                new com.norterix.orderscramble.di.component.DaggerMainComponent.AppManagerProvider(
                        builder.appComponent);

        // The presenter factory's inputs must all be assigned above this line; DoubleCheck then
        // delays building the presenter to its first get().
        this.mainPresenterProvider =
                dagger.internal.DoubleCheck.provider(
                        com.norterix.orderscramble.mvp.presenter.MainPresenterFactory.create(
                                dataSourceProvider,
                                viewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appManagerProvider));

        // Cached, so one RxPermissions object serves all activities injected through this
        // component.
        this.rxPermissionsProvider =
                dagger.internal.DoubleCheck.provider(
                        com.norterix.orderscramble.di.module.MainRxPermissionsFactory.create(
                                builder.module));
    }

    @Override
    public void inject(MainActivity activity) {
        injectActivity(activity);
    }

    /**
     * Presenter first, then RxPermissions through MainPermissionInjector; an exception while
     * getting the presenter stops injection before the second step.
     */
    private MainActivity injectActivity(MainActivity instance) {
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, mainPresenterProvider.get());
        com.norterix.orderscramble.mvp.ui.activity.MainPermissionInjector.inject(
                instance, rxPermissionsProvider.get());
        return instance;
    }

    /**
     * Holds the two inputs until build(); a builder can make several components, each with
     * separate caches.
     */
    public static final class Builder {
        private MainModule module;

        private com.jess.arms.di.component.AppComponent appComponent;

        private Builder() {}

        /**
         * Validation order is module then appComponent, which decides the message when both are
         * missing.
         */
        public MainActivityInjector build() {
            if (module == null) {
                throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(
                        com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMainComponent(this);
        }

        /**
         * A null argument throws NullPointerException here; the later call wins if the setter runs
         * twice.
         */
        public Builder mainModule(MainModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Exposes AppComponent.repositoryManager() to the model factory as a Provider.
     */
    private static class RepositoryManagerProvider
            implements Provider<com.jess.arms.integration.IRepositoryManager> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Never caches: calls the component each time and converts a null result into a
         * NullPointerException with the message shown.
         */
        @Override
        public com.jess.arms.integration.IRepositoryManager get() {
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GsonProvider implements Provider<Gson> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(
                    appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Two factories take this adapter: the model's and the presenter's.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(
                    appComponent.application(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Presenter-only input, fetched on each get().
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

    private static class ImageLoaderProvider
            implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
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
     * The app manager adapter, like its neighbours, keeps the AppComponent handed over in
     * initialize() and checks each result for null.
     */
    private static class AppManagerProvider
            implements Provider<com.jess.arms.integration.AppManager> {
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
