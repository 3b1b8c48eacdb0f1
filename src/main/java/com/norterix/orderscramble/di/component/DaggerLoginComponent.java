/*
 * Wires the dependencies a LoginActivity receives when injected: a presenter and an RxPermissions
 * object. A LoginModule and an AppComponent are set on the Builder and checked by build(), and the
 * constructor then runs initialize(). There, adapters expose AppComponent objects as providers,
 * which feed a cached model. The module turns that model into the login contract's data source and
 * also provides the view, and everything meets in a cached presenter. Injection pulls the
 * presenter and then the module-made RxPermissions into the activity.
 */
package com.norterix.orderscramble.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norterix.orderscramble.di.module.LoginModule;
import com.norterix.orderscramble.mvp.model.LoginModel;
import com.norterix.orderscramble.mvp.presenter.LoginPresenter;
import com.norterix.orderscramble.mvp.ui.activity.LoginActivity;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds nothing but providers; the cached ones live as long as this object, so one LoginActivity
 * injected twice, or two activities injected through it, share the presenter and RxPermissions.
 */
public final class DaggerLoginComponent implements LoginActivityInjector {
    private Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * Concrete model, reached by the presenter only through the data source provider.
     */
    private Provider<LoginModel> loginModelProvider;

    /**
     * Wrapped in DoubleCheck like the model, so the module factory is asked once per component.
     */
    private Provider<com.norterix.orderscramble.mvp.contract.LoginContract.LoginModel2> dataSourceProvider;

    private Provider<com.norterix.orderscramble.mvp.contract.LoginContract.LoginView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

    private Provider<com.jess.arms.integration.AppManager> appManagerProvider;

    private Provider<LoginPresenter> loginPresenterProvider;

    private Provider<RxPermissions> rxPermissionsProvider;

    /**
     * Private: the Builder is the only way to create one, and it has checked both fields first.
     */
    private DaggerLoginComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Lines are ordered so nothing is passed on before it is assigned; an unassigned field would
     * reach its factory as null, because the value is read when the call is made.
     */
    private void initialize(final Builder builder) {

        // The three AppComponent adapters do no caching; every get() goes back to the component.
        this.repositoryManagerProvider =
                new com.norterix.orderscramble.di.component.DaggerLoginComponent.RepositoryManagerProvider(
                        builder.appComponent);

        this.gsonProvider =
                new com.norterix.orderscramble.di.component.DaggerLoginComponent.GsonProvider(
                        builder.appComponent);

        this.applicationProvider =
                new com.norterix.orderscramble.di.component.DaggerLoginComponent.ApplicationProvider(
                        builder.appComponent);

        // Example: the first loginModelProvider.get() runs the factory with the three adapters,
        // and a second get() returns the same LoginModel without running it again.
        this.loginModelProvider =
                dagger.internal.DoubleCheck.provider(
                        com.norterix.orderscramble.mvp.model.LoginModelFactory.create(
                                repositoryManagerProvider, gsonProvider, applicationProvider));

        this.dataSourceProvider =
                dagger.internal.DoubleCheck.provider(
                        com.norterix.orderscramble.di.module.LoginModule_ProvideModelFactory.create(
                                builder.module, loginModelProvider));

        // Cached view taken from the module alone.
        this.viewProvider =
                dagger.internal.DoubleCheck.provider(com.norterix.orderscramble.di.module.LoginViewFactory.create(builder.module));

        this.rxErrorHandlerProvider =
                new com.norterix.orderscramble.di.component.DaggerLoginComponent.RxErrorHandlerProvider(
                        builder.appComponent);

        this.imageLoaderProvider =
                new com.norterix.orderscramble.di.component.DaggerLoginComponent.ImageLoaderProvider(
                        builder.appComponent);

        this.appManagerProvider =
                new com.norterix.orderscramble.di.component.DaggerLoginComponent.AppManagerProvider(
                        builder.appComponent);

        // Presenter creation waits for the first get() on this DoubleCheck wrapper, which comes
        // from injectActivity().
        this.loginPresenterProvider =
                dagger.internal.DoubleCheck.provider(
                        com.norterix.orderscramble.mvp.presenter.LoginPresenterFactory.create(
                                dataSourceProvider,
                                viewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appManagerProvider));

        // Has no link to the presenter chain, only to the module.
        this.rxPermissionsProvider =
                dagger.internal.DoubleCheck.provider(
                        com.norterix.orderscramble.di.module.LoginRxPermissionsFactory.create(
                                builder.module));
    }

    @Override
    public void inject(LoginActivity activity) {
        injectActivity(activity);
    }

    /**
     * Two steps in fixed code order: the presenter goes into the base activity field, then
     * RxPermissions goes through LoginPermissionInjector; if the presenter's creation throws, the
     * permissions step is never reached.
     */
    private LoginActivity injectActivity(LoginActivity instance) {
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
        com.norterix.orderscramble.mvp.ui.activity.LoginPermissionInjector.inject(
                instance, rxPermissionsProvider.get());
        return instance;
    }

    /**
     * Used through builder(); build() may be called again to get an independent component.
     */
    public static final class Builder {
        private LoginModule module;

        private com.jess.arms.di.component.AppComponent appComponent;

        private Builder() {}

        /**
         * Fails fast with IllegalStateException; the module is tested before appComponent, so its
         * message comes first when both are missing.
         */
        public LoginActivityInjector build() {
            if (module == null) {
                throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(
                        com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLoginComponent(this);
        }

        /**
         * checkNotNull throws on null right away, so build()'s null check can only fail when this
         * was never called.
         */
        public Builder loginModule(LoginModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Same contract for the AppComponent: null throws here, and only a skipped call reaches
         * build()'s check.
         */
        public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Provider view of AppComponent.repositoryManager(), consumed by the model factory.
     */
    private static class RepositoryManagerProvider
            implements Provider<com.jess.arms.integration.IRepositoryManager> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Looked up on each call; a null from the component is reported as a NullPointerException
         * with the message below.
         */
        @Override
        public com.jess.arms.integration.IRepositoryManager get() {
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Gson goes only to the model factory.
     */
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
     * The Application reaches two factories, the model's and the presenter's.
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
     * Error handler for the presenter only.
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
     * Image loader for the presenter only.
     */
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
     * App manager for the presenter only, with the same per-call lookup and null check as the
     * adapters above.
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
