/*
 * Assembles the objects a FullScreenMapActivity needs and injects its presenter. Callers give the
 * Builder a FullScreenMapModule and an AppComponent, then call build(), which throws if either is
 * missing and otherwise runs initialize() once. That method links providers so that data flows
 * from AppComponent services into a memoized FullScreenMapModel. The module turns the model into
 * FullScreenMapModel2 and supplies the view, and FullScreenMapPresenterFactory joins these with
 * the error handler, image loader and app manager. Actual construction waits until the first
 * inject() call and then stays cached for this component.
 */
package com.norterix.orderscramble.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.norterix.orderscramble.di.module.FullScreenMapModule;
import com.norterix.orderscramble.di.module.FullScreenMapModule_ProvideModelFactory;
import com.norterix.orderscramble.di.module.FullScreenMapModule_ProvideViewFactory;
import com.norterix.orderscramble.mvp.contract.FullScreenMapContract;
import com.norterix.orderscramble.mvp.model.FullScreenMapModel;
import com.norterix.orderscramble.mvp.model.FullScreenMapModelFactory;
import com.norterix.orderscramble.mvp.presenter.FullScreenMapPresenter;
import com.norterix.orderscramble.mvp.presenter.FullScreenMapPresenterFactory;
import com.norterix.orderscramble.mvp.ui.activity.FullScreenMapActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires the FullScreenMapActivity presenter from the FullScreenMapModule and AppComponent given to the Builder.
 */
public final class DaggerFullScreenMapComponent implements FullScreenMapActivityInjector {
    /**
     * Read only by FullScreenMapModelFactory and not memoized, unlike the model and presenter
     * providers.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * Memoized concrete model that modelProvider adapts.
     */
    private Provider<FullScreenMapModel> fullScreenMapModelProvider;

    /**
     * Contract-typed model the presenter receives; the module builds it from
     * fullScreenMapModelProvider.
     */
    private Provider<FullScreenMapContract.FullScreenMapModel2> modelProvider;

    /**
     * Memoized view from the module, used only by the presenter factory.
     */
    private Provider<FullScreenMapContract.FullScreenMapContractView> viewProvider;

    /**
     * This provider and the next two query AppComponent on each get() and reach only the
     * presenter.
     */
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Memoized presenter; inject() reads this provider alone.
     */
    private Provider<FullScreenMapPresenter> presenterProvider;

    /**
     * Private, so construction always goes through Builder.build() and its checks.
     */
    private DaggerFullScreenMapComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Hands out a new Builder each time, with neither input set.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory keeps the providers it is given, so a provider is assigned before the line
     * that passes it on.
     */
    private void initialize(final Builder builder) {
        // The adapters keep only the AppComponent reference, so no AppComponent method runs until
        // a get() call.
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // One model per component: the contract model below always wraps this instance.
        this.fullScreenMapModelProvider = DoubleCheck.provider(FullScreenMapModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        // The module's provideModel call receives the memoized model, and this wrapper is memoized
        // as well, giving one instance of each per component.
        this.modelProvider = DoubleCheck.provider(FullScreenMapModule_ProvideModelFactory.create(builder.module, fullScreenMapModelProvider));
        // The view needs nothing but the module, so no provider above must precede it.
        this.viewProvider = DoubleCheck.provider(FullScreenMapModule_ProvideViewFactory.create(builder.module));
        // Unscoped; because the presenter is memoized, these three are read once per component in
        // practice.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        // One presenter per component, built on the first inject.
        this.presenterProvider = DoubleCheck.provider(FullScreenMapPresenterFactory.create(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    @Override
    public void inject(FullScreenMapActivity activity) {
        // The first call constructs presenter, model and view and performs the AppComponent
        // lookups. A null lookup result throws NullPointerException here rather than in build().
        // Subsequent calls, for any activity, set that same presenter.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
    }

    /**
     * Keeps the module and AppComponent until build(); both start null.
     */
    public static final class Builder {
        private FullScreenMapModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException if either input was never supplied.
         */
        public FullScreenMapActivityInjector build() {
            // The module check runs first, so if both are missing the error names
            // FullScreenMapModule.
            if (module == null) {
                throw new IllegalStateException(FullScreenMapModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // The Builder is only read while initialize() runs; later changes to it do not reach
            // this component.
            return new DaggerFullScreenMapComponent(this);
        }

        /**
         * A null argument fails immediately with NullPointerException; repeat calls replace the
         * stored module, and it returns this for chaining.
         */
        public Builder fullScreenMapModule(FullScreenMapModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Same null rule; this AppComponent backs all six pass-through providers.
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
            // The message is only used when repositoryManager() returned null.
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
     * The one applicationProvider feeds both the model factory and the presenter factory.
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
     * Pass-through for the error handler, consumed only by the presenter factory.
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
     * Pass-through for the image loader, consumed only by the presenter factory.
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
     * Pass-through for the app manager, consumed only by the presenter factory.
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
