/*
 * Tests the ID step of certification and provides helpers the other tests reuse: loginWithSms,
 * pickPhoto and the PNG bytes. A new rider enters a name, an 18-character number and a work
 * property from a sheet. The front and back photos are each picked, uploaded and confirmed by
 * their hint turning to "重新上传". Next switches the same activity to a second page for the handheld
 * photo, and that page's next starts UploadHealthActivity with a ReviewData carrying the entries
 * and three URLs the server serves. The other tests cover retrying a failed upload from its hint
 * and a redone certification that starts prefilled.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.norterix.orderscramble.AppTest;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.model.config.ServerConfig;
import com.norterix.orderscramble.mvp.model.entity.ReviewData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

/** The ID card data and its three photos (picker, compression, GetImgUrl and upload). */
@RunWith(RobolectricTestRunner.class)
public class UploadIdActivityTest extends AppTest {
    /**
     * A small PNG image, written to a new file for each picked photo.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** Logs in with the SMS code the server sent, as a rider without a password does; returns Main. */
    static Activity loginWithSms(String mobile) throws Exception {
        // Points the app at the server; other tests call it again to restore the base URL after
        // breaking it.
        useServer();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile)).setText(mobile);
        // Keeps the previous code so the wait below only ends on a newly sent one, not one left by
        // an earlier login.
        String old = server.lastSmsCode(mobile);
        click(login.findViewById(R.id.password_countdown));
        waitUntil(() -> server.lastSmsCode(mobile) != null && !server.lastSmsCode(mobile).equals(old));
        ((EditText) login.findViewById(R.id.password)).setText(server.lastSmsCode(mobile));
        click(login.findViewById(R.id.login));
        // The activity the login starts, which is the main screen.
        return startNext(login);
    }

    /** The new rider, logged in, on the ID screen with the camera allowed. */
    private static UploadIdActivity openAsNewRider() throws Exception {
        Activity main = loginWithSms("13800000002");
        // Granted before the ID screen is built so the picker opens without a permission prompt.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // IS_FIRST true starts an empty form; the redone-certification test passes false and gets
        // stored data.
        return Robolectric.buildActivity(UploadIdActivity.class,
                new Intent(main, UploadIdActivity.class).putExtra("IS_FIRST", true)).setup().get();
    }

    /** Taps (tap) and answers the picker it opens (request PictureConfig.CHOOSE_REQUEST) with a small PNG, as the picker would. */
    static void pickPhoto(Activity screen, Runnable tap) throws Exception {
        tap.run();
        // A start for result is also recorded as a plain start, so the next line drains it. Later
        // null checks on getNextStartedActivity then see only new starts.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(PictureConfig.CHOOSE_REQUEST, asked.requestCode);
        // nanoTime keeps each picked photo in its own file.
        File photo = new File(screen.getCacheDir(), "photo_" + System.nanoTime() + ".png");
        Files.write(photo.toPath(), PNG);
        ArrayList<LocalMedia> picked = new ArrayList<>(Collections.singletonList(new LocalMedia(photo.getPath())));
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    private static void pickAndWait(Activity screen, int photoView, int hint) throws Exception {
        pickPhoto(screen, () -> click(screen.findViewById(photoView)));
        TextView h = screen.findViewById(hint);
        // contentEquals compares against the CharSequence from getText without converting it.
        waitUntil(() -> h.getVisibility() == View.VISIBLE && "重新上传".contentEquals(h.getText()));
    }

    @Test
    public void idDataAndThreePhotosCarryOnToTheHealthStep() throws Exception {
        UploadIdActivity id = openAsNewRider();
        View next = id.findViewById(R.id.activity_upload_id_next);
        ((EditText) id.findViewById(R.id.activity_upload_id_name_input)).setText("赵六");
        EditText idNumber = id.findViewById(R.id.activity_upload_id_code_input);
        // Only 17 characters, so the next button must stay disabled until the 18th is added.
        idNumber.setText("11010119950101123");
        click(id.findViewById(R.id.activity_upload_id_workproperty));
        View sheet = latestDialog().getWindow().getDecorView();
        assertTrue(texts(sheet).contains("选择工作性质"));
        // The part-time row shows "兼职" on screen and is carried on as work property "1".
        click(sheet.findViewById(R.id.fragment_part_time_item));
        click(viewWithText(sheet, "确定"));
        assertEquals("兼职", ((TextView) id.findViewById(R.id.activity_upload_id_workproperty)).getText().toString());

        pickAndWait(id, R.id.activity_id_health_img, R.id.activity_id_health_img_hint);
        assertTrue(ShadowToast.showedToast("上传成功"));
        pickAndWait(id, R.id.activity_id_health_img2, R.id.activity_id_health_img_hint2);
        assertFalse("17 characters are no ID number", next.isEnabled());
        idNumber.append("X");
        assertTrue(next.isEnabled());

        click(next);
        // Lets delayed main-looper work run for a second before the second page's visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second page is a view in the same activity; the first page is hidden rather than a
        // new screen being started.
        assertEquals(View.VISIBLE, id.findViewById(R.id.activity_upload_id2).getVisibility());
        assertEquals(View.GONE, id.findViewById(R.id.activity_upload_id).getVisibility());
        View next2 = id.findViewById(R.id.activity_upload_id2_next);
        assertFalse(next2.isEnabled());
        pickAndWait(id, R.id.activity_id2_health_img, R.id.activity_id2_health_img_hint);
        assertTrue(next2.isEnabled());

        click(next2);
        Intent health = shadowOf(id.getApplication()).getNextStartedActivity();
        assertEquals(UploadHealthActivity.class.getName(), health.getComponent().getClassName());
        // The default true means a pass proves the extra was set to false.
        assertFalse(health.getBooleanExtra("IS_OVERDUE", true));
        ReviewData data = (ReviewData) health.getSerializableExtra("data");
        assertEquals("赵六", data.getDiliverymanName());
        assertEquals("11010119950101123X", data.getIDCard());
        assertEquals("1", data.getWorkProperty());
        for (String url : new String[]{data.getIDCardFrontPictureUrl(), data.getIDCardContraryPictureUrl(),
                data.getIDCardContraryHandPictureUrl()}) {
            // Each URL must sit under the server's files/ path and return at least one byte,
            // proving the photo was stored.
            assertTrue(url, url.startsWith(server.baseUrl() + "files/"));
            try (InputStream in = new URL(url).openStream()) {
                assertTrue("the server holds the photo", in.read() >= 0);
            }
        }
    }

    @Test
    public void failedUploadIsRetriedFromItsHint() throws Exception {
        UploadIdActivity id = openAsNewRider();
        TextView hint = id.findViewById(R.id.activity_id_health_img_hint);
        // Nothing listens on port 1 of localhost, so the upload fails at once.
        ServerConfig.baseUrl = "http://127.0.0.1:1/"; // the network is gone
        pickPhoto(id, () -> click(id.findViewById(R.id.activity_id_health_img)));
        waitUntil(() -> "上传失败，重新上传".contentEquals(hint.getText()));

        // The server is restored before the back photo, so that upload succeeds while the front
        // one is still marked failed.
        useServer();
        // The back photo goes up in between; the retry still belongs to the front.
        pickAndWait(id, R.id.activity_id_health_img2, R.id.activity_id_health_img_hint2);
        // Tapping the failure hint retries the front photo's upload.
        click(hint);
        assertNull("the same photo is sent again, no picker", shadowOf(id).getNextStartedActivity());
        // The front hint returns to "重新上传" once the resend succeeds.
        waitUntil(() -> "重新上传".contentEquals(hint.getText()));
    }

    @Test
    public void redoneCertificationStartsFromTheStoredData() throws Exception {
        // This rider has stored certification data; IS_FIRST false makes the screen load it.
        Activity main = loginWithPassword("13800000003", "123456");
        UploadIdActivity id = Robolectric.buildActivity(UploadIdActivity.class,
                new Intent(main, UploadIdActivity.class).putExtra("IS_FIRST", false)).setup().get();
        EditText name = id.findViewById(R.id.activity_upload_id_name_input);
        waitUntil(() -> "李四".contentEquals(name.getText()));
        assertEquals("110101199105081236", ((EditText) id.findViewById(R.id.activity_upload_id_code_input)).getText().toString());
        assertEquals("兼职", ((TextView) id.findViewById(R.id.activity_upload_id_workproperty)).getText().toString());
        // The back photo's hint is visible because a stored photo already exists, and with every
        // field filled, next is enabled at once.
        assertEquals(View.VISIBLE, id.findViewById(R.id.activity_id_health_img_hint2).getVisibility());
        assertTrue(id.findViewById(R.id.activity_upload_id_next).isEnabled());
    }
}
