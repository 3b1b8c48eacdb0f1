/*
 * Opens the audit result screen for the rider whose audit failed, with no audit data in the
 * intent, and checks that it reads the stored data back from the server. Image views are checked
 * by the URL held in their tag. Tapping the health photo must open the big-image viewer with that
 * URL, and the home button must start MainActivity on page 1 with a cleared stack and finish this
 * screen.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.norterix.orderscramble.AppTest;
import com.norterix.orderscramble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The submitted audit data, read back from the server (GetAuditingInfo) when none is handed over. */
@RunWith(RobolectricTestRunner.class)
public class ReviewResultActivityTest extends AppTest {

    @Test
    public void showsTheStoredAuditDataAndLeadsHome() throws Exception {
        Activity main = loginWithPassword("13800000003", "123456");
        // The intent carries no extras, so the screen has to fetch its data itself.
        Activity result = Robolectric.buildActivity(ReviewResultActivity.class,
                new Intent(main, ReviewResultActivity.class)).setup().get();
        TextView name = result.findViewById(R.id.real_name);
        // Waiting for the name means the server data has arrived before the other fields are read.
        waitUntil(() -> "李四".contentEquals(name.getText()));
        // The ID number is shown masked, keeping its first four and last four digits.
        assertEquals("1101**********1236", ((TextView) result.findViewById(R.id.id_number)).getText().toString());
        assertEquals("首页", ((TextView) result.findViewById(R.id.title_tv_back)).getText().toString());
        // Each photo is checked by the URL stored in its view's tag, which is the server base URL
        // plus the file path.
        assertEquals(server.baseUrl() + "files/seed-id-hand", result.findViewById(R.id.id_gather).getTag());
        // The certificate photo stands in for the receipt when there is one.
        assertEquals(server.baseUrl() + "files/seed-health", result.findViewById(R.id.id_health).getTag());

        click(result.findViewById(R.id.id_health));
        Intent big = shadowOf(result.getApplication()).getNextStartedActivity();
        assertEquals(BigImageActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(server.baseUrl() + "files/seed-health", big.getStringExtra(BigImageActivity.PARAM_URL));

        click(result.findViewById(R.id.back_to_main));
        Intent home = shadowOf(result.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1", home.getStringExtra("pageType"));
        // FLAG_ACTIVITY_CLEAR_TOP is tested as a single bit, so other flags may be set as well.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(result.isFinishing());
    }
}
