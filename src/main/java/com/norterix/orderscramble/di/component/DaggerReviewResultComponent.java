/*
 * Wires the review-result screen together with Dagger and injects its presenter into
 * ReviewResultActivity. The Builder collects a ReviewResultModule and the app-wide AppComponent,
 * and build checks that both are set. The private constructor then runs initialize, which chains
 * providers together. Adapters around AppComponent feed the model factory, the module turns the
 * model into the contract type and supplies the view, and the presenter factory combines those
 * with app services. inject pulls one presenter from that chain and stores it on the activity.
 */
package com.norterix.orderscramble.di.component;

import android.app.Application;

import com.norterix.orderscramble.di.module.ReviewResultModule;
import com.norterix.orderscramble.di.module.ReviewResultModule_ProvideModelFactory;
import com.norterix.orderscramble.di.module.ReviewResultModule_ProvideViewFactory;
import com.norterix.orderscramble.mvp.contract.ReviewResultContract;
import com.norterix.orderscramble.mvp.model.ReviewResultModel;
import com.norterix.orderscramble.mvp.model.ReviewResultModelFactory;
import com.norterix.orderscramble.mvp.presenter.ReviewResultPresenter;
import com.norterix.orderscramble.mvp.presenter.ReviewResultPresenterFactory;
import com.norterix.orderscramble.mvp.ui.activity.ReviewResultActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerReviewResultComponent implements ReviewResultActivityInjector {


    /**
     * Each field is assigned exactly once, in initialize, and later factories capture earlier
     * fields, so the assignment order there is what links the graph.
     */
    private Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
    private Provider<com.google.gson.Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    private Provider<ReviewResultModel> modelProvider;
    /**
     * Exposes the model under its contract interface, as the module's provide method returns it
     * from modelProvider.
     */
    private Provider<ReviewResultContract.ReviewResultModel2> repositoryProvider;
    private Provider<ReviewResultContract.ReviewResultView> viewProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private Provider<com.jess.arms.integration.AppManager> appManagerProvider;
    private Provider<ReviewResultPresenter> presenterProvider;

    /**
     * Only Builder.build calls this, after its null checks, so initialize can rely on module and
     * appComponent being non-null.
     */
    private DaggerReviewResultComponent(Builder builder) {

        this.initialize(builder);

    }

    public static Builder builder() {

        return new Builder();

    }

    /**
     * Order matters because each create call captures the provider reference as it is at that
     * moment. If repositoryProvider were assigned before modelProvider, it would capture null and
     * fail on first use. The presenter is wired last because it needs six earlier providers.
     */
    private void initialize(final Builder builder) {

        // The AppComponent adapters are not wrapped in DoubleCheck, so each get asks the app
        // component again for its object.
        this.repositoryManagerProvider =
                new RepositoryManagerProvider(builder.appComponent);

        this.gsonProvider =
                new GsonProvider(builder.appComponent);

        this.applicationProvider =
                new ApplicationProvider(builder.appComponent);

        // DoubleCheck memoizes: the first get builds the model from the repository manager, Gson
        // and Application, and every later get returns that same instance, even across threads.
        this.modelProvider =
                DoubleCheck.provider(
                        ReviewResultModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));

        this.repositoryProvider =
                DoubleCheck.provider(ReviewResultModule_ProvideModelFactory.create(builder.module, modelProvider));

        this.viewProvider =
                DoubleCheck.provider(ReviewResultModule_ProvideViewFactory.create(builder.module));

        this.rxErrorHandlerProvider =
                new RxErrorHandlerProvider(builder.appComponent);

        this.imageLoaderProvider =
                new ImageLoaderProvider(builder.appComponent);

        this.appManagerProvider =
                new AppManagerProvider(builder.appComponent);

        // applicationProvider is shared here with the model factory, so both receive whatever
        // AppComponent.application returns.
        this.presenterProvider =
                DoubleCheck.provider(
                        ReviewResultPresenterFactory.create(
                                repositoryProvider,
                                viewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appManagerProvider));

    }

    /**
     * Repeated calls reuse one presenter: because presenterProvider is memoized, two activities
     * injected through the same component instance receive the same presenter object.
     */
    @Override
    public void inject(ReviewResultActivity activity) {

        this.injectReviewResultActivity(activity);

    }

    /**
     * The returned instance is ignored by inject; it only lets the method be used in a chained
     * style.
     */
    private ReviewResultActivity injectReviewResultActivity(ReviewResultActivity instance) {

        // The first presenterProvider.get triggers the whole chain: presenter, then repository,
        // model, and the AppComponent lookups. The result is written into the mPresenter field
        // inherited from BaseActivity.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());

        return instance;

    }


    public static final class Builder {

        private ReviewResultModule module;

        private com.jess.arms.di.component.AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both setters must have been called first. If one is missing, an IllegalStateException
         * names the absent type, so a caller that omits appComponent learns that AppComponent must
         * be set.
         */
        public ReviewResultActivityInjector build() {

            if (module == null) {

                throw new IllegalStateException(ReviewResultModule.class.getCanonicalName() + " must be set");

            }

            if (appComponent == null) {

                throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");

            }

            return new DaggerReviewResultComponent(this);

        }

        /**
         * A null argument is rejected here with a NullPointerException rather than later in build.
         * Calling the setter twice keeps only the last module.
         */
        public Builder reviewResultModule(ReviewResultModule reviewResultModule) {

            this.module = Preconditions.checkNotNull(reviewResultModule);

            return this;

        }

        public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {

            this.appComponent = Preconditions.checkNotNull(appComponent);

            return this;

        }

    }

    /**
     * Each adapter holds the AppComponent and forwards one accessor. A null result becomes a
     * NullPointerException with the fixed message instead of flowing into a factory.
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

        /**
         * As with the other adapters, this runs on every get. The presenter factory reaches it
         * only once, because the presenter itself is memoized.
         */
        @Override
        public com.jess.arms.integration.AppManager get() {

            return Preconditions.checkNotNull(
                    appComponent.appManager(), "Cannot return null from a non-@Nullable component method");

        }

    }

}
