/*
 * Builds the object graph that gives an InputRegisterCodeActivity its presenter. A Builder
 * collects an InputRegisterCodeModule and an AppComponent, build() refuses to go on without both,
 * and the constructor runs initialize(). initialize() chains providers: adapters over AppComponent
 * methods feed a cached model, the module turns that model into the contract's data source and
 * supplies the view, and those plus four more AppComponent objects feed a cached presenter.
 * inject() reads the presenter provider and hands the result to the activity.
 */
package com.norterix.orderscramble.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.norterix.orderscramble.di.module.InputRegisterCodeModule;
import com.norterix.orderscramble.mvp.model.InputRegisterCodeModel;
import com.norterix.orderscramble.mvp.presenter.InputRegisterCodePresenter;
import com.norterix.orderscramble.mvp.ui.activity.InputRegisterCodeActivity;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * One component instance owns one set of cached providers, so every activity injected through it
 * gets the same model, data source, view and presenter; builder() is the way to start a fresh set.
 */
public final class DaggerInputRegisterCodeComponent implements InputRegisterCodeActivityInjector {
    private Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * Cached with DoubleCheck, so the concrete model is built on the first get() and that object
     * is reused afterwards.
     */
    private Provider<InputRegisterCodeModel> inputRegisterCodeModelProvider;

    /**
     * Typed as the contract's model interface; the presenter receives this rather than the
     * concrete model, and the module derives it from the cached model.
     */
    private Provider<com.norterix.orderscramble.mvp.contract.InputRegisterCodeContract.InputRegisterCodeModel2> dataSourceProvider;

    /**
     * Built from the module alone, with no other inputs, and cached like the model.
     */
    private Provider<com.norterix.orderscramble.mvp.contract.InputRegisterCodeContract.InputRegisterCodeView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

    private Provider<com.jess.arms.integration.AppManager> appManagerProvider;

    private Provider<InputRegisterCodePresenter> inputRegisterCodePresenterProvider;

    /**
     * Private so the only way in is Builder.build(), which has already refused a null module or
     * AppComponent before initialize() reads them.
     */
    private DaggerInputRegisterCodeComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each factory is handed the current field values, so a provider must be
     * assigned before any line that passes it on; moving the model line above the three adapter
     * lines would give its factory null providers.
     */
    private void initialize(final Builder builder) {

        // The AppComponent adapters are not wrapped in DoubleCheck, so they hold no object of
        // their own and ask the AppComponent again on every get().
        this.repositoryManagerProvider =
                new com.norterix.orderscramble.di.component.DaggerInputRegisterCodeComponent.RepositoryManagerProvider(
                        builder.appComponent);

        this.gsonProvider =
                new com.norterix.orderscramble.di.component.DaggerInputRegisterCodeComponent.GsonProvider(
                        builder.appComponent);

        this.applicationProvider =
                new com.norterix.orderscramble.di.component.DaggerInputRegisterCodeComponent.ApplicationProvider(
                        builder.appComponent);

        // DoubleCheck runs the wrapped factory on the first get() only; later calls, from any
        // thread, receive that first model.
        this.inputRegisterCodeModelProvider =
                dagger.internal.DoubleCheck.provider(
                        com.norterix.orderscramble.mvp.model.InputRegisterCodeModelFactory.create(
                                repositoryManagerProvider, gsonProvider, applicationProvider));

        // Needs the model provider from the line above, which is why it comes after it.
        this.dataSourceProvider =
                dagger.internal.DoubleCheck.provider(
                        com.norterix.orderscramble.di.module.InputRegisterCodeModule_ProvideModelFactory.create(
                                builder.module, inputRegisterCodeModelProvider));

        this.viewProvider =
                dagger.internal.DoubleCheck.provider(
                        com.norterix.orderscramble.di.module.InputRegisterCodeViewFactory.create(
                                builder.module));

        this.rxErrorHandlerProvider =
                new com.norterix.orderscramble.di.component.DaggerInputRegisterCodeComponent.RxErrorHandlerProvider(
                        builder.appComponent);

        this.imageLoaderProvider =
                new com.norterix.orderscramble.di.component.DaggerInputRegisterCodeComponent.ImageLoaderProvider(
                        builder.appComponent);

        this.appManagerProvider =
                new com.norterix.orderscramble.di.component.DaggerInputRegisterCodeComponent.AppManagerProvider(
                        builder.appComponent);

        // DoubleCheck asks the presenter factory for an object only on the first get(), which
        // injectActivity() triggers; later injections receive that same presenter.
        this.inputRegisterCodePresenterProvider =
                dagger.internal.DoubleCheck.provider(
                        com.norterix.orderscramble.mvp.presenter.InputRegisterCodePresenterFactory.create(
                                dataSourceProvider,
                                viewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appManagerProvider));
    }

    @Override
    public void inject(InputRegisterCodeActivity activity) {
        injectActivity(activity);
    }

    /**
     * Hands the cached presenter to the base activity's members injector; the activity is returned
     * only for chaining, and inject() discards it.
     */
    private InputRegisterCodeActivity injectActivity(InputRegisterCodeActivity instance) {
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, inputRegisterCodePresenterProvider.get());
        return instance;
    }

    /**
     * Gathers the two required inputs; setters return the builder for chaining, and each build()
     * call makes a separate component with its own cached objects.
     */
    public static final class Builder {
        private InputRegisterCodeModule module;

        private com.jess.arms.di.component.AppComponent appComponent;

        private Builder() {}

        /**
         * Checks the module before the AppComponent, so if neither setter ran, the exception names
         * the module class.
         */
        public InputRegisterCodeActivityInjector build() {
            if (module == null) {
                throw new IllegalStateException(
                        InputRegisterCodeModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(
                        com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerInputRegisterCodeComponent(this);
        }

        /**
         * A null module fails here with a NullPointerException rather than at build(); calling it
         * again replaces the earlier module.
         */
        public Builder inputRegisterCodeModule(InputRegisterCodeModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts one AppComponent method to the Provider interface so it can feed the factories above.
     */
    private static class RepositoryManagerProvider
            implements Provider<com.jess.arms.integration.IRepositoryManager> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Asks the AppComponent on every call and throws a NullPointerException with this message
         * instead of letting a null reach the model or presenter.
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
     * The Application it returns goes to both the model and the presenter factories.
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
     * Feeds only the presenter factory, with the same per-call lookup and null check.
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
     * Last AppComponent adapter; like the others it keeps the component passed in by initialize()
     * and never caches the AppManager.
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
