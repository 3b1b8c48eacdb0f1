package com.norterix.orderscramble.di.component;

import android.app.Application;

import com.norterix.orderscramble.di.module.AccountModule;
import com.norterix.orderscramble.di.module.AccountModule_ProvideModelFactory;
import com.norterix.orderscramble.di.module.AccountModule_ProvideViewFactory;
import com.norterix.orderscramble.mvp.contract.AccountContract;
import com.norterix.orderscramble.mvp.model.AccountModel;
import com.norterix.orderscramble.mvp.model.AccountModelFactory;
import com.norterix.orderscramble.mvp.presenter.AccountPresenter;
import com.norterix.orderscramble.mvp.presenter.AccountPresenterFactory;
import com.norterix.orderscramble.mvp.ui.activity.AccountActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires one AccountActivity graph; unlike the upload components it provides no RxPermissions.
 */
public final class AccountComponent implements AccountActivityInjector {
  private Provider<com.jess.arms.b.g> repositoryManagerProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<AccountModel> accountModelProvider;

  private Provider<AccountContract.AccountModel2> accountServiceProvider;

  private Provider<AccountContract.AccountView> accountDataSourceProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<com.jess.arms.http.imageloader.c> imageLoaderProvider;

  private Provider<com.jess.arms.b.c> appManagerProvider;

  private Provider<AccountPresenter> accountPresenterProvider;

  private AccountComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must be assigned before any factory that takes it as an argument,
   * or that factory would capture null.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider =
        new GsonProvider(builder.appComponent);
    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);
    // DoubleCheck makes this model a per-component singleton, so the service and presenter share
    // one instance.
    this.accountModelProvider =
        DoubleCheck
            .provider(
                AccountModelFactory.create(
                    repositoryManagerProvider, gsonProvider, applicationProvider));
    this.accountServiceProvider =
        DoubleCheck
            .provider(
                AccountModule_ProvideModelFactory.create(
                    builder.accountModule, accountModelProvider));
    this.accountDataSourceProvider =
        DoubleCheck
            .provider(
                AccountModule_ProvideViewFactory.create(
                    builder.accountModule));
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider =
        new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider =
        new AppManagerProvider(builder.appComponent);
    // The presenter is cached, so injecting a second activity through the same component hands it
    // the same presenter.
    this.accountPresenterProvider =
        DoubleCheck
            .provider(
                AccountPresenterFactory.create(
                    accountServiceProvider,
                    accountDataSourceProvider,
                    rxErrorHandlerProvider,
                    applicationProvider,
                    imageLoaderProvider,
                    appManagerProvider));
  }

  @Override
  public void inject(AccountActivity activity) {
    injectAccountActivity(activity);
  }

  /**
   * Only the presenter is injected; it comes from the cached provider.
   */
  private AccountActivity injectAccountActivity(AccountActivity instance) {
    com.jess.arms.base.c.a(instance, accountPresenterProvider.get());
    return instance;
  }

  /**
   * Bridges to the parent component's b() method and turns a null result into an immediate
   * NullPointerException.
   */
  private static class AppManagerProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    @Override
    public Object get() {
      return provide();
    }

    AppManagerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    public com.jess.arms.b.c provide() {
      return Preconditions.checkNotNull(appComponent.b(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    @Override
    public Object get() {
      return provide();
    }

    ApplicationProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    public Application provide() {
      return Preconditions.checkNotNull(appComponent.a(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    @Override
    public Object get() {
      return provide();
    }

    GsonProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    public com.google.gson.Gson provide() {
      return Preconditions.checkNotNull(appComponent.g(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    @Override
    public Object get() {
      return provide();
    }

    ImageLoaderProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Not cached here; each get() asks the parent component again.
     */
    public com.jess.arms.http.imageloader.c provide() {
      return Preconditions.checkNotNull(appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    @Override
    public Object get() {
      return provide();
    }

    RepositoryManagerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    public com.jess.arms.b.g provide() {
      return Preconditions.checkNotNull(appComponent.c(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    @Override
    public Object get() {
      return provide();
    }

    RxErrorHandlerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    public RxErrorHandler provide() {
      return Preconditions.checkNotNull(appComponent.d(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Both setters reject null at once, and build() refuses to run until both have been called.
   */
  public static final class Builder {
    private AccountModule accountModule;

    private com.jess.arms.a.a.a_2 appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the first missing input, the module first, then the
     * parent component.
     */
    public AccountActivityInjector build() {
      if (accountModule == null) {
        throw new IllegalStateException(AccountModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }
      return new AccountComponent(this);
    }

    public Builder accountModule(AccountModule accountModule) {
      this.accountModule = Preconditions.checkNotNull(accountModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
