/*
 * Assembles what a LaunchActivity needs: its presenter and an RxPermissions object. Builder
 * collects a LaunchModule and an AppComponent, and the private constructor calls initialize(),
 * which links providers in dependency order. Adapters over AppComponent methods supply the
 * repository manager, Gson and Application to a cached model. The module wraps that model as the
 * contract's data source and supplies the view, and these plus three more adapters feed a cached
 * presenter. The module alone supplies a cached RxPermissions, and inject() reads the presenter,
 * then the permissions object, into the activity.
 */
package com.norterix.orderscramble.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norterix.orderscramble.di.module.LaunchModule;
import com.norterix.orderscramble.mvp.model.LaunchModel;
import com.norterix.orderscramble.mvp.presenter.LaunchPresenter;
import com.norterix.orderscramble.mvp.ui.activity.LaunchActivity;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each instance keeps its own cached model, view, presenter and RxPermissions, so repeated
 * inject() calls on one instance hand out the same objects.
 */
public final class DaggerLaunchComponent implements LaunchActivityInjector {
    private Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<LaunchModel> launchModelProvider;

    private Provider<com.norterix.orderscramble.mvp.contract.LaunchContract.LaunchModel2> dataSourceProvider;

    private Provider<com.norterix.orderscramble.mvp.contract.LaunchContract.LaunchView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

    private Provider<com.jess.arms.integration.AppManager> appManagerProvider;

    private Provider<LaunchPresenter> launchPresenterProvider;

    private Provider<RxPermissions> rxPermissionsProvider;

    /**
     * Reachable only through Builder.build(), which guarantees both builder fields are set when
     * initialize() reads them.
     */
    private DaggerLaunchComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A provider passed to a factory must already be assigned, since Java passes the field's value
     * at that moment; for example the model line needs the three adapter lines above it, and the
     * presenter line needs the data source and view lines.
     */
    private void initialize(final Builder builder) {

        // Plain adapters with no DoubleCheck: each get() calls through to the AppComponent again.
        this.repositoryManagerProvider =
                new com.norterix.orderscramble.di.component.DaggerLaunchComponent.RepositoryManagerProvider(
                        builder.appComponent);

        this.gsonProvider =
                new com.norterix.orderscramble.di.component.DaggerLaunchComponent.GsonProvider(
                        builder.appComponent);

        this.applicationProvider =
                new com.norterix.orderscramble.di.component.DaggerLaunchComponent.ApplicationProvider(
                        builder.appComponent);

        // Memoized: the factory is consulted on the first get() and the result is returned on
        // every later one.
        this.launchModelProvider =
                dagger.internal.DoubleCheck.provider(
                        com.norterix.orderscramble.mvp.model.LaunchModelFactory.create(
                                repositoryManagerProvider, gsonProvider, applicationProvider));

        // Converts the concrete model into the LaunchContract model type through the module; it
        // must follow the model line because it takes that provider.
        this.dataSourceProvider =
                dagger.internal.DoubleCheck.provider(
                        com.norterix.orderscramble.di.module.LaunchModule_ProvideModelFactory.create(
                                builder.module, launchModelProvider));

        // The view comes only from the module and is cached, so the presenter and any later get()
        // see one view object.
        this.viewProvider =
                dagger.internal.DoubleCheck.provider(
                        com.norterix.orderscramble.di.module.LaunchViewFactory.create(
                                builder.module));

        this.rxErrorHandlerProvider =
                new com.norterix.orderscramble.di.component.DaggerLaunchComponent.RxErrorHandlerProvider(
                        builder.appComponent);

        this.imageLoaderProvider =
                new com.norterix.orderscramble.di.component.DaggerLaunchComponent.ImageLoaderProvider(
                        builder.appComponent);

        this.appManagerProvider =
                new com.norterix.orderscramble.di.component.DaggerLaunchComponent.AppManagerProvider(
                        builder.appComponent);

        // The presenter is created lazily on the first get(), which injectActivity() performs; its
        // six inputs are the providers rather than their values.
        this.launchPresenterProvider =
                dagger.internal.DoubleCheck.provider(
                        com.norterix.orderscramble.mvp.presenter.LaunchPresenterFactory.create(
                                dataSourceProvider,
                                viewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appManagerProvider));

        // Depends on the module alone, so this line could sit anywhere in initialize(); it is
        // cached like the presenter.
        this.rxPermissionsProvider =
                dagger.internal.DoubleCheck.provider(
                        com.norterix.orderscramble.di.module.LaunchRxPermissionsFactory.create(
                                builder.module));
    }

    @Override
    public void inject(LaunchActivity activity) {
        injectActivity(activity);
    }

    /**
     * The presenter is set first, then the RxPermissions object goes through the launch activity's
     * own injector; both values come from cached providers, so a second injection receives the
     * same two objects.
     */
    private LaunchActivity injectActivity(LaunchActivity instance) {
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, launchPresenterProvider.get());
        com.norterix.orderscramble.mvp.ui.activity.LaunchPermissionInjector.inject(
                instance, rxPermissionsProvider.get());
        return instance;
    }

    /**
     * Each build() produces a new component with fresh caches; the builder itself can be reused.
     */
    public static final class Builder {
        private LaunchModule module;

        private com.jess.arms.di.component.AppComponent appComponent;

        private Builder() {}

        /**
         * The module is checked first: with neither setter called, the IllegalStateException names
         * LaunchModule.
         */
        public LaunchActivityInjector build() {
            if (module == null) {
                throw new IllegalStateException(LaunchModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(
                        com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLaunchComponent(this);
        }

        /**
         * Null is refused immediately by checkNotNull; a repeat call overwrites the stored module.
         */
        public Builder launchModule(LaunchModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Wraps AppComponent.repositoryManager() as a Provider for the model factory.
     */
    private static class RepositoryManagerProvider
            implements Provider<com.jess.arms.integration.IRepositoryManager> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * A null from the AppComponent becomes a NullPointerException with this message at get()
         * time, not at construction.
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
     * Its value goes to both the model factory and the presenter factory.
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
     * Used only by the presenter factory and looked up afresh on every get().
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
     * Stores the AppComponent given in initialize(); the Builder already refused null, so get()
     * dereferences it without a check of its own.
     */
    private static class AppManagerProvider
            implements Provider<com.jess.arms.integration.AppManager> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Same per-call lookup and null check as the other adapters.
         */
        @Override
        public com.jess.arms.integration.AppManager get() {
            return Preconditions.checkNotNull(
                    appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
