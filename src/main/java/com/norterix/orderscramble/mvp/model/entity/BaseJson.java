package com.norterix.orderscramble.mvp.model.entity;

import java.io.Serializable;

/**
 * Reply envelope of every API call: {"Code":"1000","Message":"...","Result":{...}}.
 * - keys are Code (string, never null), Message (string, never null) and Result (the payload, may be null
 *   on failure);
 * - a reply is a success when Code is "1000"; any other code is a failure whose Message is shown;
 * - ERROR_AUTHROITY is "1001": the rider's session was replaced by a newer login elsewhere
 *   (ApiRequestInterceptor then shows the kick-off dialog).
 * Business failure codes the app knows: "1002" overdue, "1008" not certified, "1009" certification
 * rejected (grab), "1010" order no longer available (order details).
 */
public class BaseJson<T> implements Serializable {
    private static final String SUCCESS_CODE = "1000";

    /**
     * The capitalised names are the reply's keys. Renaming a field loses its key unless it is
     * mapped another way.
     */
    private String Code;
    private String Message;
    private T Result;

    public boolean isSuccess() {
        // The constant comes first, so a reply without Code counts as a failure rather than
        // throwing.
        return SUCCESS_CODE.equals(Code);
    }

    public String getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public T getResult() {
        return Result;
    }

    public enum ErrorCodes {
        ERROR_AUTHROITY("1001");

        private final String mValue;

        ErrorCodes(String value) {
            mValue = value;
        }

        /**
         * Compare this with getCode(); both are strings, so compare them with equals, not ==.
         */
        public String getmValue() {
            return mValue;
        }
    }
}
