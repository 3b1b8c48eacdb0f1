/*
 * Builds the objects behind one ForgetPasswordActivity and sets its presenter. The Builder must
 * receive a ForgetPasswordModule and an AppComponent before build(), which checks both and runs
 * initialize() once. initialize() links providers in dependency order. Pass-through providers read
 * the repository manager, Gson, Application, error handler, image loader and app manager from
 * AppComponent on demand. A memoized ForgetPasswordModel is adapted by the module to
 * ForgetPasswordModel2, and the module also yields the view. The presenter factory takes model,
 * view and the remaining services. inject() is the only entry point that triggers construction,
 * and it does so lazily on its first call.
 */
package com.norterix.orderscramble.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.norterix.orderscramble.di.module.ForgetPasswordModule;
import com.norterix.orderscramble.di.module.ForgetPasswordModule_ProvideModelFactory;
import com.norterix.orderscramble.di.module.ForgetPasswordModule_ProvideViewFactory;
import com.norterix.orderscramble.mvp.contract.ForgetPasswordContract;
import com.norterix.orderscramble.mvp.model.ForgetPasswordModel;
import com.norterix.orderscramble.mvp.model.ForgetPasswordModelFactory;
import com.norterix.orderscramble.mvp.presenter.ForgetPasswordPresenter;
import com.norterix.orderscramble.mvp.presenter.ForgetPasswordPresenterFactory;
import com.norterix.orderscramble.mvp.ui.activity.ForgetPasswordActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires the ForgetPasswordActivity presenter from the ForgetPasswordModule and AppComponent given to the Builder.
 */
public final class DaggerForgetPasswordComponent implements ForgetPasswordActivityInjector {
    /**
     * Used only by ForgetPasswordModelFactory; unscoped, so each model construction would query
     * AppComponent.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * Memoized concrete model; modelProvider wraps exactly this instance.
     */
    private Provider<ForgetPasswordModel> forgetPasswordModelProvider;

    /**
     * Contract-typed model that the presenter factory receives, obtained from the module.
     */
    private Provider<ForgetPasswordContract.ForgetPasswordModel2> modelProvider;

    /**
     * Memoized view supplied by the module, passed only to the presenter.
     */
    private Provider<ForgetPasswordContract.ForgetPasswordContractView> viewProvider;

    /**
     * Unscoped like the image loader and app manager providers below, and consumed only by the
     * presenter factory.
     */
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Memoized presenter, the only provider inject() calls.
     */
    private Provider<ForgetPasswordPresenter> presenterProvider;

    /**
     * Private: instances exist only through Builder.build(), after its null checks.
     */
    private DaggerForgetPasswordComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Each call yields a new Builder with both inputs unset.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory keeps the providers it is given, so a provider is assigned before the line
     * that passes it on.
     */
    private void initialize(final Builder builder) {
        // Storing the AppComponent reference is all these constructors do; lookups wait for get().
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // One model per component: the contract model below always wraps this instance.
        this.forgetPasswordModelProvider = DoubleCheck.provider(ForgetPasswordModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        // The module's provideModel call receives the memoized model, and the result is memoized
        // again, so both providers hand out one instance each per component.
        this.modelProvider = DoubleCheck.provider(ForgetPasswordModule_ProvideModelFactory.create(builder.module, forgetPasswordModelProvider));
        // Depends on the module only, so its position among the AppComponent providers does not
        // matter.
        this.viewProvider = DoubleCheck.provider(ForgetPasswordModule_ProvideViewFactory.create(builder.module));
        // These three feed only the presenter and stay unscoped; with the presenter memoized they
        // are read once per component.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        // One presenter per component, built on the first inject.
        this.presenterProvider = DoubleCheck.provider(ForgetPasswordPresenterFactory.create(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    @Override
    public void inject(ForgetPasswordActivity activity) {
        // A first call builds the presenter, its model and view, and queries AppComponent. A null
        // answer there surfaces as NullPointerException from this call. Every later call, for any
        // activity, receives the same presenter.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
    }

    /**
     * Holds the two inputs until build(); each stays null until its setter is called.
     */
    public static final class Builder {
        private ForgetPasswordModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException if either input was never supplied.
         */
        public ForgetPasswordActivityInjector build() {
            // Checked before appComponent, so when both are unset the message names
            // ForgetPasswordModule.
            if (module == null) {
                throw new IllegalStateException(ForgetPasswordModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // initialize() copies the Builder's values into providers, so later edits to the
            // Builder leave this component unchanged.
            return new DaggerForgetPasswordComponent(this);
        }

        /**
         * Throws NullPointerException on null immediately; calling it again overwrites the module,
         * and it returns this for chaining.
         */
        public Builder forgetPasswordModule(ForgetPasswordModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * The same null rule applies; this AppComponent backs all six pass-through providers.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Asks AppComponent again on every get(); a null answer throws.
     */
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            // The message text appears only if repositoryManager() returns null.
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Pass-through for Gson, which only the model factory consumes.
     */
    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent appComponent;

        GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Application reaches both the model factory and the presenter factory through the single
     * applicationProvider field.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Pass-through for the error handler, handed only to the presenter.
     */
    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Pass-through for the image loader, handed only to the presenter.
     */
    private static class ImageLoaderProvider implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Pass-through for the app manager, handed only to the presenter.
     */
    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
