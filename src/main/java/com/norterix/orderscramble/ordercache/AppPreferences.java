/*
 * Gives the app one shared OrderCacheState, created through a lazy holder, and forwards every
 * flag, list and property query to it. Several setters store their value under a second flag name:
 * kick-off dialog goes to checked, logged-in to ready, register-id upload to enabled and
 * login-required to paused.
 */
package com.norterix.orderscramble.ordercache;

public class AppPreferences {
    private OrderCacheState state;

    private AppPreferences() {
        state = new OrderCacheState();
    }

    /**
     * The JVM initializes Holder only when getInstance first reads it, and class initialization
     * runs once, so one AppPreferences exists and its construction does the asset and
     * SharedPreferences reads.
     */
    private static final class Holder {
        private static AppPreferences instance = new AppPreferences();
    }

    public static AppPreferences getInstance() {
        return Holder.instance;
    }

    /** Loads the properties and the canceled orders at start rather than on first use. */
    public static void init() {
        getInstance();
    }

    public boolean isKickoffDialogShown() {
        return state.isChecked();
    }

    public void setKickoffDialogShown(boolean shown) {
        state.setChecked(shown);
    }

    /** Logging out also re-arms the kick-off dialog for the next session. */
    public void setLoggedIn(boolean loggedIn) {
        state.setReady(loggedIn);
        if (!loggedIn) {
            state.setChecked(false);
        }
    }

    /** Whether the push register id is known to the server. */
    public void setRegisterIdUploaded(boolean uploaded) {
        // Writes the same enabled flag that setEnabled overwrites and isEnabled reads.
        state.setEnabled(uploaded);
    }

    /** Whether a login or registration is still to be completed. */
    public void setLoginRequired(boolean required) {
        // Shares the paused flag with setPaused and isPaused.
        state.setPaused(required);
    }

    public boolean isEnabled() {
        return state.isEnabled();
    }

    public void setEnabled(boolean enabled) {
        state.setEnabled(enabled);
    }

    public void setPaused(boolean paused) {
        state.setPaused(paused);
    }

    public boolean isPaused() {
        return state.isPaused();
    }

    public void markChecked() {
        state.setChecked(true);
    }

    public boolean isChecked() {
        return state.isChecked();
    }

    public boolean isReady() {
        return state.isReady();
    }

    public void setReady(boolean ready) {
        state.setReady(ready);
    }

    public void addCanceledOrder(String orderId) {
        state.addCanceledOrder(orderId);
    }

    public boolean isCanceled(String orderId) {
        return state.isCanceled(orderId);
    }

    /**
     * Returns true only when the id was not pending yet, so a second call with the same id returns
     * false until removePending is called.
     */
    public boolean addPending(String orderId) {
        return state.addPending(orderId);
    }

    public void removePending(String orderId) {
        state.removePending(orderId);
    }

    /**
     * Stops at the first name whose property reads as true, and with no names the result is false;
     * for example, a missing "a" and "b"="true" give true.
     */
    public boolean anyPropertyTrue(String... names) {
        boolean result = false;
        for (String name : names) {
            if (state.isPropertyTrue(name)) {
                result = true;
                break;
            }
        }

        return result;
    }
}
