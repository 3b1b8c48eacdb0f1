/*
 * Rewrites the URL of each outgoing request from its own body, and watches JSON responses for an
 * authority error code. Before a request is sent, onHttpRequestBefore writes the body into two
 * sinks. The DecryptingSink text becomes the URL suffix, and the StringSink text is parsed as
 * PackageJson to read the API code from its head. After a response arrives, onHttpResultResponse
 * parses the body as BaseJson and shows the kick-off dialog when the code matches ERROR_AUTHROITY
 * and a token is stored. If the request parse fails, the "---" placeholder is kept; if the
 * response check fails, the response is returned unchanged.
 */
package com.norterix.orderscramble.app;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jess.arms.http.RequestInterceptor;
import com.jess.arms.http.GlobalHttpHandler;
import com.norterix.orderscramble.mvp.model.config.ServerConfig;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.PackageJson;
import com.norterix.orderscramble.sink.StringSink;
import com.norterix.orderscramble.sink.DecryptingSink;
import com.norterix.orderscramble.util.AppUtils;
import com.norterix.orderscramble.util.DeviceInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiRequestInterceptor implements GlobalHttpHandler {

    private Context appContext;
    public ApiRequestInterceptor(Context context) {
        appContext = context;
    }

    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response oldResponse) {
        try {
            // Only non-empty bodies whose content type passes RequestInterceptor.isJson are parsed. Any
            // exception, such as a null body or bad JSON, is logged and the response passes
            // through.
            if (!TextUtils.isEmpty(httpResult) && RequestInterceptor.isJson(oldResponse.body().contentType())) {
                // Parses with the shared Gson from the framework's app component, not a fresh
                // instance like the one the request path uses.
                BaseJson bj = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(com.jess.arms.utils.ArmsUtils.getContext()).gson().fromJson(httpResult, BaseJson.class);
                // Concatenating with "" turns the enum value into a string, so it can be compared
                // with the string code read from the body. If no token is stored, no dialog is
                // shown.
                if (TextUtils.equals("" + BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue(), bj.getCode())
                        && !TextUtils.isEmpty(DeviceInfo.getToken())) {

                    AppUtils.showKickoffDialog(bj.getMessage());
                }
            }
        } catch (Exception e ){
            e.printStackTrace();
        }
        // The original response is returned on every path, so this hook only observes responses
        // and never replaces them.
        return oldResponse;
    }

    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        // The body is written out twice: the DecryptingSink text goes into the URL, and the StringSink
        // text is parsed for the API code.
        String bodyText = bodyToString(chain.request().body());
        // Stays "---" when the body is null or empty, or when PackageJson or its head cannot be
        // read, so the URL then carries that literal segment.
        String api = "---";

        try {
            // A default-configured Gson is used here, so none of the serializeNulls or map-key
            // settings from GlobalConfiguration apply to this parse.
            PackageJson packageJson = new Gson().fromJson(bodyToRawString(
                    chain.request().body()), PackageJson.class);
            api = packageJson.getHead().getAPICode();
            timber.log.Timber.d("api ------> " + api);
        } catch (Exception e){
            e.printStackTrace();
        }

        // The URL is joined by plain concatenation with no separators added, so
        // ServerConfig.baseUrl and tokenQuery must carry any "/", "?" or "=" themselves.
        // newBuilder keeps the method, headers and body; only the URL is replaced.
        return chain.request().newBuilder()
                .url(ServerConfig.baseUrl + api + ServerConfig.tokenQuery + bodyText)
                .build();
    }

    /**
     * A null body is never written, so the result is whatever an unwritten DecryptingSink holds.
     * Only IOException is caught here; any other exception from writeTo propagates to the caller.
     */
    private String bodyToString(final RequestBody request){
        DecryptingSink sink = new DecryptingSink();
        if (request != null) {
            try {
                request.writeTo(sink);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sink.getContent();
    }

    /**
     * Unlike bodyToString, this catches every Exception, so a failing write returns whatever text
     * was collected before the failure.
     */
    private String bodyToRawString(final RequestBody request) {
        StringSink rawSink = new StringSink();
        if (request != null){
            try {
                request.writeTo(rawSink);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return rawSink.getContent();
    }
}
