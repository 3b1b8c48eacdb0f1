/*
 * Covers LoginActivity's password and SMS-code logins against the test server, the input each
 * refuses, and being logged out when the same rider signs in on another device. Success is judged
 * by MainActivity opening and by the courier id cached in GeneralCache. Failure is judged by the
 * toast shown, an empty cached id and no next screen. The last test sends a second Login request
 * built with PackageJson and AesUtil but carrying another DeviceID. Any later call from the first
 * session then brings up a dialog that cannot be cancelled, and its confirm button returns to
 * LoginActivity.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.norterix.orderscramble.AppTest;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.model.entity.PackageJson;
import com.norterix.orderscramble.umeng.UmengUtils;
import com.yglibary.util.AesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {
    @Test
    public void passwordLoginOpensMainAndCachesTheCourier() throws Exception {
        new UmengUtils().register(); // the device already has its push id
        Activity next = loginWithPassword("13800000001", "123456");
        assertTrue(next instanceof MainActivity);
        assertEquals("1001", GeneralCache.getDiliverymanID());
        // Exactly one job is scheduled once the courier is logged in.
        assertEquals(1, scheduledJobs());   // the courier's background job
    }

    @Test
    public void smsCodeLoginSendsTheCodeAndOpensMain() throws Exception {
        LoginActivity login = open();
        type(login, R.id.mobile, "13800000002");
        click(login.findViewById(R.id.password_countdown));
        // Waits for the server to record the code, then for the button label to turn into the
        // resend countdown.
        waitUntil(() -> server.lastSmsCode("13800000002") != null);
        waitUntil(() -> login.tv_countingdown.getText().toString().startsWith("重新发送("));
        // The code is read from the server, so the test does not depend on how it is generated.
        type(login, R.id.password, server.lastSmsCode("13800000002"));
        click(login.findViewById(R.id.login));
        assertTrue(startNext(login) instanceof MainActivity);
        assertEquals("1002", GeneralCache.getDiliverymanID());
    }

    @Test
    public void smsCodeLoginRefusesBadInput() throws Exception {
        LoginActivity login = open();
        type(login, R.id.mobile, "1380000000");
        click(login.findViewById(R.id.password_countdown));
        // Ten digits fail the phone check on the device, so the toast is there at once, with no
        // wait.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(login.findViewById(R.id.login).isEnabled());   // no code typed yet
        type(login, R.id.password, "123456");
        click(login.findViewById(R.id.login));
        // Logging in with a code typed still checks the phone number first.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.mobile, "13900000000");                    // not a rider
        click(login.findViewById(R.id.password_countdown));
        waitUntil(() -> "该手机号未注册，请先注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.tv_countingdown.isClickable());            // no countdown after a refusal
        type(login, R.id.mobile, "13800000003");                    // no code was sent to it
        click(login.findViewById(R.id.login));
        // This refusal arrives asynchronously, unlike the local phone checks above, so the test
        // waits for it; no courier is cached afterwards.
        waitUntil(() -> "请先获取验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", GeneralCache.getDiliverymanID());
    }

    @Test
    public void passwordLoginRefusesAWrongOrMissingPassword() throws Exception {
        LoginActivity login = open();
        // login_pw switches the same fields and login button to password login.
        click(login.findViewById(R.id.login_pw));
        type(login, R.id.mobile, "13800000001");
        type(login, R.id.password, "654321");
        click(login.findViewById(R.id.login));
        waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.mobile, "13800000002");                    // a rider without a password
        click(login.findViewById(R.id.login));
        waitUntil(() -> "您还未设置密码，请使用验证码登录".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.password, "");
        // An empty password disables login again.
        assertFalse(login.findViewById(R.id.login).isEnabled());
        assertEquals("", GeneralCache.getDiliverymanID());
        assertEquals(null, nextStarted(login));
    }

    @Test
    public void aNewerLoginOnAnotherDeviceKicksThisOneOff() throws Exception {
        Activity main = loginWithPassword("13800000001", "123456");
        loginFromAnotherDevice("13800000001", "123456");
        click(main.findViewById(R.id.user_working_img));            // any call of this session
        waitUntil(() -> latestDialog() != null && latestDialog().isShowing()
                && texts(latestDialog().getWindow().getDecorView()).contains("您的账号已在其他设备登录，请重新登录"));
        View dialog = latestDialog().getWindow().getDecorView();
        // The dialog cannot be cancelled, so the rider has to confirm it.
        assertFalse(shadowOf(latestDialog()).isCancelable());
        click(dialog.findViewById(R.id.comfirm));
        // Confirming opens LoginActivity, clears the cached courier id and finishes the main
        // screen.
        assertEquals(".mvp.ui.activity.LoginActivity", nextStarted(main));
        assertEquals("", GeneralCache.getDiliverymanID());
        assertTrue(main.isFinishing());
    }

    private static LoginActivity open() {
        useServer();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The same rider logs in on another phone: a Login call as the app builds it, with another DeviceID. */
    private static void loginFromAnotherDevice(String mobile, String password) throws Exception {
        // The head carries the API code and a different DeviceID; the body carries the
        // AES-encrypted mobile and password plus LoginType "1".
        PackageJson request = new PackageJson();
        request.getHead().setAPICode("api/User/Login");
        request.getHead().setDeviceID("another-phone");
        request.getBody().put("Mobile", AesUtil.encrypt(mobile));
        request.getBody().put("PassWord", AesUtil.encrypt(password));
        request.getBody().put("LoginType", "1");
        // The request's JSON text is POSTed straight to the Login path of the server the app is
        // using.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/User/Login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(request.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The "\\A" delimiter reads the whole reply as one token; it must contain Code 1000,
            // so the test fails here if the second login itself was refused.
            assertTrue(in.useDelimiter("\\A").next().contains("\"Code\":\"1000\""));
        }
    }
}
