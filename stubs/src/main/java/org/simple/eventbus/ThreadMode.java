// Stand-in for AndroidEventBus' ThreadMode (org.simple.eventbus): the thread a subscriber method
// runs on.
package org.simple.eventbus;

public enum ThreadMode {
    /** The main (UI) thread. */
    MAIN,
    /** The thread that posted the event. */
    POST,
    /** A background thread. */
    ASYNC
}
