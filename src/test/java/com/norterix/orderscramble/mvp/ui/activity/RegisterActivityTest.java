/*
 * Registers new riders through RegisterActivity opened with a team code, checking both the success
 * path and the refusals. SMS codes are read back from the test server, not received. The success
 * test checks the review screen's extras, the cached team code and rider id, the number of
 * scheduled jobs, and that a second registration of the same number is refused.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.norterix.orderscramble.AppTest;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.umeng.UmengUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A new rider registers with phone and SMS code in the team of the code entered before. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends AppTest {
    @Test
    public void newRiderRegistersInTheTeamAndGoesToReview() throws Exception {
        new UmengUtils().register(); // the device already has its push id
        RegisterActivity register = open("T002");
        type(register, R.id.mobile, "13900000077");
        click(register.findViewById(R.id.password_countdown));
        waitUntil(() -> server.lastSmsCode("13900000077") != null);
        // Waiting for the countdown to become unclickable keeps the code from being typed before
        // the request has been handled.
        waitUntil(() -> !register.findViewById(R.id.password_countdown).isClickable());
        type(register, R.id.password, server.lastSmsCode("13900000077"));
        click(register.findViewById(R.id.register));
        Activity review = startNext(register);
        assertTrue(review instanceof ReviewActivity);
        // The missing-extra default for IS_OVERDUE is true, so reading false proves the screen was
        // told the review is not overdue.
        assertTrue(review.getIntent().getBooleanExtra("IS_FIRST", false));
        assertFalse(review.getIntent().getBooleanExtra("IS_OVERDUE", true));
        assertEquals("T002", GeneralCache.getTeamCode());
        assertEquals("1005", GeneralCache.getDiliverymanID());      // the server's next rider id
        assertEquals(1, scheduledJobs());                           // the courier's background job
        // the server now knows the number: a second registration is refused
        RegisterActivity again = open("T002");
        type(again, R.id.mobile, "13900000077");
        // No new code is requested here; the toast checked is the already-registered one.
        type(again, R.id.password, "123456");
        click(again.findViewById(R.id.register));
        waitUntil(() -> "该手机号已注册，请直接登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registrationRefusesABadNumberAndAWrongCode() throws Exception {
        RegisterActivity register = open("T001");
        // Ten digits, one short of a mobile number: asking for a code is refused with a toast, and
        // register stays disabled.
        type(register, R.id.mobile, "1390000007");
        click(register.findViewById(R.id.password_countdown));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(register.findViewById(R.id.register).isEnabled());
        type(register, R.id.mobile, "13900000088");
        click(register.findViewById(R.id.password_countdown));
        waitUntil(() -> server.lastSmsCode("13900000088") != null);
        // Picked to differ from whatever code the server issued.
        String wrong = "000000".equals(server.lastSmsCode("13900000088")) ? "111111" : "000000";
        type(register, R.id.password, wrong);
        click(register.findViewById(R.id.register));
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No activity was started and no rider id was cached, so a wrong code leaves the device
        // unregistered.
        assertEquals(null, nextStarted(register));
        assertEquals("", GeneralCache.getDiliverymanID());
    }

    /** RegisterActivity as LoginActivity opens it after CodeRegister answered with this team code. */
    private static RegisterActivity open(String teamCode) {
        useServer();
        // The team code travels in the RegisterCode extra; the success test reads it back from
        // GeneralCache.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("RegisterCode", teamCode);
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
