package com.norterix.orderscramble.util;

import android.content.Context;

import com.jess.arms.base.BaseApplication;

/**
 * Singleton wrapping the application context, created lazily the first time getInstance is called.
 */
public class ContextManager {
    ContextWrapper wrapper;

    private ContextManager(Context con) {
        wrapper = new ContextWrapper(con);
    }

    public static final ContextManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final ContextManager INSTANCE = new ContextManager(BaseApplication.getContext());
    }
}
