/*
 * Wraps one Context in a field for ContextManager to keep.
 */
package com.norterix.orderscramble.util;

import android.content.Context;

class ContextHolder {
    Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
