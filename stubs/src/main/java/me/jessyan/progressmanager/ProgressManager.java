// Stand-in for ProgressManager (me.jessyan.progressmanager): with(builder) is where the library
// adds its network interceptor, which wraps request and response bodies to report progress to
// listeners registered by URL (addRequestListener/addResponseListener). The app registers no
// listener, so there is nothing to report and the builder is returned as it is.
package me.jessyan.progressmanager;

import okhttp3.OkHttpClient;

public final class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
