/*
 * Builds the object graph for the shift detail screen and puts its presenter into
 * ShiftDetailActivity. The Builder collects a ShiftDetailModule and an AppComponent, both
 * required, and build() passes them to initialize(). initialize() links providers into a chain:
 * six small adapters read the repository manager, Gson, application, error handler, image loader
 * and app manager from AppComponent. The module supplies the contract model, which wraps
 * ShiftDetailModel, and the view, and the presenter factory takes all of these. Nothing is created
 * until inject() asks for the presenter, and later injects through the same component receive that
 * same cached presenter.
 */
package com.norterix.orderscramble.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.norterix.orderscramble.di.module.ShiftDetailModule;
import com.norterix.orderscramble.di.module.ShiftDetailModule_ProvideModelFactory;
import com.norterix.orderscramble.di.module.ShiftDetailModule_ProvideViewFactory;
import com.norterix.orderscramble.mvp.contract.OrderDetailContract;
import com.norterix.orderscramble.mvp.model.ShiftDetailModel;
import com.norterix.orderscramble.mvp.model.ShiftDetailModelFactory;
import com.norterix.orderscramble.mvp.presenter.ShiftDetailPresenter;
import com.norterix.orderscramble.mvp.presenter.ShiftDetailPresenterFactory;
import com.norterix.orderscramble.mvp.ui.activity.ShiftDetailActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires the ShiftDetailActivity presenter from the ShiftDetailModule and AppComponent given to the Builder.
 */
public final class DaggerShiftDetailComponent implements ShiftDetailActivityInjector {
    /**
     * The six AppComponent-backed providers are plain adapters with no caching. Only the
     * DoubleCheck-wrapped fields (the two models, the view and the presenter) hold a single
     * instance for the life of this component.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<ShiftDetailModel> shiftDetailModelProvider;

    /**
     * Contract-typed model that the presenter factory receives; shiftDetailModelProvider is
     * reached only through it.
     */
    private Provider<OrderDetailContract.OrderDetailModel> modelProvider;

    /**
     * Cached view from the module, so the presenter and any later consumer of this provider get
     * the same object.
     */
    private Provider<OrderDetailContract.OrderDetailView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    private Provider<ShiftDetailPresenter> presenterProvider;

    /**
     * Private, so an instance exists only after Builder.build() has checked both inputs.
     */
    private DaggerShiftDetailComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory keeps the providers it is given, so a provider is assigned before the line
     * that passes it on.
     */
    private void initialize(final Builder builder) {
        // The adapters only keep the AppComponent reference; no AppComponent method runs until a
        // get() is made.
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // One model per component: the contract model below always wraps this instance.
        this.shiftDetailModelProvider = DoubleCheck.provider(ShiftDetailModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        this.modelProvider = DoubleCheck.provider(ShiftDetailModule_ProvideModelFactory.create(builder.module, shiftDetailModelProvider));
        // The view factory depends only on the module, so its place here only has to come before
        // the presenter line.
        this.viewProvider = DoubleCheck.provider(ShiftDetailModule_ProvideViewFactory.create(builder.module));
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        // One presenter per component, built on the first inject.
        this.presenterProvider = DoubleCheck.provider(ShiftDetailPresenterFactory.create(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    @Override
    public void inject(ShiftDetailActivity activity) {
        // The first call to presenterProvider.get() sets off the whole lazy chain that builds the
        // model, the view and the presenter. Any exception there, such as a null from
        // AppComponent, surfaces here and the activity is left without a presenter.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
    }

    public static final class Builder {
        /**
         * Both fields stay null until their setter runs; build() checks each one.
         */
        private ShiftDetailModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException if either input was never supplied.
         */
        public ShiftDetailActivityInjector build() {
            if (module == null) {
                throw new IllegalStateException(ShiftDetailModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerShiftDetailComponent(this);
        }

        public Builder shiftDetailModule(ShiftDetailModule module) {
            // checkNotNull throws NullPointerException at once, so a null module fails in this
            // setter rather than later in build().
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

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
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same shape as RepositoryManagerProvider; this adapter and the ones after it differ only in
     * which AppComponent method they call.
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
