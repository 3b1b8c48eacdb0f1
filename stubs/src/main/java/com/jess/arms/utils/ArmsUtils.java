// Stand-in for MVPArms' ArmsUtils: the application context, the AppComponent, starting
// activities through AppManager, short/long messages (a Toast: the support design library and
// its Snackbar are not in this build), RecyclerView setup and leaving the app.
package com.jess.arms.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.jess.arms.base.App;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.di.component.AppComponent;

public final class ArmsUtils {

    private ArmsUtils() {
    }

    public static Context getContext() {
        return BaseApplication.getContext();
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        Preconditions.checkNotNull(context);
        Context application = context.getApplicationContext();
        if (!(application instanceof App)) {
            throw new IllegalStateException("Application does not implement com.jess.arms.base.App");
        }
        return ((App) application).getAppComponent();
    }

    /** Starts from the top activity, or from the application in a new task. */
    public static void startActivity(Intent intent) {
        obtainAppComponentFromContext(getContext()).appManager().startActivity(intent);
    }

    /** Starts the activity of this class, as startActivity(Intent) does. */
    public static void startActivity(Class<?> activityClass) {
        startActivity(new Intent(getContext(), activityClass));
    }

    public static void configRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public static void snackbarText(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void snackbarTextWithLong(String text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    /** Finishes every activity and ends the process. */
    public static void exitApp() {
        obtainAppComponentFromContext(getContext()).appManager().appExit();
    }

    private static void showToast(final String text, final int duration) {
        Runnable show = () -> Toast.makeText(getContext(), text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
