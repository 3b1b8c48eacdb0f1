// Stand-in for MVPArms' GlobalHttpHandler: the app's hooks around every HTTP call, applied by
// RequestInterceptor.
package com.jess.arms.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface GlobalHttpHandler {

    /** Sees the response (and its body text, when the body is text) before Retrofit does. */
    Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response);

    /** May replace the request before it is sent. */
    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);
}
