package com.norterix.orderscramble.util;

import android.content.Context;

/**
 * Only holds the context passed in, with no behaviour of its own.
 */
class ContextWrapper {
    Context context;

    public ContextWrapper(Context context) {
        this.context = context;
    }
}
