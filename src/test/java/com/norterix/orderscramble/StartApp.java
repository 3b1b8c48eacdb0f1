/*
 * Boots the app in Robolectric from its launcher and records the first screen. It reads server.url
 * from the app's assets, starts a StubServer on that URL's port, builds LaunchActivity and lets
 * the main looper run. It then draws the window into a PNG and prints its visible texts. The
 * server is stopped in finally even when start-up or drawing throws.
 */
package com.norterix.orderscramble;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.norterix.orderscramble.mvp.ui.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.time.Duration;
import java.util.Properties;

import stubserver.StubServer;

/**
 * The start (README): the server stand-in on the address that assets/project.properties names,
 * then the app from its launcher, LaunchActivity, through the manifest's Application. Saves
 * target/start.png and prints the texts on screen. Not a test: run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Properties settings = new Properties();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("project.properties")) {
            settings.load(in);
        }
        // Only the port of server.url is used, so the app's configured address reaches this server
        // without useServer.
        StubServer server = StubServer.start(URI.create(settings.getProperty("server.url")).getPort());
        try {
            Activity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            // Each round moves the main looper's clock 100 ms, running due posted work, and sleeps
            // 50 ms of real time so background threads can post results back. Twenty rounds give 2
            // s of looper time and about 1 s of wall time.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            View root = activity.getWindow().getDecorView();
            // Setup measured and laid out the decor view, so its width and height size the bitmap.
            // NATIVE graphics mode makes draw produce real pixels.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            // The path is relative to the working directory, and the target folder must already
            // exist or the stream throws.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            for (String text : AppTest.texts(root)) {
                System.out.println("  " + text);
            }
        } finally {
            server.stop();
        }
    }
}
