/*
 * Sends the request on unchanged, then swaps the response body for a ProgressResponseBody bound to
 * the listener, so whoever reads the body drives the progress reports.
 */
package com.norterix.orderscramble.callback;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Reports download progress to the listener as the response body is read.
 */
public class ProgressInterceptor implements Interceptor {

    private final DownloadListener listener;

    public ProgressInterceptor(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // With no listener or no body, the original response is returned untouched and nothing is
        // reported.
        if (listener == null || response.body() == null) {
            return response;
        }
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), listener))
                .build();
    }
}
