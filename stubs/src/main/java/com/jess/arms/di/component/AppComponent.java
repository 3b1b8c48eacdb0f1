// Stand-in for MVPArms' AppComponent: the application-wide objects that the activity and fragment
// components depend on. Dagger code generation is not run here; DaggerAppComponent builds them.
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.cache.Cache;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Unlike MVPArms' AppComponent, this stub offers no okHttpClient() or cacheFile().
 */
public interface AppComponent {

    Application application();

    AppManager appManager();

    IRepositoryManager repositoryManager();

    RxErrorHandler rxErrorHandler();

    ImageLoader imageLoader();

    Gson gson();

    /** A cache for objects that app code wants to share, kept for the life of the application. */
    Cache<String, Object> extras();
}
