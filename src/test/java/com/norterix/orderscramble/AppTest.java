package com.norterix.orderscramble;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norterix.orderscramble.mvp.model.config.ServerConfig;
import com.norterix.orderscramble.mvp.ui.activity.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** What the tests share: the server stand-in, started once, and waiting as a user waits. */
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        // One server per test class, so all tests in a class share its state.
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Points the app at the server (the test's own stand-in for project.properties' server.url). */
    protected static void useServer() {
        ServerConfig.baseUrl = server.baseUrl();
    }

    /** Idles the main looper until the condition holds, while the app's background calls run. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Ten seconds in all before the wait fails.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the work posted to the main thread, such as results from background calls,
            // before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Gives background threads time to run; the condition is checked about every 20 ms.
            Thread.sleep(20);
        }
    }

    /**
     * Logs a courier in with mobile and password through LoginActivity, as a user does, and
     * returns the activity it opened next (MainActivity on success).
     */
    protected static Activity loginWithPassword(String mobile, String password) throws Exception {
        useServer();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapped before the fields are filled, as a user would.
        click(login.findViewById(R.id.login_pw));
        ((EditText) login.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        click(login.findViewById(R.id.login));
        return startNext(login);
    }

    /** Waits for the activity that `from` starts next, and starts it as the system would. */
    protected static Activity startNext(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand back the intent it found.
        waitUntil(() -> (next[0] = shadowOf(from.getApplication()).getNextStartedActivity()) != null);
        Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        // Built with the same intent that was started, so its extras reach the new activity.
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    protected static Activity startNextOf(Activity from, Class<? extends Activity> type) throws Exception {
        // Activities of other types started in between are skipped. If the type never comes,
        // startNext times out and throws.
        while (true) {
            Activity next = startNext(from);
            if (type.isInstance(next)) {
                return next;
            }
        }
    }

    /** The server stand-in's state (package-private to stubserver); lock it while reading or changing it. */
    protected static Object serverState() throws Exception {
        // Reflection is used because the field cannot be reached from outside stubserver.
        Field stateField = server.getClass().getDeclaredField("state");
        stateField.setAccessible(true);
        return stateField.get(server);
    }

    protected static Object riderField(String mobile, String name) throws Exception {
        Object state = serverState();
        Method byMobile = state.getClass().getDeclaredMethod("riderByMobile", String.class);
        byMobile.setAccessible(true);
        Object rider = byMobile.invoke(state, mobile);
        Field field = rider.getClass().getDeclaredField(name);
        field.setAccessible(true);
        // Read under the state's lock, as serverState requires.
        synchronized (state) {
            return field.get(rider);
        }
    }

    /** Sets a field of an order that the server stand-in holds, as its back office would; returns the old value. */
    protected static Object setOrderField(String serialNumber, String name, Object value) throws Exception {
        Object state = serverState();
        Field orders = state.getClass().getDeclaredField("orders");
        orders.setAccessible(true);
        synchronized (state) {
            // An unknown serial number gives a null order, and the next line throws.
            Object order = ((java.util.Map<?, ?>) orders.get(state)).get(serialNumber);
            Field field = order.getClass().getDeclaredField(name);
            field.setAccessible(true);
            Object old = field.get(order);
            field.set(order, value);
            return old;
        }
    }

    /** How many jobs the app has scheduled with the system. */
    protected static int scheduledJobs() {
        // Pending jobs only. BackgroundJobService.init counts once however often it runs, since it
        // reuses one id.
        return ((android.app.job.JobScheduler) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().size();
    }

    /** A tap; ButterKnife takes the next tap only after the main looper has run once more. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Every text shown under a view, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not visible is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    protected static View viewWithText(View root, String text) {
        // Depth-first search: the first match in child order is returned, or null if none matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String nextStarted(Activity from) {
        // Each call takes the intent off the queue, so the next call returns the following one,
        // and null once none is left.
        Intent intent = shadowOf(from.getApplication()).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getShortClassName();
    }
}
