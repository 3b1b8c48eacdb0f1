// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager): with(builder) installs the
// interceptor that handles the "Domain-Name" request header. The library swaps a request's base
// URL for a domain registered under that name with putDomain; the app registers none, so the
// interceptor only removes the header before the request goes out.
package me.jessyan.retrofiturlmanager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Interceptor mInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (request.header(DOMAIN_NAME) != null) {
                request = request.newBuilder().removeHeader(DOMAIN_NAME).build();
            }
            return chain.proceed(request);
        }
    };

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(mInterceptor);
    }
}
