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

/**
 * Wires one RegisterActivity's presenter graph from a RegisterModule and an app-level component.
 * The Builder is the only way in and refuses to build without both.
 */
public final class RegisterComponent implements RegisterActivityInjector {


    private Provider<com.jess.arms.b.g> repositoryManagerProvider;
    private Provider<com.google.gson.e> gsonProvider;
    private Provider<Application> applicationProvider;
    private Provider<RegisterModel> modelProvider;
    private Provider<RegisterContract.RegisterModel2> repositoryProvider;
    private Provider<RegisterContract.RegisterView> cacheProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<com.jess.arms.http.imageloader.c> imageLoaderProvider;
    private Provider<com.jess.arms.b.c> appManagerProvider;
    private Provider<RegisterPresenter> presenterProvider;

    private RegisterComponent(Builder builder) {

        this.initialize(builder);

    }

    public static Builder builder() {

        return new Builder();

    }

    /**
     * Each provider is assigned before the factory that captures it; the factories keep Provider
     * references, so reordering would hand them nulls and fail only when first used.
     */
    private void initialize(final Builder builder) {

        this.repositoryManagerProvider =
                new RepositoryManagerProvider(builder.appComponent);

        this.gsonProvider =
                new GsonProvider(builder.appComponent);

        this.applicationProvider =
                new ApplicationProvider(builder.appComponent);

        // DoubleCheck memoises: one RegisterModel per component, created on first get().
        this.modelProvider =
                DoubleCheck.provider(
                        RegisterModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));

        // The contract-typed model is derived from the cached RegisterModel by the module, and the
        // result is cached too, so both fields resolve to one underlying model.
        this.repositoryProvider =
                DoubleCheck.provider(RegisterModule_ProvideModelFactory.create(builder.module, modelProvider));

        // One view binding per component, taken from the module.
        this.cacheProvider =
                DoubleCheck.provider(RegisterModule_ProvideViewFactory.create(builder.module));

        // Not wrapped in DoubleCheck: each get() asks the app component again.
        this.rxErrorHandlerProvider =
                new RxErrorHandlerProvider(builder.appComponent);

        this.imageLoaderProvider =
                new ImageLoaderProvider(builder.appComponent);

        this.appManagerProvider =
                new AppManagerProvider(builder.appComponent);

        // Cached presenter: repeated inject calls on one component share it, so use one component
        // per activity instance.
        this.presenterProvider =
                DoubleCheck.provider(
                        RegisterPresenterFactory.create(
                                repositoryProvider,
                                cacheProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appManagerProvider));

    }

    @Override
    public void inject(RegisterActivity activity) {

        this.injectRegisterActivity(activity);

    }

    /**
     * The first call here triggers creation of the whole cached chain, model through presenter.
     */
    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {

        com.jess.arms.base.c.a(instance, presenterProvider.get());

        return instance;

    }


    public static final class Builder {

        private RegisterModule module;

        private com.jess.arms.a.a.a_2 appComponent;

        private Builder() {
        }

        /**
         * Fails fast with the missing type's canonical name when a setter was skipped.
         */
        public RegisterActivityInjector build() {

            if (module == null) {

                throw new IllegalStateException(RegisterModule.class.getCanonicalName() + " must be set");

            }

            if (appComponent == null) {

                throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");

            }

            return new RegisterComponent(this);

        }

        /**
         * Null is rejected here, so build() only sees null when the setter was never called.
         */
        public Builder setModule(RegisterModule registerModule) {

            this.module = Preconditions.checkNotNull(registerModule);

            return this;

        }

        public Builder setAppComponent(com.jess.arms.a.a.a_2 appComponent) {

            this.appComponent = Preconditions.checkNotNull(appComponent);

            return this;

        }

    }

    /**
     * Per-call adapters over the app component. A null result throws NullPointerException with the
     * message shown rather than propagating into a constructor.
     */
    private static class RepositoryManagerProvider implements Provider<com.jess.arms.b.g> {

        private final com.jess.arms.a.a.a_2 appComponent;

        RepositoryManagerProvider(com.jess.arms.a.a.a_2 appComponent) {

            this.appComponent = appComponent;

        }

        @Override
        public com.jess.arms.b.g get() {

            return Preconditions.checkNotNull(
                    appComponent.c(), "Cannot return null from a non-@Nullable component method");

        }

    }

    private static class GsonProvider implements Provider<com.google.gson.e> {

        private final com.jess.arms.a.a.a_2 appComponent;

        GsonProvider(com.jess.arms.a.a.a_2 appComponent) {

            this.appComponent = appComponent;

        }

        @Override
        public com.google.gson.e get() {

            return Preconditions.checkNotNull(
                    appComponent.g(), "Cannot return null from a non-@Nullable component method");

        }

    }

    private static class ApplicationProvider implements Provider<Application> {

        private final com.jess.arms.a.a.a_2 appComponent;

        ApplicationProvider(com.jess.arms.a.a.a_2 appComponent) {

            this.appComponent = appComponent;

        }

        @Override
        public Application get() {

            return Preconditions.checkNotNull(
                    appComponent.a(), "Cannot return null from a non-@Nullable component method");

        }

    }

    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {

        private final com.jess.arms.a.a.a_2 appComponent;

        RxErrorHandlerProvider(com.jess.arms.a.a.a_2 appComponent) {

            this.appComponent = appComponent;

        }

        @Override
        public RxErrorHandler get() {

            return Preconditions.checkNotNull(
                    appComponent.d(), "Cannot return null from a non-@Nullable component method");

        }

    }

    private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.c> {

        private final com.jess.arms.a.a.a_2 appComponent;

        ImageLoaderProvider(com.jess.arms.a.a.a_2 appComponent) {

            this.appComponent = appComponent;

        }

        @Override
        public com.jess.arms.http.imageloader.c get() {

            return Preconditions.checkNotNull(
                    appComponent.e(), "Cannot return null from a non-@Nullable component method");

        }

    }

    private static class AppManagerProvider implements Provider<com.jess.arms.b.c> {

        private final com.jess.arms.a.a.a_2 appComponent;

        AppManagerProvider(com.jess.arms.a.a.a_2 appComponent) {

            this.appComponent = appComponent;

        }

        @Override
        public com.jess.arms.b.c get() {

            return Preconditions.checkNotNull(
                    appComponent.b(), "Cannot return null from a non-@Nullable component method");

        }

    }

}
