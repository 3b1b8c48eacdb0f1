package com.norterix.orderscramble.util;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * Fade-and-slide transitions between the steps of a screen. The listener may be null.
 */
public class AnimationHelper {

    /**
     * Milliseconds, shared by both directions so in and out take the same time.
     */
    private static final long DURATION = 250;

    /**
     * Fades the view in while it slides up into place from a little below.
     */
    public static void animateIn(View view, ViewPropertyAnimatorListener listener) {
        view.setAlpha(0f);
        // 40 dp converted to pixels: at density 3 the view starts 120 px below its place.
        view.setTranslationY(view.getResources().getDisplayMetrics().density * 40);
        // Decelerates into place, while animateOut accelerates away.
        ViewCompat.animate(view)
                .alpha(1f)
                .translationY(0f)
                .setDuration(DURATION)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(listener)
                .start();
    }

    /**
     * Fades the view out while it slides up; the view is left transparent, so the listener
     * usually hides it in onAnimationEnd. Its alpha and position are restored by animateIn.
     */
    public static void animateOut(View view, ViewPropertyAnimatorListener listener) {
        // No start values are set here, so the fade runs from whatever alpha and position the view
        // has.
        ViewCompat.animate(view)
                .alpha(0f)
                .translationY(-view.getResources().getDisplayMetrics().density * 40)
                .setDuration(DURATION)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(listener)
                .start();
    }
}
