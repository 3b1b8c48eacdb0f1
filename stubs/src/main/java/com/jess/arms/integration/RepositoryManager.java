// Stand-in for MVPArms' RepositoryManager: builds the Retrofit instance on first use (OkHttp client
// and Gson from the GlobalConfigModule options) and caches one proxy per service interface.
package com.jess.arms.integration;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobalConfigModule;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public class RepositoryManager implements IRepositoryManager {
    private final Application mApplication;
    private final GlobalConfigModule mOptions;
    private final Gson mGson;
    private Retrofit mRetrofit;
    private final Map<Class<?>, Object> mServices = new HashMap<>();

    public RepositoryManager(Application application, GlobalConfigModule options, Gson gson) {
        mApplication = application;
        mOptions = options;
        mGson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        T retrofitService = (T) mServices.get(service);
        if (retrofitService == null) {
            retrofitService = retrofit().create(service);
            mServices.put(service, retrofitService);
        }
        return retrofitService;
    }

    private Retrofit retrofit() {
        if (mRetrofit == null) {
            mRetrofit = ClientModule.provideRetrofit(mApplication, mOptions.provideRetrofitConfiguration(),
                    ClientModule.provideClient(mApplication, mOptions.provideOkhttpConfiguration(),
                            mOptions.provideGlobalHttpHandler(), mOptions.providePrintHttpLogLevel()),
                    mOptions.provideBaseUrl(), mGson);
        }
        return mRetrofit;
    }
}
