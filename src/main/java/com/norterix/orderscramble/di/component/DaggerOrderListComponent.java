/*
 * Creates the presenter for an OrderListFragment and hands it to the fragment's base class.
 * OrderListComponentBuilder gathers an OrderListModule and an AppComponent. build() passes both to
 * the constructor, which sets up provider fields in dependency order. Bridge providers forward to
 * AppComponent on each call. The model, contract model, view and presenter are memoized, so one
 * component gives one presenter however many times inject runs.
 */
package com.norterix.orderscramble.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.http.imageloader.ImageLoader;
import com.norterix.orderscramble.di.module.OrderListModule;
import com.norterix.orderscramble.di.module.OrderListViewFactory;
import com.norterix.orderscramble.mvp.contract.OrderListContract;
import com.norterix.orderscramble.mvp.model.OrderListModel;
import com.norterix.orderscramble.mvp.model.OrderListModelFactory;
import com.norterix.orderscramble.mvp.presenter.OrderListPresenter;
import com.norterix.orderscramble.mvp.presenter.OrderListPresenterFactory;
import com.norterix.orderscramble.mvp.ui.fragment.OrderListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds the OrderListFragment presenter graph; unlike the activity components, injection uses the
 * fragment helper com.jess.arms.base.BaseFragment_MembersInjector.
 */
public final class DaggerOrderListComponent implements OrderListFragmentInjector {
    /**
     * Read only by OrderListModelFactory.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    /**
     * Used by both the model factory and the presenter factory.
     */
    private Provider<Application> applicationProvider;

    /**
     * Memoized model built from the three bridges above on first demand.
     */
    private Provider<OrderListModel> orderListModelProvider;

    /**
     * Contract-typed model from the module's provide-model factory, wrapping
     * orderListModelProvider, and itself memoized.
     */
    private Provider<OrderListContract.OrderListContractModel> orderListContractModelProvider;

    /**
     * Typed as OrderListContract.OrderListView and produced from the builder's module alone.
     */
    private Provider<OrderListContract.OrderListView> orderListContractViewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<com.jess.arms.integration.AppManager> appManagerProvider;

    /**
     * Only this provider is read outside initialize, by injectOrderListFragment.
     */
    private Provider<OrderListPresenter> orderListPresenterProvider;

    /**
     * Private constructor; build() has checked that both inputs are present before it runs.
     */
    private DaggerOrderListComponent(OrderListComponentBuilder builder) {

        initialize(builder);

    }

    /**
     * A new builder per call; separate components never share memoized objects.
     */
    public static OrderListComponentBuilder builder() {

        return new OrderListComponentBuilder();

    }


    /**
     * Fields are set in dependency order. Each create call takes the fields' current values, so a
     * reordering that puts a consumer before its provider passes null.
     */
    private void initialize(final OrderListComponentBuilder builder) {


        // Bridges hold only the AppComponent reference and delegate on each get().
        this.repositoryManagerProvider = new OrderListRepositoryManagerProvider(builder.appComponent);

        this.gsonProvider = new OrderListGsonProvider(builder.appComponent);

        this.applicationProvider = new OrderListApplicationProvider(builder.appComponent);

        // Wiring only: DoubleCheck defers the factory until the first get().
        this.orderListModelProvider = DoubleCheck.provider(OrderListModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));

        // Depends on the model provider assigned on the previous line.
        this.orderListContractModelProvider = DoubleCheck.provider(com.norterix.orderscramble.di.module.OrderListModule_ProvideModelFactory.create(builder.orderListModule, orderListModelProvider));

        this.orderListContractViewProvider = DoubleCheck.provider(OrderListViewFactory.create(builder.orderListModule));

        this.rxErrorHandlerProvider = new OrderListRxErrorHandlerProvider(builder.appComponent);

        this.imageLoaderProvider = new OrderListImageLoaderProvider(builder.appComponent);

        this.appManagerProvider = new OrderListAppManagerProvider(builder.appComponent);

