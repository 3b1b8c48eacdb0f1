/*
 * Wires ReviewActivity to a ReviewPresenter. The Builder must receive a ReviewModule and an
 * AppComponent before build() creates the component, and the constructor then chains providers in
 * initialize(). AppComponent objects reach the chain through six pass-through adapters.
 * ReviewModelFactory builds a ReviewModel from three of them, the module turns it into the
 * contract model and supplies the view, and ReviewPresenterFactory combines everything.
 * DoubleCheck memoizes the model, contract model, view and presenter, so each component creates
 * them at most once and only when inject() first asks for the presenter.
 */
package com.norterix.orderscramble.di.component;

import android.app.Application;

import com.norterix.orderscramble.di.module.ReviewModule;
import com.norterix.orderscramble.di.module.ReviewModule_ProvideModelFactory;
import com.norterix.orderscramble.di.module.ReviewModule_ProvideViewFactory;
import com.norterix.orderscramble.mvp.contract.ReviewContract;
import com.norterix.orderscramble.mvp.model.ReviewModel;
import com.norterix.orderscramble.mvp.model.ReviewModelFactory;
import com.norterix.orderscramble.mvp.presenter.ReviewPresenter;
import com.norterix.orderscramble.mvp.presenter.ReviewPresenterFactory;
import com.norterix.orderscramble.mvp.ui.activity.ReviewActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerReviewComponent implements ReviewActivityInjector {


  /**
   * Plain adapters: each get() reads AppComponent afresh.
   */
  private Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
  private Provider<com.google.gson.Gson> gsonProvider;
  private Provider<Application> applicationProvider;
  /**
   * Holds the concrete ReviewModel, memoized so that the contract model always sees the same
   * instance.
   */
  private Provider<ReviewModel> modelProvider;
  /**
   * The presenter receives the contract interface that the module produces from modelProvider, not
   * the concrete ReviewModel.
   */
  private Provider<ReviewContract.ReviewModel2> repositoryProvider;
  /**
   * The view is supplied by the module, one per component.
   */
  private Provider<ReviewContract.ReviewView> viewProvider;
  private Provider<RxErrorHandler> rxErrorHandlerProvider;
  private Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
  private Provider<com.jess.arms.integration.AppManager> appManagerProvider;
  /**
   * Assigned last, because its factory reads every provider above it.
   */
  private Provider<ReviewPresenter> presenterProvider;

  /**
   * Runs initialize() once. A built component therefore already holds its whole provider chain,
   * though no objects in it exist yet.
   */
  private DaggerReviewComponent(Builder builder) {

    this.initialize(builder);

  }

  public static Builder builder() {

    return new Builder();

  }

  /**
   * Each factory stores the provider it is passed. A field used before its own assignment line
   * would still be null, so this sequence follows the dependency order and must keep doing so.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
            new RepositoryManagerProvider(builder.appComponent);

    this.gsonProvider =
            new GsonProvider(builder.appComponent);

    this.applicationProvider =
            new ApplicationProvider(builder.appComponent);

    // The three AppComponent adapters assigned above feed the model factory; memoization keeps one
    // ReviewModel per component.
    this.modelProvider =
            DoubleCheck.provider(
                    ReviewModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));

    // Needs the module and modelProvider, so it must come after the model line.
    this.repositoryProvider =
            DoubleCheck.provider(ReviewModule_ProvideModelFactory.create(builder.module, modelProvider));

    this.viewProvider =
            DoubleCheck.provider(ReviewModule_ProvideViewFactory.create(builder.module));

    this.rxErrorHandlerProvider =
            new RxErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider =
            new ImageLoaderProvider(builder.appComponent);

    this.appManagerProvider =
            new AppManagerProvider(builder.appComponent);

    // Argument order follows the factory's parameters. applicationProvider is shared with the
    // model factory.
    this.presenterProvider =
            DoubleCheck.provider(
                    ReviewPresenterFactory.create(
                            repositoryProvider,
                            viewProvider,
                            rxErrorHandlerProvider,
                            applicationProvider,
                            imageLoaderProvider,
                            appManagerProvider));

  }

  @Override
  public void inject(ReviewActivity activity) {

    // The helper's return value is not used here.
    this.injectReviewActivity(activity);

  }

  /**
   * The first call builds the presenter and, through it, the contract model, ReviewModel and view.
   * Later calls on the same component reuse the cached presenter.
   */
  private ReviewActivity injectReviewActivity(ReviewActivity instance) {

    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());

    return instance;

  }


  /**
   * Holds the inputs until build(); a setter called again replaces the earlier value.
   */
  public static final class Builder {

    private ReviewModule module;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the missing type when a setter was never called, with
     * the module checked first.
     */
    public ReviewActivityInjector build() {

      if (module == null) {

        throw new IllegalStateException(ReviewModule.class.getCanonicalName() + " must be set");

      }

      if (appComponent == null) {

        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");

      }

      return new DaggerReviewComponent(this);

    }

    /**
     * A null argument fails here with NullPointerException rather than later in build().
     */
    public Builder reviewModule(ReviewModule reviewModule) {

      this.module = Preconditions.checkNotNull(reviewModule);

      return this;

    }

    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {

      this.appComponent = Preconditions.checkNotNull(appComponent);

      return this;

    }

  }

  /**
   * Pass-through adapter: every get() calls repositoryManager() and rejects a null result with
   * NullPointerException. The five adapters below do the same for gson(), application(),
   * rxErrorHandler(), imageLoader() and appManager().
   */
  private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {

    private final com.jess.arms.di.component.AppComponent appComponent;

    RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {

      this.appComponent = appComponent;

    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {

      return Preconditions.checkNotNull(
              appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");

    }

  }

  private static class GsonProvider implements Provider<com.google.gson.Gson> {

    private final com.jess.arms.di.component.AppComponent appComponent;

    GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {

      this.appComponent = appComponent;

    }

    @Override
    public com.google.gson.Gson get() {

      return Preconditions.checkNotNull(
              appComponent.gson(), "Cannot return null from a non-@Nullable component method");

    }

  }

  private static class ApplicationProvider implements Provider<Application> {

    private final com.jess.arms.di.component.AppComponent appComponent;

    ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {

      this.appComponent = appComponent;

    }

    @Override
    public Application get() {

      return Preconditions.checkNotNull(
              appComponent.application(), "Cannot return null from a non-@Nullable component method");

    }

  }

  /**
   * This adapter is passed only to the presenter factory, not to the model factory.
   */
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

  private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {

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

  private static class AppManagerProvider implements Provider<com.jess.arms.integration.AppManager> {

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
