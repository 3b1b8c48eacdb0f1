/*
 * Takes rider 13800000004 from login through Account and the change-password screen into the
 * forgotten-password flow. It requests an SMS code and shows that a wrong code is refused. It then
 * enters the code the server recorded and sets a new password, whose stored value is read back
 * from the server.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.norterix.orderscramble.AppTest;
import com.norterix.orderscramble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** 13800000004 (used by no other test here) resets a forgotten password with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest extends AppTest {

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        Activity main = loginWithPassword("13800000004", "123456");
        startNextOf(main, ReviewActivity.class);    // its receipt has expired: Main opens the review first
        click(main.findViewById(R.id.user_account));
        Activity account = startNextOf(main, AccountActivity.class);
        click(account.findViewById(R.id.account_password_layout));
        Activity change = startNext(account);
        click(change.findViewById(R.id.forget_pw));
        Activity forget = startNext(change);
        assertTrue(forget instanceof ForgetPasswordActivity);

        click(forget.findViewById(R.id.getsms));
        TextView phone = forget.findViewById(R.id.phone_number);
        waitUntil(() -> phone.getText().toString().startsWith("短信验证码已发送至:"));
        // The masked number keeps the first three and the last two digits.
        assertTrue(phone.getText().toString().endsWith("138****04"));
        // The send button stays disabled once the code has been sent.
        assertFalse(forget.findViewById(R.id.getsms).isEnabled());
        String code = server.lastSmsCode("13800000004");

        EditText sms = forget.findViewById(R.id.sms_code);
        // Picks a code sure to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        sms.setText(code.equals("000000") ? "111111" : "000000");
        click(forget.findViewById(R.id.phone_submit));
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the screen open.
        assertFalse(forget.isFinishing());

        sms.setText(code);
        click(forget.findViewById(R.id.phone_submit));
        Activity password = startNext(forget);
        assertTrue(password instanceof PasswordActivity);
        // The right code opens PasswordActivity and closes the forgotten-password screen.
        assertTrue(forget.isFinishing());
        ((EditText) password.findViewById(R.id.pw_pw)).setText("xyz789");
        ((EditText) password.findViewById(R.id.pw_pw2)).setText("xyz789");
        click(password.findViewById(R.id.pw_submit));
        waitUntil(password::isFinishing);
        assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());
        // riderField reads the rider's record on the server, so the new password must have been
        // saved exactly as typed.
        assertEquals("xyz789", riderField("13800000004", "PassWord"));
        // The change-password screen is closed as well once the new password is set.
        assertTrue(change.isFinishing());
    }
}