        // Needs all six providers above, so it comes last. On first get(), the bridges supply the
        // repository manager, Gson and Application to the model, and the view plus four bridges
        // join the contract model to form the presenter, which is then cached.
        this.orderListPresenterProvider = DoubleCheck.provider(OrderListPresenterFactory.create(orderListContractModelProvider, orderListContractViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));

    }

    /**
     * Injecting a second fragment through the same component gives it the same presenter.
     */
    @Override
    public void inject(OrderListFragment fragment) {

        // The returned fragment is discarded; the call is made for its side effect.
        injectOrderListFragment(fragment);

    }


    /**
     * Uses BaseFragment_MembersInjector.injectMPresenter, the fragment variant, rather than the activity helper.
     */
    private OrderListFragment injectOrderListFragment(OrderListFragment instance) {

        // The presenter is obtained before injection. A null from any AppComponent method raises
        // NullPointerException here and leaves the fragment's presenter unset.
        com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, orderListPresenterProvider.get());

        return instance;

    }

    /**
     * Collects the two inputs; a repeated setter call replaces the earlier value.
     */
    public static final class OrderListComponentBuilder {
        private OrderListModule orderListModule;

        private AppComponent appComponent;

        private OrderListComponentBuilder() {
        }

        /**
         * Both the module and AppComponent must be set before building, else IllegalStateException.
         */
        public OrderListFragmentInjector build() {
            // The module is checked before AppComponent, so that is the order in which missing
            // inputs are reported.
            if (orderListModule == null) {
                throw new IllegalStateException(OrderListModule.class.getCanonicalName() + " must be set");
            }

            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new DaggerOrderListComponent(this);
        }

        public OrderListComponentBuilder orderListModule(OrderListModule orderListModule) {
            // Null is rejected here with NullPointerException, before build() is reached.
            this.orderListModule = Preconditions.checkNotNull(orderListModule);

            return this;
        }

        public OrderListComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);

            return this;
        }

    }

    /**
     * Delegates to AppComponent.appManager(); a null return is turned into a NullPointerException when the presenter
     * is first built.
     */
    private static class OrderListAppManagerProvider implements Provider {
        private final AppComponent appComponent;

        @Override
        public Object get() {
            // Exposes the typed AppManager through the raw Provider interface.
            return provideAppManager();
        }

        OrderListAppManagerProvider(AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        public com.jess.arms.integration.AppManager provideAppManager() {

            return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");

        }
    }

    /**
     * Bridge for imageLoader(); it stores only the AppComponent reference and is read by the
     * presenter factory.
     */
    private static class OrderListImageLoaderProvider implements Provider {
        private final AppComponent appComponent;

        @Override
        public Object get() {
            return provideImageLoader();
        }

        OrderListImageLoaderProvider(AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        public ImageLoader provideImageLoader() {

            return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");

        }
    }

    /**
     * Bridge for rxErrorHandler(); its null check runs on every get().
     */
    private static class OrderListRxErrorHandlerProvider implements Provider {
        private final AppComponent appComponent;

        @Override
        public Object get() {
            return provideRxErrorHandler();
        }

        OrderListRxErrorHandlerProvider(AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        public RxErrorHandler provideRxErrorHandler() {

            return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");

        }
    }

    /**
     * Bridge for application(); one instance serves both the model and presenter factories.
     */
    private static class OrderListApplicationProvider implements Provider {
        private final AppComponent appComponent;

        @Override
        public Object get() {
            return provideApplication();
        }

        OrderListApplicationProvider(AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        public Application provideApplication() {

            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");

        }
    }

    /**
     * Bridge for gson(); it is needed only when the model is first built.
     */
    private static class OrderListGsonProvider implements Provider {
        private final AppComponent appComponent;

        @Override
        public Object get() {
            return provideGson();
        }

        OrderListGsonProvider(AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        public Gson provideGson() {

            return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");

        }
    }

    /**
     * Bridge for repositoryManager(); it is read only by the model factory.
     */
    private static class OrderListRepositoryManagerProvider implements Provider {
        private final AppComponent appComponent;

        @Override
        public Object get() {
            return provideRepositoryManager();
        }

        OrderListRepositoryManagerProvider(AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        public IRepositoryManager provideRepositoryManager() {

            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");

        }
    }
}
