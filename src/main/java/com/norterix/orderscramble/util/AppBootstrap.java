package com.norterix.orderscramble.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import timber.log.Timber;

/**
 * First step of application start-up, before anything logs.
 */
public class AppBootstrap {

    /**
     * Debug builds log through Timber to logcat; release builds log nothing.
     */
    public static void init(Application application) {
        // Read from the installed package's flags rather than a build constant.
        boolean debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // The tree count check stops a second call from planting a second tree, which would print
        // every log line twice.
        if (debuggable && Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
