/*
 * Builds the object graph for AccountActivity from an AccountModule and a parent AppComponent,
 * then hands the activity its presenter. The Builder checks that both inputs are present, and the
 * private constructor runs initialize once. Initialize wires the providers in dependency order:
 * first the AppComponent bridges, then the model, then the module's model and view providers, and
 * last the presenter. The model, module outputs and presenter are wrapped in DoubleCheck, so each
 * is built at most once per component and shared by every later inject call. The bridge providers
 * instead ask the AppComponent again on each get and turn a null into an exception.
 */
package com.norterix.orderscramble.di.component;

import android.app.Application;

import com.norterix.orderscramble.di.module.AccountModule;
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

public final class DaggerAccountComponent implements AccountActivityInjector {
  /**
   * Bridge providers (this one, Gson and Application) read straight from the parent AppComponent
   * on each get and keep no cached value.
   */
  private Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Single cached AccountModel built from the repository manager, Gson and Application providers;
   * it is the only input, besides the module, to accountServiceProvider.
   */
  private Provider<AccountModel> accountModelProvider;

  /**
   * Cached result of the module's model factory, which is given the module and the cached
   * AccountModel; the presenter receives this provider.
   */
  private Provider<AccountContract.AccountModel2> accountServiceProvider;

  /**
   * View supplied by the module alone and cached once; the presenter factory receives it.
   */
  private Provider<AccountContract.AccountView> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Top of the graph: the one presenter that inject hands to each activity, depending on every
   * provider above except Gson and the repository manager directly.
   */
  private Provider<AccountPresenter> accountPresenterProvider;

  /**
   * Private, so instances come only from Builder.build, which has already rejected a missing
   * module or AppComponent.
   */
  private DaggerAccountComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider field is read at the moment it is passed to a factory, so these assignments must
   * stay in this order. Moving the presenter wiring above the model or view lines would hand its
   * factory null fields.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider =
        new GsonProvider(builder.appComponent);
    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);
    // DoubleCheck.provider makes the first get() build the model and every later get() return that
    // same instance, with thread-safe locking around the first build.
    this.accountModelProvider =
        DoubleCheck
            .provider(
                AccountModelFactory.create(
                    repositoryManagerProvider, gsonProvider, applicationProvider));
    this.accountServiceProvider =
        DoubleCheck
            .provider(
                com.norterix.orderscramble.di.module.AccountModule_ProvideModelFactory.create(
                    builder.accountModule, accountModelProvider));
    this.viewProvider =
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
    // The presenter factory receives providers, not objects. DoubleCheck delays building the
    // presenter until the first get() in injectAccountActivity.
    this.accountPresenterProvider =
        DoubleCheck
            .provider(
                AccountPresenterFactory.create(
                    accountServiceProvider,
                    viewProvider,
                    rxErrorHandlerProvider,
                    applicationProvider,
                    imageLoaderProvider,
                    appManagerProvider));
  }

  @Override
  public void inject(AccountActivity activity) {
    // The returned instance is discarded; injection works by setting state on the activity passed
    // in.
    injectAccountActivity(activity);
  }

  private AccountActivity injectAccountActivity(AccountActivity instance) {
    // The first call builds and caches the presenter. Later inject calls on this component, even
    // for a different activity, receive that same presenter instance.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, accountPresenterProvider.get());
    return instance;
  }

  /**
   * Bridges to the parent component's appManager() method and turns a null result into an immediate
   * NullPointerException.
   */
  private static class AppManagerProvider implements Provider {
    /**
     * Parent component queried by provide() on every get(), so this bridge itself caches nothing.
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
   * Same bridge pattern for Application; both the model factory and the presenter factory consume
   * it.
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
      // checkNotNull throws NullPointerException with this message when application() returns
      // null, so null never enters the graph.
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Bridge for Gson, consumed only by the model factory.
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
   * Bridge for the image loader, consumed only by the presenter factory.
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

  /**
   * Bridge for the repository manager, consumed only by the model factory.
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
   * Bridge for the error handler, consumed only by the presenter factory.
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
   * Collects the two required inputs. Setters may be called in any order, and a repeated call
   * replaces the earlier value.
   */
  public static final class Builder {
    private AccountModule accountModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException naming the first missing input, checking the module before
     * the AppComponent. For example, with only appComponent set, the message names AccountModule's
     * canonical class name.
     */
    public AccountActivityInjector build() {
      if (accountModule == null) {
        throw new IllegalStateException(AccountModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each build returns a new component with its own cached model, view and presenter, so
      // separate builds never share these objects.
      return new DaggerAccountComponent(this);
    }

    public Builder accountModule(AccountModule accountModule) {
      // Rejects null immediately with NullPointerException, so build's null checks only catch a
      // setter that was never called.
      this.accountModule = Preconditions.checkNotNull(accountModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
