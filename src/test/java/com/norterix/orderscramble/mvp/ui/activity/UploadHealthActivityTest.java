/*
 * Tests the health step of rider certification, from the type choice and photo through the submit
 * that puts the rider in review. fromIdStep builds the Intent the ID step would send, and open
 * grants camera and storage permissions before setting up the screen. chooseReceipt and photo
 * drive the bottom sheets and the shared picker helper; photo returns only after the upload
 * finishes. Each test checks the screen's enabled state and title, then the server's rider record,
 * whose leading number changes on submit. The cases are a new rider sending a receipt, an overdue
 * rider replacing the receipt with a certificate, and a refused submit that is redone.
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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norterix.orderscramble.AppTest;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.model.entity.ReviewData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The health certificate or exam receipt, then SubmitAuditing puts the rider in review. */
@RunWith(RobolectricTestRunner.class)
public class UploadHealthActivityTest extends AppTest {

    /** The ID step's data, as UploadIdActivity hands it on. */
    private static Intent fromIdStep(Activity from, String name, String idNumber) {
        // Filled as the ID step fills it: work property "0" and three ID photo URLs under the
        // server's files/ path.
        ReviewData data = new ReviewData();
        data.setDiliverymanName(name);
        data.setIDCard(idNumber);
        data.setWorkProperty("0");
        data.setIDCardFrontPictureUrl(server.baseUrl() + "files/seed-id-front");
        data.setIDCardContraryPictureUrl(server.baseUrl() + "files/seed-id-back");
        data.setIDCardContraryHandPictureUrl(server.baseUrl() + "files/seed-id-hand");
        // IS_OVERDUE false marks a first certification, not a renewal.
        return new Intent(from, UploadHealthActivity.class).putExtra("data", data).putExtra("IS_OVERDUE", false);
    }

    private static Activity open(Intent intent) {
        // Granted before setup so the screen's camera and storage checks pass without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(UploadHealthActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void chooseReceipt(Activity health) {
        // Opens the document-type sheet, picks the receipt row and confirms. The screen title then
        // reads "回执单".
        click(health.findViewById(R.id.activity_upload_health_choose_upload_type));
        View sheet = latestDialog().getWindow().getDecorView();
        assertTrue(texts(sheet).contains("选择证件"));
        click(sheet.findViewById(R.id.fragment_receipt_item));
        click(viewWithText(sheet, "确定"));
    }

    /** Taps the photo, picks the source in the sheet and answers the picker. */
    private static void photo(Activity health, int source) throws Exception {
        click(health.findViewById(R.id.activity_upload_health_img));
        View sheet = latestDialog().getWindow().getDecorView();
        UploadIdActivityTest.pickPhoto(health, () -> click(sheet.findViewById(source)));
        // The hint switches to "重新上传" only once the upload has finished, so the caller can rely on
        // the photo URL being set.
        waitUntil(() -> "重新上传".equals(text(health, R.id.activity_upload_health_hint)));
    }

    @Test
    public void newRiderSubmitsAReceiptAndIsPutInReview() throws Exception {
        Activity main = UploadIdActivityTest.loginWithSms("13800000002");
        Activity health = open(fromIdStep(main, "赵六", "11010119950101123X"));
        View submit = health.findViewById(R.id.activity_upload_health_next);
        chooseReceipt(health);
        assertEquals("回执单", text(health, R.id.txt_titlemain));
        // A receipt needs no number or validity date, so those inputs are hidden.
        assertEquals(View.GONE, health.findViewById(R.id.activity_upload_health_modules).getVisibility());
        // Submit stays disabled until a photo has been uploaded.
        assertFalse(submit.isEnabled());
        photo(health, R.id.gallery);
        assertTrue(submit.isEnabled());

        click(submit);
        // A successful submit opens the review result screen.
        Activity result = startNext(health);
        assertTrue(ShadowToast.showedToast("提交成功"));
        assertTrue(result instanceof ReviewResultActivity);
        assertEquals("赵六", text(result, R.id.real_name));
        // The number is masked with the first 4 and last 4 characters kept: 11010119950101123X
        // becomes 1101, ten asterisks, then 123X.
        assertEquals("1101**********123X", text(result, R.id.id_number));
        String record = server.riderRecord("13800000002");
        // After submitting, the record starts with 2 and holds the ID number and the receipt URL.
        assertTrue(record, record.startsWith("2 ") && record.contains("IDCard=11010119950101123X")
                && record.contains("HealthCertificateReceiptUrl=" + server.baseUrl() + "files/"));

        // A second submit on the same screen is refused with a toast instead of being sent again.
        click(submit);
        assertTrue(ShadowToast.showedToast("请不要重复提交"));
    }

