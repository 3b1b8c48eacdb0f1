package com.norterix.orderscramble.mvp.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * App-wide toast, shown in the middle of the screen. Only one is on screen at a time: a new one
 * replaces the one still showing, so repeated errors do not queue up. Any thread may ask for one
 * (download and error callbacks run on workers): it is built and shown on the main thread.
 */
public class CustomToast {

    /**
     * This holds the toast built last, and it is only touched on the main thread, where build
     * runs. Cancelling it before the next toast is built keeps at most one on screen.
     */
    private static Toast current;

    private final Context context;
    private final CharSequence text;
    private final int duration;

    private CustomToast(Context context, CharSequence text, int duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    /**
     * Shows for the duration given (Toast.LENGTH_SHORT or Toast.LENGTH_LONG).
     */
    public static CustomToast makeToast(Context context, CharSequence text, int duration) {
        return new CustomToast(context, text, duration);
    }

    /**
     * For messages worth reading twice, such as errors: always uses the long duration.
     */
    public static CustomToast makeLongToast(Context context, CharSequence text, int duration) {
        return new CustomToast(context, text, Toast.LENGTH_LONG);
    }

    public static CustomToast makeText(Context context, CharSequence text, int duration) {
        return makeToast(context, text, duration);
    }

    public void show() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            build().show();
        } else {
            // A Toast must be made and shown on a Looper thread, so calls from worker threads are
            // posted to the main looper.
            new Handler(Looper.getMainLooper()).post(() -> build().show());
        }
    }

    private Toast build() {
        // The application context keeps a toast shown from a closing screen from leaking it.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (current != null) {
            current.cancel();
        }
        // A null text shows as empty. Any duration other than LENGTH_LONG falls back to
        // LENGTH_SHORT.
        Toast toast = Toast.makeText(appContext, text == null ? "" : text,
                duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        current = toast;
        return toast;
    }
}
