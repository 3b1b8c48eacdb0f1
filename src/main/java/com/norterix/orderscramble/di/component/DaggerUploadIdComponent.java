/*
 * Builds the object graph for the ID upload screen and injects a presenter and an RxPermissions
 * into UploadIdActivity. The Builder takes an UploadIdModule and an AppComponent, both required,
 * and initialize() links providers into a chain. Six adapters read the repository manager, Gson,
 * application, error handler, image loader and app manager from AppComponent on every request. The
 * module supplies the contract model (wrapping UploadIdModel), the view and the RxPermissions.
 * These and the presenter are created on first use and cached, so every inject through one
 * component shares them.
 */
package com.norterix.orderscramble.di.component;

import android.app.Application;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norterix.orderscramble.di.module.UploadIdModule;
import com.norterix.orderscramble.di.module.UploadIdModule_ProvideModelFactory;
import com.norterix.orderscramble.di.module.UploadIdModule_ProvideRxPermissionsFactory;
import com.norterix.orderscramble.di.module.UploadIdModule_ProvideViewFactory;
import com.norterix.orderscramble.mvp.contract.ReviewSubsetContract;
import com.norterix.orderscramble.mvp.model.UploadIdModel;
import com.norterix.orderscramble.mvp.model.UploadIdModelFactory;
import com.norterix.orderscramble.mvp.presenter.UploadIdPresenter;
import com.norterix.orderscramble.mvp.presenter.UploadIdPresenterFactory;
import com.norterix.orderscramble.mvp.ui.activity.UploadIdActivity;
import com.norterix.orderscramble.mvp.ui.activity.UploadIdPermissionInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerUploadIdComponent implements UploadIdActivityInjector {
  /**
   * Fields use fully qualified names for AppComponent types. The DoubleCheck-wrapped ones (model,
   * service, view, presenter, permissions) each hold one instance for the component's life.
   */
  private Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<UploadIdModel> uploadIdModelProvider;

  /**
   * Contract-typed model, declared as ReviewSubsetContract.ReviewSubsetModel, that the presenter
   * factory receives in place of uploadIdModelProvider.
   */
  private Provider<ReviewSubsetContract.ReviewSubsetModel> uploadIdServiceProvider;

  private Provider<ReviewSubsetContract.ReviewSubsetView> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  private Provider<UploadIdPresenter> uploadIdPresenterProvider;

  private Provider<RxPermissions> rxPermissionsProvider;

  /**
   * Private, so an instance is made only by Builder.build() once both inputs have been checked.
   */
  private DaggerUploadIdComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory keeps the providers passed to it, so every field must be assigned before the line
   * that passes it on. For example, uploadIdServiceProvider needs uploadIdModelProvider, and the
   * presenter needs the service, the view and four adapters.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider =
        new GsonProvider(builder.appComponent);
    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);
    // One UploadIdModel per component, built from the repository manager, Gson and application
    // adapters on its first get().
    this.uploadIdModelProvider =
        DoubleCheck
            .provider(
                UploadIdModelFactory.create(
                    repositoryManagerProvider, gsonProvider, applicationProvider));
    // Passes the module together with the cached UploadIdModel, so the contract model always wraps
    // that single instance.
    this.uploadIdServiceProvider =
        DoubleCheck
            .provider(
                UploadIdModule_ProvideModelFactory.create(
                    builder.uploadIdModule, uploadIdModelProvider));
    // Needs only the module, so it must simply precede the presenter.
    this.viewProvider =
        DoubleCheck
            .provider(
                UploadIdModule_ProvideViewFactory.create(
                    builder.uploadIdModule));
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider =
        new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider =
        new AppManagerProvider(builder.appComponent);
    // Created lazily, on the first inject, and reused by any later inject through this component.
    this.uploadIdPresenterProvider =
        DoubleCheck
            .provider(
                UploadIdPresenterFactory.create(
                    uploadIdServiceProvider,
                    viewProvider,
                    rxErrorHandlerProvider,
                    applicationProvider,
                    imageLoaderProvider,
                    appManagerProvider));
    // Depends only on the module, so it can come last; the presenter is not given it.
    this.rxPermissionsProvider =
        DoubleCheck
            .provider(
                UploadIdModule_ProvideRxPermissionsFactory.create(
                    builder.uploadIdModule));
  }

  @Override
  public void inject(UploadIdActivity activity) {
    // Delegates to injectUploadIdActivity and discards the instance it returns.
    injectUploadIdActivity(activity);
  }

  private UploadIdActivity injectUploadIdActivity(UploadIdActivity instance) {
    // The first get() runs the whole lazy chain. If that throws, for instance on a null from
    // AppComponent, the activity gets no presenter and the permissions line is never reached.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, uploadIdPresenterProvider.get());
    // The RxPermissions is created on the first call and reused afterwards.
    UploadIdPermissionInjector.inject(instance, rxPermissionsProvider.get());
    return instance;
  }

  /**
   * Bridges to the parent component's appManager() method and turns a null result into an immediate
   * NullPointerException.
   */
  private static class AppManagerProvider implements Provider {
    private final com.jess.arms.di.component.AppComponent appComponent;

    /**
     * Raw Provider: get() returns Object and forwards to the typed provide(). The typed fields
     * accept this class by unchecked conversion, so readers of those fields still receive the
     * AppComponent value.
     */
    @Override
    public Object get() {
      return provide();
    }

    AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public com.jess.arms.integration.AppManager provide() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same shape as AppManagerProvider; this adapter and the ones below differ only in the
   * AppComponent method they call.
   */
  private static class ImageLoaderProvider implements Provider {
    private final com.jess.arms.di.component.AppComponent appComponent;

    @Override
    public Object get() {
      return provide();
    }

    ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public com.jess.arms.http.imageloader.ImageLoader provide() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider {
    private final com.jess.arms.di.component.AppComponent appComponent;

    @Override
    public Object get() {
      return provide();
    }

    RxErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public RxErrorHandler provide() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider {
    private final com.jess.arms.di.component.AppComponent appComponent;

    @Override
    public Object get() {
      return provide();
    }

    ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public Application provide() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider {
    private final com.jess.arms.di.component.AppComponent appComponent;

    @Override
    public Object get() {
      return provide();
    }

    GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public com.google.gson.Gson provide() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements Provider {
    private final com.jess.arms.di.component.AppComponent appComponent;

    @Override
    public Object get() {
      return provide();
    }

    RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public com.jess.arms.integration.IRepositoryManager provide() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    /**
     * Both fields stay null until their setters run; build() rejects a missing one with
     * IllegalStateException.
     */
    private UploadIdModule uploadIdModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {
    }

    public UploadIdActivityInjector build() {
      if (uploadIdModule == null) {
        throw new IllegalStateException(UploadIdModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUploadIdComponent(this);
    }

    public Builder uploadIdModule(UploadIdModule uploadIdModule) {
      // checkNotNull throws NullPointerException at once, so a null argument fails here rather
      // than in build().
      this.uploadIdModule = Preconditions.checkNotNull(uploadIdModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
