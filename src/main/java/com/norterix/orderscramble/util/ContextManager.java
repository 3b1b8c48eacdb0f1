/*
 * Holds a single ContextHolder around BaseApplication's context, created on the first getInstance
 * call through the lazy holder class.
 */
package com.norterix.orderscramble.util;

import android.content.Context;

import com.jess.arms.base.BaseApplication;

public class ContextManager {
    ContextHolder wrapper;

    private ContextManager(Context con) {
        wrapper = new ContextHolder(con);
    }

    public static final ContextManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final ContextManager INSTANCE = new ContextManager(BaseApplication.getContext());
    }
}
