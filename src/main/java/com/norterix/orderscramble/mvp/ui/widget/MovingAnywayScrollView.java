package com.norterix.orderscramble.mvp.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A ScrollView that is itself dragged up and down over the screen behind it (the order sheet over
 * the map). Its top is its top margin.
 * State 0: the top moves freely between minTopState0 and maxTopState0. Released below maxTopState0
 * it drops to state 1, resting at the lower alt limit; from there, released above the upper alt
 * limit it comes back to state 0 at maxTopState0.
 * Scroll mode 0: every vertical drag moves the view. Mode 1: the content scrolls once the view is
 * at its highest, and a downward drag moves the view only when the content is scrolled to its top.
 */
public class MovingAnywayScrollView extends ScrollView {

    public interface ScrollCallback {

        void onTopChanged(float top);

        void onMinTopReached();

        void onMaxTopExceeded();

        void onStateChanged(int state);
    }

    /**
     * This is the duration of the move to a resting top after release.
     */
    private static final long SETTLE_MILLIS = 200;

    private float maxTopState0;
    private float minTopState0;
    private float altMaxTop;
    private float altMinTop;
    private boolean clampEnabled;
    private ScrollCallback callback;
    private int scrollMode;
    /**
     * The state is 0 or 1, as described on the class, and starts at 0.
     */
    private int state;

    /**
     * Movement within the platform touch slop is left to the ScrollView, so taps and small jitters
     * never move the view.
     */
    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;
    private ValueAnimator settleAnimator;

    public MovingAnywayScrollView(Context context) {
        this(context, null);
    }

    public MovingAnywayScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MovingAnywayScrollView setMaxTopState0(float maxTop) {
        maxTopState0 = maxTop;
        return this;
    }

    public MovingAnywayScrollView setMinTopState0(float minTop) {
        minTopState0 = minTop;
        return this;
    }

    public MovingAnywayScrollView setCallback(ScrollCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * With clamping on, the top never goes above minTopState0 nor below the lower alt limit.
     */
    public MovingAnywayScrollView setClampEnabled(boolean clampEnabled) {
        this.clampEnabled = clampEnabled;
        return this;
    }

    /**
     * The limits of state 1: where the view rests (maxTop) and how high it must be dragged to go
     * back to state 0 (minTop).
     */
    public MovingAnywayScrollView setAltLimits(float maxTop, float minTop) {
        altMaxTop = maxTop;
        altMinTop = minTop;
        return this;
    }

    public void setScrollMode(int mode) {
        scrollMode = mode;
    }

    /**
     * Ends any settling movement and stops all callbacks; called when the screen goes away.
     */
    public void stop() {
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
        dragging = false;
        callback = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger.
                // View-relative y would shift with every move.
                downY = ev.getRawY();
                lastY = downY;
                dragging = false;
                // A new touch stops a settle in progress, so the finger takes over from wherever
                // the view is.
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                // Once the drag is intercepted, the children get ACTION_CANCEL and the rest of the
                // gesture goes to onTouchEvent.
                if (Math.abs(dy) > touchSlop && movesView(dy)) {
                    dragging = true;
                    lastY = ev.getRawY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                // This is the same test as in onInterceptTouchEvent, for gestures that arrive here
                // without having been intercepted.
                if (!dragging && Math.abs(ev.getRawY() - downY) > touchSlop && movesView(ev.getRawY() - downY)) {
                    dragging = true;
                    lastY = ev.getRawY();
                }
                if (dragging) {
                    // The view moves by the change since the last event rather than since down. A
                    // top held at a clamp limit therefore follows the finger again as soon as the
                    // finger turns.
                    moveTo(getTopMargin() + (ev.getRawY() - lastY));
                    lastY = ev.getRawY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * In mode 1, an upward drag (dy < 0) moves the view until it reaches minTopState0, and after
     * that the content scrolls. A downward drag moves the view only while scrollY is 0.
     */
    private boolean movesView(float dy) {
        if (scrollMode == 0) {
            return true;
        }
        if (dy < 0) {
            return getTopMargin() > minTopState0;
        }
        return getScrollY() == 0;
    }

    private void moveTo(float top) {
        float old = getTopMargin();
        if (clampEnabled) {
            // The lower bound is the larger of altMaxTop and maxTopState0. For example, 200 and
            // 600 give the range minTopState0 to 600.
            top = Math.max(minTopState0, Math.min(top, Math.max(altMaxTop, maxTopState0)));
        }
        // The top is never above the parent's top, also with clamping off.
        top = Math.max(0, top);
        setTopMargin(top);
        if (callback == null) {
            return;
        }
        // Both callbacks fire only when a limit is crossed, not on every move past it.
        if (top <= minTopState0 && old > minTopState0) {
            callback.onMinTopReached();
        }
        // This is reported only in state 0, where a release below maxTopState0 drops the view to
        // state 1.
        if (state == 0 && top > maxTopState0 && old <= maxTopState0) {
            callback.onMaxTopExceeded();
        }
    }

    /**
     * After a drag: changes state when the view was pulled past the current state's limit, then
     * moves it to where it rests. In state 0 it stays where it was let go.
     */
    private void settle() {
        float top = getTopMargin();
        if (state == 0) {
            // When released at or above maxTopState0, there is no animation and the view stays
            // where it is.
            if (top > maxTopState0) {
                changeState(1);
                animateTo(altMaxTop);
            }
        } else {
            if (top < altMinTop) {
                changeState(0);
                animateTo(maxTopState0);
            } else {
                animateTo(altMaxTop);
            }
        }
    }

    private void changeState(int newState) {
        state = newState;
        if (callback != null) {
            callback.onStateChanged(newState);
        }
    }

    private void animateTo(float target) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        // The animation starts from the current top, so an interrupted settle continues from where
        // it stopped.
        settleAnimator = ValueAnimator.ofFloat(getTopMargin(), target);
        settleAnimator.setDuration(SETTLE_MILLIS);
        settleAnimator.addUpdateListener(animation -> setTopMargin((Float) animation.getAnimatedValue()));
        settleAnimator.start();
    }

    /**
     * Without MarginLayoutParams, the current top position is returned instead, and setTopMargin
     * does nothing, so the view never moves.
     */
    private float getTopMargin() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params instanceof MarginLayoutParams ? ((MarginLayoutParams) params).topMargin : getTop();
    }

    private void setTopMargin(float top) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (!(params instanceof MarginLayoutParams)) {
            return;
        }
        ((MarginLayoutParams) params).topMargin = (int) top;
        // The margin is truncated to whole pixels, but the callback gets the value before
        // truncation.
        setLayoutParams(params);
        if (callback != null) {
            callback.onTopChanged(top);
        }
    }
}
