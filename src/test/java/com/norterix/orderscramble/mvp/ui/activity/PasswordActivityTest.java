/*
 * Follows a rider with no password from SMS-code login, through Account, to the password screen,
 * and checks the screen's input rules before anything reaches the server. Login uses the code the
 * test server recorded for the number. The result is read back from the server's rider record and
 * from the cached user info, and both must change only after a valid, matching pair is submitted.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.norterix.orderscramble.AppTest;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** A rider without a password (13800000002, in by SMS code) sets a first one from Account. */
@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest extends AppTest {

    @Test
    public void firstPasswordIsCheckedThenSetOnTheServer() throws Exception {
        useServer();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile)).setText("13800000002");
        click(login.findViewById(R.id.password_countdown));
        waitUntil(() -> server.lastSmsCode("13800000002") != null);
        ((EditText) login.findViewById(R.id.password)).setText(server.lastSmsCode("13800000002"));
        click(login.findViewById(R.id.login));
        Activity main = startNext(login);
        assertTrue(main instanceof MainActivity);

        click(main.findViewById(R.id.user_account));
        Activity account = startNextOf(main, AccountActivity.class);
        click(account.findViewById(R.id.account_password_layout));
        // Account asks first because this rider has no password; confirming opens
        // PasswordActivity.
        Dialog ask = latestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("您还没设置过登录密码，是否现在设置？"));
        click(ask.findViewById(R.id.comfirm));
        Activity password = startNext(account);
        assertTrue(password instanceof PasswordActivity);

        EditText pw = password.findViewById(R.id.pw_pw);
        EditText pw2 = password.findViewById(R.id.pw_pw2);
        pw.setText("abcdef");
        // With differing lengths submit stays disabled. Once both read abcdef it is enabled, and
        // that all-letter password is refused for its format.
        pw2.setText("abcde");
        assertFalse(password.findViewById(R.id.pw_submit).isEnabled());
        pw2.setText("abcdef");
        click(password.findViewById(R.id.pw_submit));
        assertEquals("密码格式错误", ShadowToast.getTextOfLatestToast());
        pw.setText("abc123");
        pw2.setText("abc124");
        click(password.findViewById(R.id.pw_submit));
        assertEquals("两次输入的密码不相同", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the server: the stored password is still empty.
        assertEquals("", riderField("13800000002", "PassWord"));

        pw2.setText("abc123");
        click(password.findViewById(R.id.pw_submit));
        waitUntil(password::isFinishing);
        assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc123", riderField("13800000002", "PassWord"));
        // The cached user info now marks the rider as having a password, with the flag "1".
        assertEquals("1", GeneralCache.getUserInfo(RuntimeEnvironment.getApplication()).getWhetherHadPassword());
    }
}
