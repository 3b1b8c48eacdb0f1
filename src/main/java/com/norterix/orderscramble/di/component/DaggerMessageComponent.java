/*
 * Builds the object graph that gives a MessageActivity its presenter. MessageComponentBuilder
 * collects a MessageModule and an AppComponent and passes itself to the private constructor, whose
 * initialize step only wires providers. App-wide objects reach the graph through small bridge
 * providers that call AppComponent. The model, its contract-typed wrapper, the view and the
 * presenter are wrapped in DoubleCheck. A call to inject pulls the presenter, which pulls that
 * whole chain, and hands it to the activity's base class.
 */
package com.norterix.orderscramble.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.http.imageloader.ImageLoader;
import com.norterix.orderscramble.di.module.MessageModule;
import com.norterix.orderscramble.di.module.MessageViewFactory;
import com.norterix.orderscramble.mvp.contract.MessageContract;
import com.norterix.orderscramble.mvp.model.MessageModel;
import com.norterix.orderscramble.mvp.model.MessageModelFactory;
import com.norterix.orderscramble.mvp.presenter.MessagePresenter;
import com.norterix.orderscramble.mvp.presenter.MessagePresenterFactory;
import com.norterix.orderscramble.mvp.ui.activity.MessageActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires one MessageActivity's presenter graph from a MessageModule and the app-level component
 * AppComponent; each built instance holds its own scoped singletons.
 */
public final class DaggerMessageComponent implements MessageActivityInjector {
    /**
     * Bridge to AppComponent.repositoryManager(); in this graph it feeds only the model factory.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    /**
     * Shared by two consumers: the model factory and the presenter factory both take this same
     * bridge.
     */
    private Provider<Application> applicationProvider;

    /**
     * DoubleCheck memoizes the model, so every later get() on this component returns the object
     * built the first time.
     */
    private Provider<MessageModel> messageModelProvider;

    /**
     * Produced through the module's provide-model factory from the memoized model, so the
     * presenter receives the model typed as the contract interface.
     */
    private Provider<MessageContract.MessageContractModel> messageContractModelProvider;

    /**
     * Comes only from the builder's MessageModule through MessageViewFactory and does not depend
     * on the model chain.
     */
    private Provider<MessageContract.MessageContractView> messageContractViewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<com.jess.arms.integration.AppManager> appManagerProvider;

    /**
     * Top of the chain, and the only provider read outside initialize.
     */
    private Provider<MessagePresenter> messagePresenterProvider;

    /**
     * Private, so instances come only from build(), which has already rejected a missing module or
     * AppComponent. The builder is read during initialize and not stored.
     */
    private DaggerMessageComponent(MessageComponentBuilder builder) {

        initialize(builder);

    }

    /**
     * Each call returns a fresh, empty builder. Components built from separate builders share only
     * what AppComponent itself returns.
     */
    public static MessageComponentBuilder builder() {

        return new MessageComponentBuilder();

    }


    /**
     * Order matters. Each create call receives the provider fields' values at that moment, so a
     * dependency must be assigned before the line that uses it. Moving the model line above the
     * three bridges would hand it null providers.
     */
    private void initialize(final MessageComponentBuilder builder) {


        // These bridge providers call into AppComponent on every get() and hold no cached value; caching is
        // left to AppComponent.
        this.repositoryManagerProvider = new MessageRepositoryManagerProvider(builder.appComponent);

        this.gsonProvider = new MessageGsonProvider(builder.appComponent);

        this.applicationProvider = new MessageApplicationProvider(builder.appComponent);

        this.messageModelProvider = DoubleCheck.provider(MessageModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));

        this.messageContractModelProvider = DoubleCheck.provider(com.norterix.orderscramble.di.module.MessageModule_ProvideModelFactory.create(builder.messageModule, messageModelProvider));

        this.messageContractViewProvider = DoubleCheck.provider(MessageViewFactory.create(builder.messageModule));

        this.rxErrorHandlerProvider = new MessageRxErrorHandlerProvider(builder.appComponent);

        this.imageLoaderProvider = new MessageImageLoaderProvider(builder.appComponent);

        this.appManagerProvider = new MessageAppManagerProvider(builder.appComponent);

