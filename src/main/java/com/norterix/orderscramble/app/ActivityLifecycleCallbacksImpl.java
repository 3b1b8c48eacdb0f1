package com.norterix.orderscramble.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.norterix.orderscramble.util.AppUtils;

import timber.log.Timber;

/**
 * App-wide activity hooks, registered through GlobalConfiguration. Every screen that comes to the
 * front checks that a courier is still logged in; AppUtils skips the entry, login and
 * registration screens.
 */
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Timber.d("%s - onActivityCreated", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Runs on every resume, not only on creation, so a screen brought back from the background
        // also rechecks the login.
        AppUtils.logoutIfUnauthorized();
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Uses the same simple-name format as onActivityCreated, so the two entries for a screen
        // can be paired in the log.
        Timber.d("%s - onActivityDestroyed", activity.getClass().getSimpleName());
    }
}
