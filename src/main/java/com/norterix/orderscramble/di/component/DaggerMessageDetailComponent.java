/*
 * Assembles the presenter for a MessageDetailActivity from a MessageDetailModule and an
 * AppComponent. The builder enforces that both are supplied, then the constructor wires providers
 * without creating anything. Six bridge classes forward to AppComponent methods and fail with
 * NullPointerException if one returns null. The model, its contract form (typed
 * MessageDetailModel2), the view and the presenter are memoized with DoubleCheck, once per
 * component. The presenter is requested on inject, which triggers creation of everything below it.
 */
package com.norterix.orderscramble.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.http.imageloader.ImageLoader;
import com.norterix.orderscramble.di.module.MessageDetailModule;
import com.norterix.orderscramble.di.module.MessageDetailViewFactory;
import com.norterix.orderscramble.mvp.contract.MessageDetailContract;
import com.norterix.orderscramble.mvp.model.MessageDetailModel;
import com.norterix.orderscramble.mvp.model.MessageDetailModelFactory;
import com.norterix.orderscramble.mvp.presenter.MessageDetailPresenter;
import com.norterix.orderscramble.mvp.presenter.MessageDetailPresenterFactory;
import com.norterix.orderscramble.mvp.ui.activity.MessageDetailActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerMessageDetailComponent implements MessageDetailActivityInjector {
    /**
     * Consumed only by MessageDetailModelFactory.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    /**
     * Passed to both the model factory and the presenter factory.
     */
    private Provider<Application> applicationProvider;

    /**
     * Memoized; built from the repository-manager, Gson and Application bridges the first time the
     * presenter chain runs.
     */
    private Provider<MessageDetailModel> messageDetailModelProvider;

    /**
     * Typed as MessageDetailModel2 and built by the module's provide-model factory from the model
     * provider above, then memoized.
     */
    private Provider<MessageDetailContract.MessageDetailModel2> messageDetailContractModelProvider;

    /**
     * Built only from the builder's module, independent of the model providers.
     */
    private Provider<MessageDetailContract.MessageDetailContractView> messageDetailContractViewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<com.jess.arms.integration.AppManager> appManagerProvider;

    /**
     * The only provider that code outside initialize reads.
     */
    private Provider<MessageDetailPresenter> messageDetailPresenterProvider;

    /**
     * Reachable only through build(), so both builder fields are non-null when initialize reads
     * them.
     */
    private DaggerMessageDetailComponent(MessageDetailComponentBuilder builder) {

        initialize(builder);

    }

    /**
     * Each builder is independent; reusing one for two builds gives two components with separate
     * memoized objects.
     */
    public static MessageDetailComponentBuilder builder() {

        return new MessageDetailComponentBuilder();

    }


    /**
     * Assignment order follows dependency order. Each create call copies the current field values,
     * so a factory placed above the providers it takes would receive null.
     */
    private void initialize(final MessageDetailComponentBuilder builder) {


        // Non-caching bridges into AppComponent; each get() re-queries the app component.
        this.repositoryManagerProvider = new MessageDetailRepositoryManagerProvider(builder.appComponent);

        this.gsonProvider = new MessageDetailGsonProvider(builder.appComponent);

        this.applicationProvider = new MessageDetailApplicationProvider(builder.appComponent);

        // DoubleCheck does not call the factory here; creation waits for the first get().
        this.messageDetailModelProvider = DoubleCheck.provider(MessageDetailModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));

        // Must follow the model line, since it takes messageDetailModelProvider.
        this.messageDetailContractModelProvider = DoubleCheck.provider(com.norterix.orderscramble.di.module.MessageDetailModule_ProvideModelFactory.create(builder.messageDetailModule, messageDetailModelProvider));

        this.messageDetailContractViewProvider = DoubleCheck.provider(MessageDetailViewFactory.create(builder.messageDetailModule));

        this.rxErrorHandlerProvider = new MessageDetailRxErrorHandlerProvider(builder.appComponent);

        this.imageLoaderProvider = new MessageDetailImageLoaderProvider(builder.appComponent);

        this.appManagerProvider = new MessageDetailAppManagerProvider(builder.appComponent);

        // Last, because it needs the contract model, the view and four bridges. For example, the
        // first inject call builds the model, then its contract wrapper, the view and the
        // presenter, and caches each one. A second inject reuses all of them.
        this.messageDetailPresenterProvider = DoubleCheck.provider(MessageDetailPresenterFactory.create(messageDetailContractModelProvider, messageDetailContractViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));

    }

    /**
     * Repeated calls on one component give each activity passed in the same presenter object.
     */
    @Override
    public void inject(MessageDetailActivity activity) {

        injectMessageDetailActivity(activity);

    }


    /**
     * Injection goes through the base activity helper BaseActivity_MembersInjector.injectMPresenter with the lazily
     * created presenter.
     */
    private MessageDetailActivity injectMessageDetailActivity(MessageDetailActivity instance) {

        // The presenter is fetched first. A null from any AppComponent method throws here, before
        // the field is assigned.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, messageDetailPresenterProvider.get());

        return instance;

    }

    /**
     * Holds the module and AppComponent until build(). Setters overwrite any earlier value.
     */
    public static final class MessageDetailComponentBuilder {
        private MessageDetailModule messageDetailModule;

        private AppComponent appComponent;

        private MessageDetailComponentBuilder() {
        }

        /**
         * Checks are ordered: a missing module is reported before a missing AppComponent.
         */
        public MessageDetailActivityInjector build() {
            if (messageDetailModule == null) {
                throw new IllegalStateException(MessageDetailModule.class.getCanonicalName() + " must be set");
            }

            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new DaggerMessageDetailComponent(this);
        }

        public MessageDetailComponentBuilder messageDetailModule(MessageDetailModule messageDetailModule) {
            // Rejects null immediately with NullPointerException.
            this.messageDetailModule = Preconditions.checkNotNull(messageDetailModule);

            return this;
        }

        public MessageDetailComponentBuilder appComponent(AppComponent appComponent) {
            // Rejects null immediately, so build() can only find this unset if the setter was
            // never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);

            return this;
        }

    }

    /**
     * Adapter from AppComponent.appManager() to the raw Provider type expected by the presenter
     * factory.
     */
    private static class MessageDetailAppManagerProvider implements Provider {
        private final AppComponent appComponent;

        @Override
        public Object get() {
            // Returns the typed value as Object, which lets this raw Provider fill a typed
            // Provider field.
            return provideAppManager();
        }

        MessageDetailAppManagerProvider(AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        public com.jess.arms.integration.AppManager provideAppManager() {

            return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");

        }
    }

    /**
     * Bridge for imageLoader(), read only by the presenter factory.
     */
    private static class MessageDetailImageLoaderProvider implements Provider {
        private final AppComponent appComponent;

        @Override
        public Object get() {
            return provideImageLoader();
        }

        MessageDetailImageLoaderProvider(AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        public ImageLoader provideImageLoader() {

            return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");

        }
    }

    /**
     * Bridge for rxErrorHandler(). A null return becomes a NullPointerException with the shared
     * message at get() time.
     */
    private static class MessageDetailRxErrorHandlerProvider implements Provider {
        private final AppComponent appComponent;

        @Override
        public Object get() {
            return provideRxErrorHandler();
        }

        MessageDetailRxErrorHandlerProvider(AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        public RxErrorHandler provideRxErrorHandler() {

            return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");

        }
    }

    /**
     * Bridge for application(), shared by the model and presenter factories.
     */
    private static class MessageDetailApplicationProvider implements Provider {
        private final AppComponent appComponent;

        @Override
        public Object get() {
            return provideApplication();
        }

        MessageDetailApplicationProvider(AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        public Application provideApplication() {

            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");

        }
    }

    /**
     * Bridge for gson(), needed only when the model is created.
     */
    private static class MessageDetailGsonProvider implements Provider {
        private final AppComponent appComponent;

        @Override
        public Object get() {
            return provideGson();
        }

        MessageDetailGsonProvider(AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        public Gson provideGson() {

            return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");

        }
    }

    /**
     * Bridge for repositoryManager(), also read only during model creation.
     */
    private static class MessageDetailRepositoryManagerProvider implements Provider {
        private final AppComponent appComponent;

        @Override
        public Object get() {
            return provideRepositoryManager();
        }

        MessageDetailRepositoryManagerProvider(AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        public IRepositoryManager provideRepositoryManager() {

            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");

        }
    }
}
