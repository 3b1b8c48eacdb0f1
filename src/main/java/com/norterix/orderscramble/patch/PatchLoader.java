package com.norterix.orderscramble.patch;

import timber.log.Timber;

/**
 * Start-up hook for hot patches. No patch service exists for this app, so there is never a patch
 * to apply: the app always runs the code it was installed with.
 */
public class PatchLoader {

    /**
     * Runs at start-up and only logs, since there is never a patch to load.
     */
    public static void load() {
        Timber.d("no patch service: running the installed code");
    }
}
