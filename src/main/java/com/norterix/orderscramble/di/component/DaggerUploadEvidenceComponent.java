/*
 * Builds the object graph for the evidence upload screen and injects two things into
 * UploadEvidenceActivity: its presenter and an RxPermissions. The Builder takes an
 * UploadEvidenceModule and an AppComponent, both required, and initialize() links providers into a
 * chain. Six uncached adapters read shared services from AppComponent, and the module supplies the
 * contract model (wrapping UploadEvidenceModel), the view and the RxPermissions. Model, view,
 * presenter and RxPermissions are each built lazily on first request and then cached, so every
 * inject through one component hands out the same presenter and the same RxPermissions.
 */
package com.norterix.orderscramble.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norterix.orderscramble.di.module.UploadEvidenceModule;
import com.norterix.orderscramble.di.module.UploadEvidenceModule_ProvideModelFactory;
import com.norterix.orderscramble.di.module.UploadEvidenceModule_ProvideRxPermissionsFactory;
import com.norterix.orderscramble.di.module.UploadEvidenceModule_ProvideViewFactory;
import com.norterix.orderscramble.mvp.contract.FinishOrderContract;
import com.norterix.orderscramble.mvp.model.UploadEvidenceModel;
import com.norterix.orderscramble.mvp.model.UploadEvidenceModelFactory;
import com.norterix.orderscramble.mvp.presenter.UploadEvidencePresenter;
import com.norterix.orderscramble.mvp.presenter.UploadEvidencePresenterFactory;
import com.norterix.orderscramble.mvp.ui.activity.UploadEvidenceActivity;
import com.norterix.orderscramble.mvp.ui.activity.UploadEvidencePermissionInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires the UploadEvidenceActivity presenter from the UploadEvidenceModule and AppComponent given to the Builder.
 * The activity also gets an RxPermissions built by the module.
 */
public final class DaggerUploadEvidenceComponent implements UploadEvidenceActivityInjector {
    /**
     * The six AppComponent-backed providers are plain adapters that ask AppComponent again on each
     * get(). The DoubleCheck-wrapped ones keep one instance per component.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<UploadEvidenceModel> uploadEvidenceModelProvider;

    /**
     * Contract-typed model handed to the presenter factory; it is declared as
     * FinishOrderContract.FinishOrderModel.
     */
    private Provider<FinishOrderContract.FinishOrderModel> modelProvider;

    /**
     * Cached view from the module, reused by the presenter.
     */
    private Provider<FinishOrderContract.FinishOrderView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AppManager> appManagerProvider;

    private Provider<UploadEvidencePresenter> presenterProvider;

    /**
     * Cached RxPermissions from the module, delivered to the activity separately from the
     * presenter.
     */
    private Provider<RxPermissions> rxPermissionsProvider;

    /**
     * Private, so an instance is only made by Builder.build() after both inputs are present.
     */
    private DaggerUploadEvidenceComponent(Builder builder) {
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
        // The adapters only store the AppComponent; none of its methods is called until a get().
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // One model per component: the contract model below always wraps this instance.
        this.uploadEvidenceModelProvider = DoubleCheck.provider(UploadEvidenceModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        this.modelProvider = DoubleCheck.provider(UploadEvidenceModule_ProvideModelFactory.create(builder.module, uploadEvidenceModelProvider));
        // The view factory needs only the module, so its one ordering rule is to come before the
        // presenter line.
        this.viewProvider = DoubleCheck.provider(UploadEvidenceModule_ProvideViewFactory.create(builder.module));
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        // One presenter per component, built on the first inject.
        this.presenterProvider = DoubleCheck.provider(UploadEvidencePresenterFactory.create(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
        // Depends on nothing but the module, so it can be assigned last; the presenter does not
        // receive it.
        this.rxPermissionsProvider = DoubleCheck.provider(UploadEvidenceModule_ProvideRxPermissionsFactory.create(builder.module));
    }

    @Override
    public void inject(UploadEvidenceActivity activity) {
        // The first presenterProvider.get() builds the model, view and presenter in one chain. An
        // exception there, such as a null from AppComponent, stops inject() before the next line
        // runs.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
        // Runs only after the presenter has been set. The RxPermissions is created on the first
        // call and then reused for later activities injected through this component.
        UploadEvidencePermissionInjector.inject(activity, rxPermissionsProvider.get());
    }

    public static final class Builder {
        /**
         * Both fields stay null until their setters run; build() checks each.
         */
        private UploadEvidenceModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException if either input was never supplied.
         */
        public UploadEvidenceActivityInjector build() {
            if (module == null) {
                throw new IllegalStateException(UploadEvidenceModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerUploadEvidenceComponent(this);
        }

        public Builder uploadEvidenceModule(UploadEvidenceModule module) {
            // checkNotNull throws NullPointerException immediately, so a null module fails in this
            // setter rather than in build().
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
     * the AppComponent method they call.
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