    @Test
    public void expiredReceiptIsReplacedByAHealthCertificate() throws Exception {
        loginWithPassword("13800000004", "123456");
        // Without a "data" extra the screen works from the rider's stored details; the record
        // later carries the stored name. It waits for the hint to be hidden before the fields are
        // edited.
        Activity health = open(new Intent(RuntimeEnvironment.getApplication(), UploadHealthActivity.class).putExtra("IS_OVERDUE", true));
        waitUntil(() -> health.findViewById(R.id.activity_upload_health_hint).getVisibility() == View.GONE);
        View submit = health.findViewById(R.id.activity_upload_health_next);
        ((EditText) health.findViewById(R.id.activity_upload_health_input)).setText("JK20250009");
        photo(health, R.id.camera);
        // The button state is recomputed on each change: number plus photo is not enough for a
        // certificate.
        assertFalse("a certificate needs its validity date", submit.isEnabled());
        click(health.findViewById(R.id.activity_upload_health_choose_date));
        View sheet = latestDialog().getWindow().getDecorView();
        assertTrue(texts(sheet).contains("选择日期"));
        click(viewWithText(sheet, "确定"));
        // Confirming the date sheet replaces the "请选择" placeholder with a date.
        assertFalse("请选择".equals(text(health, R.id.activity_upload_health_choose_date)));
        assertTrue(submit.isEnabled());
        EditText number = health.findViewById(R.id.activity_upload_health_input);
        // Clearing the number disables submit again and refilling it enables it, so the state
        // follows text changes as they happen.
        number.setText("");
        assertFalse("a certificate needs its number", submit.isEnabled());
        number.setText("JK20250009");
        assertTrue(submit.isEnabled());

        click(submit);
        waitUntil(() -> ShadowToast.showedToast("提交成功"));
        String record = server.riderRecord("13800000004");
        assertTrue(record, record.startsWith("2 ") && record.contains("DiliverymanName=王五")
                && record.contains("HealthCertificate=JK20250009") && record.endsWith("HealthCertificateReceiptUrl=}"));
    }

    @Test
    public void refusedSubmitShowsTheServerReasonAndCanBeRedone() throws Exception {
        Activity main = loginWithPassword("13800000003", "123456");
        // The hyphenated ID number is refused by the server. Its reason is shown as a toast, no
        // screen is started, and the record stays at 5.
        Activity first = open(fromIdStep(main, "李四", "110101-19910508123"));
        chooseReceipt(first);
        photo(first, R.id.gallery);
        click(first.findViewById(R.id.activity_upload_health_next));
        waitUntil(() -> ShadowToast.showedToast("身份证号格式不正确"));
        assertNull(nextStarted(first));
        assertTrue(server.riderRecord("13800000003").startsWith("5 "));

        // Back to the ID step, number mended, and on to this screen again: the receipt is chosen anew.
        first.finish();
        Activity again = open(fromIdStep(main, "李四", "110101199105081236"));
        // A fresh screen starts on the certificate type ("健康证"), so the receipt must be chosen
        // again.
        assertEquals("健康证", text(again, R.id.txt_titlemain));
        chooseReceipt(again);
        assertEquals("回执单", text(again, R.id.txt_titlemain));
        photo(again, R.id.gallery);
        click(again.findViewById(R.id.activity_upload_health_next));
        waitUntil(() -> ShadowToast.showedToast("提交成功"));
        assertTrue(server.riderRecord("13800000003").startsWith("2 "));
    }
}
