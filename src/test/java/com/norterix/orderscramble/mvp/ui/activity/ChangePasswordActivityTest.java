/*
 * Walks a courier from Main through Account to ChangePasswordActivity and checks the form step by
 * step. Submit stays disabled without the old password, and mismatched new passwords are refused
 * on the device. A wrong old password is rejected without touching the stored one. The right one
 * saves the new password, which then works for login.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.norterix.orderscramble.AppTest;
import com.norterix.orderscramble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** A rider with a password (13800000003, used by no other test here) changes it from Account. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest extends AppTest {

    @Test
    public void changePasswordNeedsTheOldOneAndThenTakesEffect() throws Exception {
        Activity main = loginWithPassword("13800000003", "123456");
        click(main.findViewById(R.id.user_account));
        Activity account = startNextOf(main, AccountActivity.class);
        click(account.findViewById(R.id.account_password_layout));
        Activity change = startNext(account);
        assertTrue(change instanceof ChangePasswordActivity);

        EditText old = change.findViewById(R.id.old_pw);
        ((EditText) change.findViewById(R.id.new_pw)).setText("abc123");
        ((EditText) change.findViewById(R.id.new_pw2)).setText("abc123");
        // Both new fields are filled here, yet submit stays disabled while the old-password field
        // is empty.
        assertFalse(change.findViewById(R.id.change_pw_submit).isEnabled());
        old.setText("654321");
        ((EditText) change.findViewById(R.id.new_pw2)).setText("abc124");
        click(change.findViewById(R.id.change_pw_submit));
        assertEquals("两次输入的密码不相同", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.new_pw2)).setText("abc123");
        click(change.findViewById(R.id.change_pw_submit));
        // This rejection arrives after a background call, so the test waits for the toast instead
        // of asserting right after the click.
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        // Reads the password the stub server stores for this rider, showing the failed attempt
        // left it unchanged.
        assertEquals("123456", riderField("13800000003", "PassWord"));

        old.setText("123456");
        click(change.findViewById(R.id.change_pw_submit));
        waitUntil(change::isFinishing);
        assertEquals("新登录密码已生效", ShadowToast.getTextOfLatestToast());
        assertEquals("abc123", riderField("13800000003", "PassWord"));
        // A fresh login with the new password must land on MainActivity.
        assertTrue(loginWithPassword("13800000003", "abc123") instanceof MainActivity);
    }
}
