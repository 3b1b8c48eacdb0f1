package com.norterix.orderscramble.util;

import com.jess.arms.base.BaseApplication;
import com.jess.arms.utils.ArmsUtils;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * App-wide objects for code that has no injected component, such as dialogs and helpers.
 */
public class ContextProvider {

    /**
     * Looked up again on every call from the application's component, so nothing is cached here.
     */
    public static RxErrorHandler getErrorHandler() {
        return ArmsUtils.obtainAppComponentFromContext(BaseApplication.getContext()).rxErrorHandler();
    }
}
