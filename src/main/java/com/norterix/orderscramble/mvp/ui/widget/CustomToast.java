package com.norterix.orderscramble.mvp.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * App-wide toast, shown in the middle of the screen. Only one is on screen at a time: a new one
 * replaces the one still showing, so repeated errors do not queue up.
 */
public class CustomToast {

    private static Toast current;

    /**
     * Shows for the duration given (Toast.LENGTH_SHORT or Toast.LENGTH_LONG).
     */
    public static Toast makeToast(Context context, CharSequence text, int duration) {
        return build(context, text, duration);
    }

    /**
     * For messages worth reading twice, such as errors: always uses the long duration.
     */
    public static Toast makeLongToast(Context context, CharSequence text, int duration) {
        return build(context, text, Toast.LENGTH_LONG);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return makeToast(context, text, duration);
    }

    private static Toast build(Context context, CharSequence text, int duration) {
        // The application context keeps a toast shown from a closing screen from leaking it.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (current != null) {
            current.cancel();
        }
        Toast toast = Toast.makeText(appContext, text == null ? "" : text,
                duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        current = toast;
        return toast;
    }
}
