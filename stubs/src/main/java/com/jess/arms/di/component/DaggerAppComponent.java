// Stand-in for MVPArms' DaggerAppComponent, which Dagger generates there; written by
// hand: builds each application-wide object once from the GlobalConfigModule options.
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.module.AppModule;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.FrescoImageLoaderStrategy;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.LruCache;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class DaggerAppComponent implements AppComponent {
    private static final int EXTRAS_MAX_SIZE = 100;

    private final Application mApplication;
    private final AppManager mAppManager;
    private final Gson mGson;
    private final IRepositoryManager mRepositoryManager;
    private final RxErrorHandler mRxErrorHandler;
    private final ImageLoader mImageLoader;
    private final Cache<String, Object> mExtras;

    public DaggerAppComponent(Application application, GlobalConfigModule options) {
        mApplication = application;
        mAppManager = new AppManager(application);
        mGson = AppModule.provideGson(application, options.provideGsonConfiguration());
        mRepositoryManager = new RepositoryManager(application, options, mGson);
        ResponseErrorListener listener = options.provideResponseErrorListener();
        mRxErrorHandler = RxErrorHandler.builder()
                .with(application)
                .responseErrorListener(listener != null ? listener : ResponseErrorListener.EMPTY)
                .build();
        // The Fresco strategy is fixed here, while MVPArms takes the strategy set in
        // GlobalConfigModule.
        mImageLoader = new ImageLoader(new FrescoImageLoaderStrategy());
        // The extras cache always holds at most 100 entries, whereas MVPArms sizes it through the
        // cache factory in GlobalConfigModule, an option this stub's builder lacks.
        mExtras = new LruCache<>(EXTRAS_MAX_SIZE);
        // Runs the ConfigModule's RxCache options. No service of this app asks for a cache
        // provider, so the RxCache it may return is not kept.
        ClientModule.provideRxCache(application, options.provideRxCacheConfiguration());
    }

    @Override
    public Application application() {
        return mApplication;
    }

    @Override
    public AppManager appManager() {
        return mAppManager;
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return mRepositoryManager;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return mRxErrorHandler;
    }

    @Override
    public ImageLoader imageLoader() {
        return mImageLoader;
    }

    @Override
    public Gson gson() {
        return mGson;
    }

    @Override
    public Cache<String, Object> extras() {
        return mExtras;
    }
}
