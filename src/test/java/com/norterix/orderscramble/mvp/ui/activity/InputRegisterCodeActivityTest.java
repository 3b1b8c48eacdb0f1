/*
 * Checks both ways a registration code reaches RegisterActivity from LoginActivity: typed into
 * InputRegisterCodeActivity, or entered in the zxing CaptureActivity. Each screen is built by hand
 * from the intent LoginActivity started for a result, and its result is passed back through the
 * shadow as the system would. The server maps the code to a team code, so WJ001 yields T001 and
 * JXQ02 yields T002. RegisterActivity receives that team code, not the typed one.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.zxing.client.android.CaptureActivity;
import com.norterix.orderscramble.AppTest;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.ui.widget.PwdInputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The team's registration code, typed on InputRegisterCodeActivity or scanned, leads to RegisterActivity. */
@RunWith(RobolectricTestRunner.class)
public class InputRegisterCodeActivityTest extends AppTest {
    @Test
    public void typedCodeOpensRegisterWithTheServersTeamCode() throws Exception {
        LoginActivity login = open();
        click(login.findViewById(R.id.register));
        // The started intent must name InputRegisterCodeActivity, which proves which screen the
        // register button asks for.
        IntentForResult asked = asked(login);
        assertEquals(InputRegisterCodeActivity.class.getName(), asked.intent.getComponent().getClassName());
        InputRegisterCodeActivity input = Robolectric.buildActivity(InputRegisterCodeActivity.class, asked.intent).setup().get();
        ((PwdInputView) input.findViewById(R.id.setting_pwd_input)).setText("WJ001");
        assertTrue(input.isFinishing());
        Activity register = answer(login, asked, input);
        assertTrue(register instanceof RegisterActivity);
        // The RegisterCode extra carries the team code the server returned for WJ001.
        assertEquals("T001", register.getIntent().getStringExtra("RegisterCode"));
    }

    @Test
    public void codeInputRefusesEmptyShortAndUnknownCodes() throws Exception {
        LoginActivity login = open();
        click(login.findViewById(R.id.register));
        IntentForResult asked = asked(login);
        InputRegisterCodeActivity input = Robolectric.buildActivity(InputRegisterCodeActivity.class, asked.intent).setup().get();
        PwdInputView code = input.findViewById(R.id.setting_pwd_input);
        // Done on an empty field shows the missing-code toast; three characters show the
        // wrong-length toast, and the screen stays open.
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请输入注册码", ShadowToast.getTextOfLatestToast());
        code.setText("WJ0");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("注册码长度不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
        code.setText("ZZ999");                                      // five characters, but no team's code
        answerAndWait(login, asked, input);
        waitUntil(() -> "注册码无效".equals(ShadowToast.getTextOfLatestToast()));
        // After the server refuses the code, no next screen is started.
        assertEquals(null, nextStarted(login));
    }

    @Test
    public void scannedCodeOpensRegisterToo() throws Exception {
        LoginActivity login = open();
        // Camera and storage permissions are granted first so the scan button goes on to start the
        // capture screen.
        shadowOf(login.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(login.findViewById(R.id.scan));
        IntentForResult asked = asked(login);
        assertEquals(CaptureActivity.class.getName(), asked.intent.getComponent().getClassName());
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, asked.intent).setup().get();
        android.view.View screen = scanner.getWindow().getDecorView();
        ((EditText) firstOf(screen, EditText.class)).setText("JXQ02");
        click(viewWithText(screen, "确定"));
        Activity register = answer(login, asked, scanner);
        assertTrue(register instanceof RegisterActivity);
        assertEquals("T002", register.getIntent().getStringExtra("RegisterCode"));
    }

    private static LoginActivity open() {
        useServer();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** The screen LoginActivity started for a result (also taken off the application's list of starts). */
    private static IntentForResult asked(LoginActivity login) {
        nextStarted(login);
        return shadowOf(login).getNextStartedActivityForResult();
    }

    /** Hands the finished screen's result back to LoginActivity, as the system does, and waits for the next screen. */
    private static Activity answer(LoginActivity login, IntentForResult asked, Activity done) throws Exception {
        answerAndWait(login, asked, done);
        // Once the result is handed back, startNext waits for the screen LoginActivity opens next.
        return startNext(login);
    }

    private static void answerAndWait(LoginActivity login, IntentForResult asked, Activity done) {
        Intent data = shadowOf(done).getResultIntent();
        // The finished screen's own result code and data are passed unchanged, so a refusal or a
        // cancel reaches LoginActivity as it was set.
        shadowOf(login).receiveResult(asked.intent, shadowOf(done).getResultCode(), data);
    }

    private static android.view.View firstOf(android.view.View v, Class<?> type) {
        // Depth-first search that returns the first view of the given type in child order, or null
        // if there is none.
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = firstOf(((android.view.ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
