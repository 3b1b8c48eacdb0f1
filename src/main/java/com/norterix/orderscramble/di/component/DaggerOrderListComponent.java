package com.norterix.orderscramble.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.a.a.a_2;
import com.jess.arms.b.g;
import com.jess.arms.http.imageloader.c;
import com.norterix.orderscramble.di.module.OrderListContractModelFactory;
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
 * fragment helper com.jess.arms.base.e.
 */
public final class DaggerOrderListComponent implements OrderListComponent {
    private Provider<g> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<OrderListModel> orderListModelProvider;

    private Provider<OrderListContract.OrderListContractModel> orderListContractModelProvider;

    private Provider<OrderListContract.OrderListView> orderListContractViewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<c> imageLoaderProvider;

    private Provider<com.jess.arms.b.c> appManagerProvider;

    private Provider<OrderListPresenter> orderListPresenterProvider;

    /**
     * Only called from build(), so the builder fields are non-null here.
     */
    private DaggerOrderListComponent(OrderListComponentBuilder builder) {

        initialize(builder);

    }

    public static OrderListComponentBuilder builder() {

        return new OrderListComponentBuilder();

    }


    /**
     * Dependency order is required: model, then contract model and view, then the app-level
     * bridges, then the presenter that takes them all.
     */
    private void initialize(final OrderListComponentBuilder builder) {


        // Bridges hold only the a_2 reference and delegate on each get().
        this.repositoryManagerProvider = new OrderListRepositoryManagerProvider(builder.appComponent);

        this.gsonProvider = new OrderListGsonProvider(builder.appComponent);

        this.applicationProvider = new OrderListApplicationProvider(builder.appComponent);

        // DoubleCheck gives one OrderListModel per component instance, created on first use.
        this.orderListModelProvider = DoubleCheck.provider(OrderListModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));

        this.orderListContractModelProvider = DoubleCheck.provider(OrderListContractModelFactory.create(builder.orderListModule, orderListModelProvider));

        // Note the view type here is OrderListContract.OrderListView, supplied by the
        // OrderListModule.
        this.orderListContractViewProvider = DoubleCheck.provider(OrderListViewFactory.create(builder.orderListModule));

        this.rxErrorHandlerProvider = new OrderListRxErrorHandlerProvider(builder.appComponent);

        this.imageLoaderProvider = new OrderListImageLoaderProvider(builder.appComponent);

        this.appManagerProvider = new OrderListAppManagerProvider(builder.appComponent);

        // Memoized per component; create a new component per fragment instance so presenters are
        // not shared.
        this.orderListPresenterProvider = DoubleCheck.provider(OrderListPresenterFactory.create(orderListContractModelProvider, orderListContractViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));

    }

    @Override
    public void inject(OrderListFragment fragment) {

        injectOrderListFragment(fragment);

    }


    /**
     * Uses com.jess.arms.base.e.a, the fragment variant, rather than the activity helper c.a.
     */
    private OrderListFragment injectOrderListFragment(OrderListFragment instance) {

        com.jess.arms.base.e.a(instance, orderListPresenterProvider.get());

        return instance;

    }

    public static final class OrderListComponentBuilder {
        private OrderListModule orderListModule;

        private a_2 appComponent;

        private OrderListComponentBuilder() {
        }

        /**
         * Both the module and a_2 must be set before building, else IllegalStateException.
         */
        public OrderListComponent build() {
            if (orderListModule == null) {
                throw new IllegalStateException(OrderListModule.class.getCanonicalName() + " must be set");
            }

            if (appComponent == null) {
                throw new IllegalStateException(a_2.class.getCanonicalName() + " must be set");
            }

            return new DaggerOrderListComponent(this);
        }

        public OrderListComponentBuilder orderListModule(OrderListModule orderListModule) {
            // A null argument throws here, at the setter.
            this.orderListModule = Preconditions.checkNotNull(orderListModule);

            return this;
        }

        public OrderListComponentBuilder appComponent(a_2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);

            return this;
        }

    }

    /**
     * Delegates to a_2.b(); a null return is turned into a NullPointerException when the presenter
     * is first built.
     */
    private static class OrderListAppManagerProvider implements Provider {
        private final a_2 appComponent;

        @Override
        public Object get() {
            return provideAppManager();
        }

        OrderListAppManagerProvider(a_2 appComponent) {

            this.appComponent = appComponent;

        }

        public com.jess.arms.b.c provideAppManager() {

            return Preconditions.checkNotNull(appComponent.b(), "Cannot return null from a non-@Nullable component method");

        }
    }

    private static class OrderListImageLoaderProvider implements Provider {
        private final a_2 appComponent;

        @Override
        public Object get() {
            return provideImageLoader();
        }

        OrderListImageLoaderProvider(a_2 appComponent) {

            this.appComponent = appComponent;

        }

        public c provideImageLoader() {

            return Preconditions.checkNotNull(appComponent.e(), "Cannot return null from a non-@Nullable component method");

        }
    }

    private static class OrderListRxErrorHandlerProvider implements Provider {
        private final a_2 appComponent;

        @Override
        public Object get() {
            return provideRxErrorHandler();
        }

        OrderListRxErrorHandlerProvider(a_2 appComponent) {

            this.appComponent = appComponent;

        }

        public RxErrorHandler provideRxErrorHandler() {

            return Preconditions.checkNotNull(appComponent.d(), "Cannot return null from a non-@Nullable component method");

        }
    }

    private static class OrderListApplicationProvider implements Provider {
        private final a_2 appComponent;

        @Override
        public Object get() {
            return provideApplication();
        }

        OrderListApplicationProvider(a_2 appComponent) {

            this.appComponent = appComponent;

        }

        public Application provideApplication() {

            return Preconditions.checkNotNull(appComponent.a(), "Cannot return null from a non-@Nullable component method");

        }
    }

    private static class OrderListGsonProvider implements Provider {
        private final a_2 appComponent;

        @Override
        public Object get() {
            return provideGson();
        }

        OrderListGsonProvider(a_2 appComponent) {

            this.appComponent = appComponent;

        }

        public Gson provideGson() {

            return Preconditions.checkNotNull(appComponent.g(), "Cannot return null from a non-@Nullable component method");

        }
    }

    private static class OrderListRepositoryManagerProvider implements Provider {
        private final a_2 appComponent;

        @Override
        public Object get() {
            return provideRepositoryManager();
        }

        OrderListRepositoryManagerProvider(a_2 appComponent) {

            this.appComponent = appComponent;

        }

        public g provideRepositoryManager() {

            return Preconditions.checkNotNull(appComponent.c(), "Cannot return null from a non-@Nullable component method");

        }
    }
}
