/*
 * Produces the presenter for a PasswordActivity. Callers use builder() to supply a PasswordModule
 * and an AppComponent. build() rejects a missing one and then runs initialize, which only links
 * providers together. AppComponent values come through bridge classes that null-check each result.
 * The model, contract model, view and presenter are created lazily and memoized with DoubleCheck.
 * inject pulls the presenter from the top of that chain and places it on the activity through the
 * base-activity helper.
 */
package com.norterix.orderscramble.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.http.imageloader.ImageLoader;
import com.norterix.orderscramble.di.module.PasswordModule;
import com.norterix.orderscramble.di.module.PasswordViewFactory;
import com.norterix.orderscramble.mvp.contract.PasswordContract;
import com.norterix.orderscramble.mvp.model.PasswordModel;
import com.norterix.orderscramble.mvp.model.PasswordModelFactory;
import com.norterix.orderscramble.mvp.presenter.PasswordPresenter;
import com.norterix.orderscramble.mvp.presenter.PasswordPresenterFactory;
import com.norterix.orderscramble.mvp.ui.activity.PasswordActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires the PasswordActivity presenter from a PasswordModule and the app-level component AppComponent.
 */
public final class DaggerPasswordComponent implements PasswordActivityInjector {
    /**
     * Used only to build the model.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    /**
     * Given to both the model factory and the presenter factory.
     */
    private Provider<Application> applicationProvider;

    /**
     * Memoized; built from the repository-manager, Gson and Application bridges when first needed.
     */
    private Provider<PasswordModel> passwordModelProvider;

    /**
     * The model as the contract interface, from the module's provide-model factory over
     * passwordModelProvider, and memoized as well.
     */
    private Provider<PasswordContract.PasswordContractModel> passwordContractModelProvider;

    /**
     * Built from the builder's PasswordModule alone, memoized.
     */
    private Provider<PasswordContract.PasswordContractView> passwordContractViewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<com.jess.arms.integration.AppManager> appManagerProvider;

    /**
     * The single provider read after wiring, by injectPasswordActivity.
     */
    private Provider<PasswordPresenter> passwordPresenterProvider;

    /**
     * Only build() calls this, after confirming both inputs. The builder is read once and not
     * retained.
     */
    private DaggerPasswordComponent(PasswordComponentBuilder builder) {

        initialize(builder);

    }

    /**
     * Returns a new, empty builder each time.
     */
    public static PasswordComponentBuilder builder() {

        return new PasswordComponentBuilder();

    }


    /**
     * Each create call receives the current field values, so providers must be assigned before the
     * lines that take them. Otherwise a factory would hold null.
     */
    private void initialize(final PasswordComponentBuilder builder) {


        // These bridges do not cache; AppComponent is asked again on every get().
        this.repositoryManagerProvider = new PasswordRepositoryManagerProvider(builder.appComponent);

        this.gsonProvider = new PasswordGsonProvider(builder.appComponent);

        this.applicationProvider = new PasswordApplicationProvider(builder.appComponent);

        // DoubleCheck wraps the factory without calling it; the model is created on the first
        // get().
        this.passwordModelProvider = DoubleCheck.provider(PasswordModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));

        // Relies on passwordModelProvider being set just above.
        this.passwordContractModelProvider = DoubleCheck.provider(com.norterix.orderscramble.di.module.PasswordModule_ProvideModelFactory.create(builder.passwordModule, passwordModelProvider));

        this.passwordContractViewProvider = DoubleCheck.provider(PasswordViewFactory.create(builder.passwordModule));

        this.rxErrorHandlerProvider = new PasswordRxErrorHandlerProvider(builder.appComponent);

        this.imageLoaderProvider = new PasswordImageLoaderProvider(builder.appComponent);

        this.appManagerProvider = new PasswordAppManagerProvider(builder.appComponent);

        // Set last since it takes six earlier providers. For example, the first inject builds the
        // model, then the contract model, the view and the presenter. A later inject on the same
        // component reuses the cached presenter.
        this.passwordPresenterProvider = DoubleCheck.provider(PasswordPresenterFactory.create(passwordContractModelProvider, passwordContractViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));

    }

    @Override
    public void inject(PasswordActivity activity) {

        // The same component injects one shared presenter into every activity passed here.
        injectPasswordActivity(activity);

    }


    /**
     * Sets the presenter on the activity through BaseActivity_MembersInjector.injectMPresenter, returning the same
     * instance.
     */
    private PasswordActivity injectPasswordActivity(PasswordActivity instance) {

        // If any AppComponent method returns null, get() throws before the presenter is assigned.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, passwordPresenterProvider.get());

        return instance;

    }

    /**
     * Mutable holder for the module and AppComponent; later setter calls overwrite earlier ones.
     */
    public static final class PasswordComponentBuilder {
        private PasswordModule passwordModule;

        private AppComponent appComponent;

        private PasswordComponentBuilder() {
        }

        /**
         * Reports a missing module before a missing AppComponent. Calling this twice yields two
         * independent components.
         */
        public PasswordActivityInjector build() {
            if (passwordModule == null) {
                throw new IllegalStateException(PasswordModule.class.getCanonicalName() + " must be set");
            }

            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new DaggerPasswordComponent(this);
        }

        public PasswordComponentBuilder passwordModule(PasswordModule passwordModule) {
            // A null argument throws NullPointerException immediately.
            this.passwordModule = Preconditions.checkNotNull(passwordModule);

            return this;
        }

        public PasswordComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);

            return this;
        }

    }

    /**
     * Bridge for appManager(), read only by the presenter factory.
     */
    private static class PasswordAppManagerProvider implements Provider {
        private final AppComponent appComponent;

        @Override
        public Object get() {
            return provideAppManager();
        }

        PasswordAppManagerProvider(AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        public com.jess.arms.integration.AppManager provideAppManager() {

            return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");

        }
    }

    /**
     * Bridge for imageLoader(); it holds only the AppComponent reference.
     */
    private static class PasswordImageLoaderProvider implements Provider {
        private final AppComponent appComponent;

        @Override
        public Object get() {
            return provideImageLoader();
        }

        PasswordImageLoaderProvider(AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        public ImageLoader provideImageLoader() {

            return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");

        }
    }

    /**
     * Bridge for rxErrorHandler(); a null result throws on the get() that requested it.
     */
    private static class PasswordRxErrorHandlerProvider implements Provider {
        private final AppComponent appComponent;

        @Override
        public Object get() {
            return provideRxErrorHandler();
        }

        PasswordRxErrorHandlerProvider(AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        public RxErrorHandler provideRxErrorHandler() {

            return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");

        }
    }

    /**
     * Bridge for application(); the same instance feeds both the model and presenter factories.
     */
    private static class PasswordApplicationProvider implements Provider {
        private final AppComponent appComponent;

        @Override
        public Object get() {
            return provideApplication();
        }

        PasswordApplicationProvider(AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        public Application provideApplication() {

            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");

        }
    }

    /**
     * Bridge for gson(), needed only when the model is created.
     */
    private static class PasswordGsonProvider implements Provider {
        private final AppComponent appComponent;

        @Override
        public Object get() {
            return provideGson();
        }

        PasswordGsonProvider(AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        public Gson provideGson() {

            return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");

        }
    }

    /**
     * Bridge for repositoryManager(), likewise used only by the model factory.
     */
    private static class PasswordRepositoryManagerProvider implements Provider {
        private final AppComponent appComponent;

        @Override
        public Object get() {
            return provideRepositoryManager();
        }

        PasswordRepositoryManagerProvider(AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        public IRepositoryManager provideRepositoryManager() {

            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");

        }
    }
}
