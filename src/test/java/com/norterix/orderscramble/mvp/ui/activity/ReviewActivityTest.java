package com.norterix.orderscramble.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norterix.orderscramble.AppTest;
import com.norterix.orderscramble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start or redo the certification from the drawer's status row. */
@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest extends AppTest {

    /**
     * Text of a TextView found by id.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The review screen's title and button depend on the rider's audit state. A new rider starts
     * with the ID upload, an overdue receipt with the health certificate.
     */
    @Test
    public void newRiderStartsWithTheIdUpload() throws Exception {
        // An SMS login for a rider with no audit data yet.
        Activity main = UploadIdActivityTest.loginWithSms("13800000002");
        click(main.findViewById(R.id.user_check_btn));
        Activity review = startNext(main);
        assertTrue(review instanceof ReviewActivity);
        assertEquals("请完成资料认证", text(review, R.id.big_title));
        assertEquals("开始认证", text(review, R.id.next));

        click(review.findViewById(R.id.next));
        // Only the intent is read; the upload screen itself is not started.
        Intent next = shadowOf(review.getApplication()).getNextStartedActivity();
        assertEquals(UploadIdActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_FIRST", false));
    }

    @Test
    public void expiredReceiptGoesStraightToTheHealthCertificate() throws Exception {
        Activity main = loginWithPassword("13800000004", "123456");
        assertTrue(startNext(main) instanceof ReviewActivity);     // Main opens the overdue review once made
        click(main.findViewById(R.id.user_check_btn));             // and so does the drawer's audit row
        Activity review = startNext(main);
        // For an overdue receipt, the ID step is skipped and the button leads to the health
        // upload.
        assertEquals("您的回执单已过期", text(review, R.id.big_title));
        assertEquals("上传健康证", text(review, R.id.next));

        click(review.findViewById(R.id.next));
        Activity health = startNext(review);
        assertTrue(health instanceof UploadHealthActivity);
        // Overdue: only a health certificate will do, so the certificate/receipt chooser is hidden.
        assertEquals(View.GONE, health.findViewById(R.id.activity_upload_health_choose_liner).getVisibility());
        // The stored audit data arrives (GetAuditingInfo): it has no certificate photo yet.
        waitUntil(() -> health.findViewById(R.id.activity_upload_health_hint).getVisibility() == View.GONE);
        assertEquals("健康证", text(health, R.id.txt_titlemain));
    }
}
