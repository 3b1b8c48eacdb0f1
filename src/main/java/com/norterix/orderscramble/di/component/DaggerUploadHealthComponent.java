/*
 * Assembles the UploadHealthActivity graph from an UploadHealthModule and a parent AppComponent,
 * then injects both a presenter and an RxPermissions object into the activity. The Builder
 * validates the two inputs, and initialize wires the AppComponent bridges first, then the model,
 * then the module's model, view and RxPermissions providers around the presenter. The model,
 * module outputs and presenter are cached per component by DoubleCheck, so repeated inject calls
 * share one presenter and one RxPermissions. The bridge providers query the AppComponent again on
 * each get and throw on a null result.
 */
package com.norterix.orderscramble.di.component;

import android.app.Application;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norterix.orderscramble.di.module.UploadHealthModule;
import com.norterix.orderscramble.di.module.UploadHealthModule_ProvideModelFactory;
import com.norterix.orderscramble.di.module.UploadHealthModule_ProvideRxPermissionsFactory;
import com.norterix.orderscramble.di.module.UploadHealthModule_ProvideViewFactory;
import com.norterix.orderscramble.mvp.contract.UploadHealthContract;
import com.norterix.orderscramble.mvp.model.UploadHealthModel;
import com.norterix.orderscramble.mvp.model.UploadHealthModelFactory;
import com.norterix.orderscramble.mvp.presenter.UploadHealthPresenter;
import com.norterix.orderscramble.mvp.presenter.UploadHealthPresenterFactory;
import com.norterix.orderscramble.mvp.ui.activity.UploadHealthActivity;
import com.norterix.orderscramble.mvp.ui.activity.UploadHealthPermissionInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerUploadHealthComponent implements UploadHealthActivityInjector {
  /**
   * Repository manager, Gson and Application bridges delegate to the parent AppComponent each time
   * and hold no value of their own.
   */
  private Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Cached UploadHealthModel built from the repository manager, Gson and Application providers;
   * its only consumer is uploadHealthServiceProvider.
   */
  private Provider<UploadHealthModel> uploadHealthModelProvider;

  /**
   * Cached output of the module's model factory, which is given the module and the cached model;
   * it is fed to the presenter factory.
   */
  private Provider<UploadHealthContract.UploadHealthModel2> uploadHealthServiceProvider;

  /**
   * Cached view built from the module alone and passed to the presenter factory.
   */
  private Provider<UploadHealthContract.UploadHealthView> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Presenter shared by every inject call on this component; built lazily on the first get().
   */
  private Provider<UploadHealthPresenter> uploadHealthPresenterProvider;

  /**
   * Cached RxPermissions built from the module only. It is injected into the activity separately,
   * after the presenter.
   */
  private Provider<RxPermissions> rxPermissionsProvider;

  /**
   * Reached only through Builder.build, after both inputs have been checked for null.
   */
  private DaggerUploadHealthComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Factories receive the current value of each field, so a provider must be assigned before any
   * line that passes it on; otherwise the factory would hold null.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider =
        new GsonProvider(builder.appComponent);
    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);
    // DoubleCheck builds the model on the first get() and returns that same object afterwards,
    // locking so concurrent first calls still create only one.
    this.uploadHealthModelProvider =
        DoubleCheck
            .provider(
                UploadHealthModelFactory.create(
                    repositoryManagerProvider, gsonProvider, applicationProvider));
    this.uploadHealthServiceProvider =
        DoubleCheck
            .provider(
                UploadHealthModule_ProvideModelFactory.create(
                    builder.uploadHealthModule, uploadHealthModelProvider));
    this.viewProvider =
        DoubleCheck
            .provider(
                UploadHealthModule_ProvideViewFactory.create(
                    builder.uploadHealthModule));
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider =
        new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider =
        new AppManagerProvider(builder.appComponent);
    // Six providers go to the presenter factory; Gson and the repository manager reach it only
    // through the model chain.
    this.uploadHealthPresenterProvider =
        DoubleCheck
            .provider(
                UploadHealthPresenterFactory.create(
                    uploadHealthServiceProvider,
                    viewProvider,
                    rxErrorHandlerProvider,
                    applicationProvider,
                    imageLoaderProvider,
                    appManagerProvider));
    // Wired last because no other provider here depends on it; the presenter factory does not
    // receive it.
    this.rxPermissionsProvider =
        DoubleCheck
            .provider(
                UploadHealthModule_ProvideRxPermissionsFactory.create(
                    builder.uploadHealthModule));
  }

  @Override
  public void inject(UploadHealthActivity activity) {
    // Delegates to the helper and ignores its return value; the activity passed in is changed in
    // place.
    injectUploadHealthActivity(activity);
  }

  private UploadHealthActivity injectUploadHealthActivity(UploadHealthActivity instance) {
    // The presenter is set first; the first call builds and caches it for every later inject on
    // this component.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, uploadHealthPresenterProvider.get());
    // Second injection step. If getting RxPermissions or this injector throws, the presenter has
    // already been set on the activity.
    UploadHealthPermissionInjector.inject(instance, rxPermissionsProvider.get());
    return instance;
  }

  /**
   * Bridges to the parent component's appManager() method and turns a null result into an immediate
   * NullPointerException.
   */
  private static class AppManagerProvider implements Provider {
    /**
     * Parent component read on each provide(); nothing is cached in this bridge.
     */
    private final com.jess.arms.di.component.AppComponent appComponent;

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
   * Bridge for the image loader, used only by the presenter factory.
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
      // A null from imageLoader() becomes a NullPointerException carrying this message instead of
      // a null dependency.
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Bridge for the error handler, used only by the presenter factory.
   */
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

  /**
   * Bridge for Application, shared by the model and presenter factories.
   */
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

  /**
   * Bridge for Gson, used only by the model factory.
   */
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

  /**
   * Bridge for the repository manager, used only by the model factory.
   */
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

  /**
   * Holds the module and the AppComponent until build. Each setter returns the same Builder for
   * chaining, and calling it again overwrites the earlier value.
   */
  public static final class Builder {
    private UploadHealthModule uploadHealthModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module is checked first. With neither input set, the exception names UploadHealthModule,
     * and the AppComponent check is never reached.
     */
    public UploadHealthActivityInjector build() {
      if (uploadHealthModule == null) {
        throw new IllegalStateException(UploadHealthModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      // Every build yields an independent component, each with its own cached presenter and
      // RxPermissions.
      return new DaggerUploadHealthComponent(this);
    }

    public Builder uploadHealthModule(UploadHealthModule uploadHealthModule) {
      // Null fails here at once with NullPointerException rather than later in build.
      this.uploadHealthModule = Preconditions.checkNotNull(uploadHealthModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      // Same immediate null rejection for the parent component, which every bridge provider
      // depends on.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