        // Assigned last because it takes six providers set above. On the first get() the presenter
        // is built from the contract model, the view and the four bridges, and the model is in
        // turn built from the repository manager, Gson and Application bridges.
        this.messagePresenterProvider = DoubleCheck.provider(MessagePresenterFactory.create(messageContractModelProvider, messageContractViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));

    }

    /**
     * Calling this twice on the same component injects the same presenter, because its provider is
     * memoized.
     */
    @Override
    public void inject(MessageActivity activity) {

        // The returned instance is discarded; the injection itself is the effect.
        injectMessageActivity(activity);

    }


    /**
     * Hands the presenter to the base activity through BaseActivity_MembersInjector.injectMPresenter; the first call here
     * triggers creation of the whole memoized chain.
     */
    private MessageActivity injectMessageActivity(MessageActivity instance) {

        // get() runs before the setter. If any bridge gets null from AppComponent, the
        // NullPointerException surfaces here and mPresenter stays unset.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, messagePresenterProvider.get());

        return instance;

    }

    /**
     * Mutable holder for the two inputs until build(). Calling a setter twice keeps the last
     * value.
     */
    public static final class MessageComponentBuilder {
        private MessageModule messageModule;

        private AppComponent appComponent;

        private MessageComponentBuilder() {
        }

        /**
         * The module is checked first, so with neither input set the message names MessageModule.
         * A second build() yields a separate component with its own cached objects.
         */
        public MessageActivityInjector build() {
            if (messageModule == null) {
                throw new IllegalStateException(MessageModule.class.getCanonicalName() + " must be set");
            }

            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new DaggerMessageComponent(this);
        }

        public MessageComponentBuilder messageModule(MessageModule messageModule) {
            // A null argument throws NullPointerException here, at set time, rather than at
            // build().
            this.messageModule = Preconditions.checkNotNull(messageModule);

            return this;
        }

        public MessageComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);

            return this;
        }

    }

    /**
     * Adapts AppComponent.appManager() to a Provider; a null result throws a NullPointerException at get() time, not
     * at build time.
     */
    private static class MessageAppManagerProvider implements Provider {
        private final AppComponent appComponent;

        @Override
        public Object get() {
            // Lets a raw Provider stand in for Provider<AppManager> by returning the typed result
            // as Object.
            return provideAppManager();
        }

        MessageAppManagerProvider(AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        public com.jess.arms.integration.AppManager provideAppManager() {

            return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");

        }
    }

    /**
     * Same bridge shape for imageLoader(). It keeps only the AppComponent reference and is used
     * solely by the presenter factory.
     */
    private static class MessageImageLoaderProvider implements Provider {
        private final AppComponent appComponent;

        @Override
        public Object get() {
            return provideImageLoader();
        }

        MessageImageLoaderProvider(AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        public ImageLoader provideImageLoader() {

            return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");

        }
    }

    /**
     * Bridge for rxErrorHandler(). Its null check runs on each get(), not when the component is
     * built.
     */
    private static class MessageRxErrorHandlerProvider implements Provider {
        private final AppComponent appComponent;

        @Override
        public Object get() {
            return provideRxErrorHandler();
        }

        MessageRxErrorHandlerProvider(AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        public RxErrorHandler provideRxErrorHandler() {

            return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");

        }
    }

    /**
     * Bridge for application(). This bridge instance is used twice, by the model factory and the
     * presenter factory.
     */
    private static class MessageApplicationProvider implements Provider {
        private final AppComponent appComponent;

        @Override
        public Object get() {
            return provideApplication();
        }

        MessageApplicationProvider(AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        public Application provideApplication() {

            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");

        }
    }

    /**
     * Bridge for gson(). It is used only when the model is first created.
     */
    private static class MessageGsonProvider implements Provider {
        private final AppComponent appComponent;

        @Override
        public Object get() {
            return provideGson();
        }

        MessageGsonProvider(AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        public Gson provideGson() {

            return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");

        }
    }

    /**
     * Bridge for repositoryManager(). Like the others, it returns the checked result of the
     * AppComponent method on every call.
     */
    private static class MessageRepositoryManagerProvider implements Provider {
        private final AppComponent appComponent;

        @Override
        public Object get() {
            return provideRepositoryManager();
        }

        MessageRepositoryManagerProvider(AppComponent appComponent) {

            this.appComponent = appComponent;

        }

        public IRepositoryManager provideRepositoryManager() {

            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");

        }
    }
}
