/*
 * Runs LaunchActivity against a fresh StubServer in each test, granting the permissions in
 * PERMISSIONS to the application first. It checks where the launch goes with no cached courier and
 * with an unreachable server. It also covers a newer app version announced by the server, both
 * when the update is put off and when the package download fails. Each wait advances the main
 * looper a second at a time and polls until the launch screen has started its next activity.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.norterix.orderscramble.AppTest;
import com.norterix.orderscramble.mvp.model.config.ServerConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest extends AppTest {
    /**
     * These are granted to the application before each launch.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.WRITE_SYNC_SETTINGS,
            Manifest.permission.GET_ACCOUNTS};

    /** Each test offers its own version: a fresh server. */
    @Before
    public void freshServer() {
        // Port 0 lets the system pick a free port; the shared server field is replaced, so the
        // version set by one test never reaches another.
        server.stop();
        server = StubServer.start(0);
    }

    private LaunchActivity launch() {
        // useServer points the app at the new server; the unreachable-server test skips it and
        // sets its own base URL.
        useServer();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    @Test
    public void withNoCourierCachedOpensLogin() throws Exception {
        LaunchActivity activity = launch();
        // A one-element array lets the lambda store the class name it found.
        String[] next = new String[1];
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The assignment inside the condition keeps the started class name for the assertion
            // after the wait.
            return (next[0] = nextStarted(activity)) != null;
        });
        assertEquals(".mvp.ui.activity.LoginActivity", next[0]);
    }

    @Test
    public void unreachableServerOpensLoginOnce() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ServerConfig.baseUrl = "http://127.0.0.1:1/";
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        String[] next = new String[1];
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return (next[0] = nextStarted(activity)) != null;
        });
        assertEquals(".mvp.ui.activity.LoginActivity", next[0]);
        // Three more seconds pass with nothing else started, so the unreachable path opens login
        // only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextStarted(activity));
    }

    @Test
    public void newerVersionShowsUpdateDialogAndLaterGoesOn() throws Exception {
        // The server announces version 9.9.9 with release notes, which the update dialog must
        // show.
        server.setAppVersion("9.9.9", "修复了一些问题");
        LaunchActivity activity = launch();
        waitUntil(() -> latestDialog() != null && latestDialog().isShowing());
        android.view.View dialog = latestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("有新版本啦"));
        assertTrue(texts(dialog).contains("修复了一些问题"));
        click(viewWithText(dialog, "稍后升级"));
        String[] next = new String[1];
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return (next[0] = nextStarted(activity)) != null;
        });
        assertEquals(".mvp.ui.activity.LoginActivity", next[0]);
    }

    @Test
    public void failedDownloadSaysSoAndLaunchGoesOn() throws Exception {
        server.setAppVersion("9.9.8", "修复了一些问题");
        Object state = serverState();
        Field apk = state.getClass().getDeclaredField("apk");
        apk.setAccessible(true);
        synchronized (state) {
            apk.set(state, null);   // the download now answers 404
        }
        LaunchActivity activity = launch();
        waitUntil(() -> latestDialog() != null && latestDialog().isShowing());
        // Choosing to update now starts the download from the server.
        click(viewWithText(latestDialog().getWindow().getDecorView(), "立即升级"));
        // Not on WiFi: the mobile data prompt comes first.
        click(viewWithText(latestDialog().getWindow().getDecorView(), "继续下载"));
        waitUntil(() -> ShadowToast.showedToast("下载安装包失败"));
        // A failed download leaves the launch screen open.
        assertFalse(activity.isFinishing());
    }
}
