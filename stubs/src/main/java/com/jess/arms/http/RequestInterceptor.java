// Stand-in for MVPArms' RequestInterceptor: lets the GlobalHttpHandler replace each request,
// reads a text response body without consuming it, hands it to the GlobalHttpHandler, and logs
// request and response at the configured Level.
package com.jess.arms.http;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public class RequestInterceptor implements Interceptor {
    private static final String TAG = "RequestInterceptor";

    private final GlobalHttpHandler mHandler;
    private final Level mPrintLevel;

    public enum Level {
        /** Logs nothing. */
        NONE,
        /** Logs requests only. */
        REQUEST,
        /** Logs responses only. */
        RESPONSE,
        /** Logs requests and responses. */
        ALL
    }

    /** With no handler and no logging: a plain pass-through, as ImageUploader's upload client uses it. */
    public RequestInterceptor() {
        this(null, Level.NONE);
    }

    public RequestInterceptor(GlobalHttpHandler handler, Level printLevel) {
        mHandler = handler;
        mPrintLevel = printLevel == null ? Level.NONE : printLevel;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mHandler != null) {
            request = mHandler.onHttpRequestBefore(chain, request);
        }
        if (mPrintLevel == Level.ALL || mPrintLevel == Level.REQUEST) {
            Log.d(TAG, "--> " + request.method() + " " + request.url());
        }
        Response response = chain.proceed(request);

        ResponseBody body = response.body();
        String bodyString = null;
        if (body != null && isParseable(body.contentType())) {
            // Unlike MVPArms, this stub does not decompress a gzip or zlib Content-Encoding before
            // reading the body as text.
            BufferedSource source = body.source();
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer().clone();
            bodyString = buffer.readString(body.contentType().charset(StandardCharsets.UTF_8));
        }
        if (mPrintLevel == Level.ALL || mPrintLevel == Level.RESPONSE) {
            Log.d(TAG, "<-- " + response.code() + " " + response.request().url() + "\n" + bodyString);
        }
        if (mHandler != null) {
            return mHandler.onHttpResultResponse(bodyString, chain, response);
        }
        return response;
    }

    private static boolean isParseable(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        String type = mediaType.type().toLowerCase();
        String subtype = mediaType.subtype().toLowerCase();
        return type.equals("text") || isJson(mediaType) || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }

    public static boolean isJson(MediaType mediaType) {
        return mediaType != null && mediaType.subtype() != null
                && mediaType.subtype().toLowerCase().contains("json");
    }
}
