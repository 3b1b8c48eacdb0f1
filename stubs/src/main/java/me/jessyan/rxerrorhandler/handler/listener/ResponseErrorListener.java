// Stand-in for RxErrorHandler's ResponseErrorListener (me.jessyan:rxerrorhandler): the app's hook
// that is told about every error an ErrorHandleSubscriber receives.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    /** A listener that does nothing, for when none is configured. */
    ResponseErrorListener EMPTY = new ResponseErrorListener() {
        @Override
        public void handleResponseError(Context context, Throwable t) {
        }
    };

    void handleResponseError(Context context, Throwable t);
}
