/*
 * Supplies the framework's global setup when it reads this ConfigModule at start-up. applyOptions
 * sets the base URL, hands request and response hooks to ApiRequestInterceptor and errors to
 * ResponseErrorHandler, and tunes Gson, OkHttp and RxCache. The inject methods add the
 * application, activity and fragment lifecycle callbacks. ApplicationInitializer, added here,
 * stores the RefWatcher entry that the fragment callback later reads, so the two depend on each
 * other.
 */
package com.norterix.orderscramble.app;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.http.RequestInterceptor;
import com.squareup.leakcanary.RefWatcher;
import com.norterix.orderscramble.mvp.model.config.ServerConfig;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        // Turns off the framework's own HTTP request and response logging.
        builder.printHttpLogLevel(RequestInterceptor.Level.NONE);
        builder.baseurl(ServerConfig.baseUrl)
                .globalHttpHandler(new ApiRequestInterceptor(context))
                .responseErrorListener(new ResponseErrorHandler())
                .gsonConfiguration((appContext, gsonBuilder) -> {
                    // serializeNulls writes null fields as JSON null instead of dropping them.
                    // enableComplexMapKeySerialization writes maps with object keys as arrays of
                    // key/value pairs instead of using each key's toString.
                    gsonBuilder.serializeNulls().enableComplexMapKeySerialization();
                })
                .retrofitConfiguration((appContext, retrofitBuilder) -> {
                })
                .okhttpConfiguration((appContext, okhttpBuilder) -> {
                    // Only the write timeout is set here; connect and read timeouts keep OkHttp's
                    // defaults.
                    okhttpBuilder.writeTimeout(10, TimeUnit.SECONDS);

                    SSLContext sc = null;
                    try {
                        sc = SSLContext.getInstance("TLS");
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                    try {
                        // Null arguments make the context use the default key managers, trust
                        // managers and random source.
                        sc.init(null, null, null);
                    } catch (KeyManagementException e) {
                        e.printStackTrace();
                    }
                    // 使用系统默认的证书校验
                    X509TrustManager trustManager = getDefaultTrustManager();
                    if (trustManager != null) {
                        // The socket factory is replaced only when a default X509 trust manager
                        // was found; otherwise OkHttp keeps its own. The trust manager is passed
                        // alongside the factory because OkHttp's two-argument overload needs it to
                        // verify certificate chains.
                        okhttpBuilder.sslSocketFactory(sc.getSocketFactory(), trustManager);
                    }
                    // Both managers hook into this same builder, so upload/download progress
                    // listening and runtime base-URL switching apply to every call made through
                    // it.
                    me.jessyan.progressmanager.ProgressManager.getInstance().with(okhttpBuilder);
                    RetrofitUrlManager.getInstance().with(okhttpBuilder);
                })
                .rxCacheConfiguration((appContext, rxCacheBuilder) -> {
                    // Serves cached data past its expiry when the loader fails; returning null
                    // leaves RxCache creation to the framework.
                    rxCacheBuilder.useExpiredDataIfLoaderNotAvailable(true);
                    return null;
                });
    }

    // 返回系统默认的 X509TrustManager, 获取失败时返回 null
    private static X509TrustManager getDefaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificate
            // authorities.
            factory.init((KeyStore) null);
            // Returns the first X509 manager found; if there is none, the loop ends and null is
            // returned.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void injectAppLifecycle(Context context, List<com.jess.arms.base.delegate.AppLifecycles> lifecycles) {
        //将框架外部, 开发者实现的 Application 的 onCreate 方法接入框架周期
        lifecycles.add(new ApplicationInitializer());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ActivityLifecycleCallbacksImpl());
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        lifecycles.add(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                // Every fragment, whichever activity hosts it, is kept as the same instance across
                // configuration changes instead of being recreated.
                f.setRetainInstance(true);
            }

            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                //将所有的 Fragment 都纳入 RefWatcher 的监控之下
                ((RefWatcher) com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(f.getActivity()).extras().get(RefWatcher.class.getName())).watch(f);
            }
        });
    }
}
