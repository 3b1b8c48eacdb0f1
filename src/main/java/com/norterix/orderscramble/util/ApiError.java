/*
 * Pairs a Throwable with an ErrorListener, holding an error code that starts at -1 and two message
 * fields set to the same default text.
 */
package com.norterix.orderscramble.util;

public class ApiError {

    Throwable throwable;
    private ErrorListener listener;
    private int errorCode = -1;
    private String errorMessage = "未知错误";
    private String fallbackMessage = "未知错误";

    public ApiError(Throwable throwable, ErrorListener listener) {
        this.throwable = throwable;
        this.listener = listener;
    }

    public void notifyListener() {

    }


    public interface ErrorListener {

    }
}
