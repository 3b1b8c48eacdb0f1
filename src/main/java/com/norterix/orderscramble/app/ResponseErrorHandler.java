/*
 * Turns any error from a request stream into a single toast. handleResponseError logs the message
 * under the "Catch-Error" tag, chooses text by the exception's type, and shows it through
 * CustomToast on the application context. Types not matched keep the default "未知错误" text.
 */
package com.norterix.orderscramble.app;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.net.ParseException;
import android.widget.Toast;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.jess.arms.base.BaseApplication;
import com.norterix.orderscramble.mvp.ui.widget.CustomToast;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;

public class ResponseErrorHandler implements ResponseErrorListener {
    @Override
    public void handleResponseError(Context context, Throwable t) {
        timber.log.Timber.tag("Catch-Error").w(t.getMessage());
        String msg = "未知错误";
        if (t instanceof UnknownHostException) {
            msg = "网络好像出现了问题";
        } else if (t instanceof SocketTimeoutException) {
            msg = "网络好像出现了问题";
        } else if (t instanceof HttpException) {
            HttpException httpException = (HttpException) t;
            // HttpException text comes from the status code via buildErrorMessage.
            msg = buildErrorMessage(httpException);
        } else if (t instanceof JsonParseException
                || t instanceof ParseException
                || t instanceof JSONException
                || t instanceof JsonIOException) {
            msg = "服务器开小差了";
        } else if (t instanceof NetworkErrorException) {
            msg = "网络好像出现了问题";
        } else if (t instanceof ConnectException) {
            msg = "服务器连接失败";
        } else if (t instanceof SocketException) {
            msg = "网络好像出现了问题";
        }

        // Shown on BaseApplication's context rather than the context passed in.
        CustomToast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Codes 500, 404, 403 and 307 all get the same server text. Any other code shows
     * HttpException.message(), the response's reason phrase, e.g. a 502 with "Bad Gateway" shows
     * that phrase; it can be empty if the server sent none.
     */
    private String buildErrorMessage(HttpException httpException) {
        String msg;
        if (httpException.code() == 500) {
            msg = "服务器开小差了";
        } else if (httpException.code() == 404) {
            msg = "服务器开小差了";
        } else if (httpException.code() == 403) {
            msg = "服务器开小差了";
        } else if (httpException.code() == 307) {
            msg = "服务器开小差了";
        } else {
            msg = httpException.message();
        }
        return msg;
    }
}
