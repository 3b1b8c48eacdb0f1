// Stand-in for MVPArms' ClientModule: builds the OkHttp client (RequestInterceptor first, then the
// ConfigModule's okhttpConfiguration), the Retrofit instance (base URL, client, the ConfigModule's
// retrofitConfiguration, then the RxJava2 call adapter and the Gson converter) and the RxCache.
package com.jess.arms.di.module;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.RequestInterceptor;

import io.rx_cache2.internal.RxCache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ClientModule {

    private ClientModule() {
    }

    public static OkHttpClient provideClient(Application application, OkhttpConfiguration configuration,
                                             GlobalHttpHandler handler, RequestInterceptor.Level level) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor(handler, level));
        if (configuration != null) {
            configuration.configOkhttp(application, builder);
        }
        return builder.build();
    }

    public static Retrofit provideRetrofit(Application application, RetrofitConfiguration configuration,
                                           OkHttpClient client, String baseUrl, Gson gson) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client);
        if (configuration != null) {
            configuration.configRetrofit(application, builder);
        }
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
        return builder.build();
    }

    /** Returns what the ConfigModule's rxCacheConfiguration builds; null without one. */
    public static RxCache provideRxCache(Application application, RxCacheConfiguration configuration) {
        // With no configuration, or one that returns null, this stub gives null; MVPArms falls
        // back to a default RxCache persisted to its cache directory.
        if (configuration == null) {
            return null;
        }
        return configuration.configRxCache(application, new RxCache.Builder());
    }

    public interface RetrofitConfiguration {
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    public interface OkhttpConfiguration {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    public interface RxCacheConfiguration {
        /** Sets the builder's options; returns a finished RxCache or null. */
        RxCache configRxCache(Context context, RxCache.Builder builder);
    }
}
