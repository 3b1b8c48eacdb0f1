/*
 * Changes a logged-in rider's bound phone number through Account and checks the result on the test
 * server and in the local cache. A wrong SMS code must be refused without closing the screen, and
 * then the code the server issued for the new number must succeed. riderFieldById reads one field
 * of a rider straight from the server object by reflection, looking the rider up by id because the
 * number itself changes during the test.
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
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.yglibary.util.AesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** The rider changes the bound phone number with an SMS code sent to the new one. */
@RunWith(RobolectricTestRunner.class)
public class PhoneActivityTest extends AppTest {

    @Test
    public void newNumberIsBoundAfterTheSmsCodeIsChecked() throws Exception {
        Activity main = loginWithPassword("13800000001", "123456");
        click(main.findViewById(R.id.user_account));
        Activity account = startNextOf(main, AccountActivity.class);
        click(account.findViewById(R.id.account_phone_layout));
        Activity phone = startNext(account);
        assertTrue(phone instanceof PhoneActivity);
        // The old number 13800000001 is shown masked, keeping only its first three and last two
        // digits.
        assertEquals("旧手机号:138****01", ((TextView) phone.findViewById(R.id.phone_number)).getText().toString());

        assertFalse(phone.findViewById(R.id.phone_submit).isEnabled());
        ((EditText) phone.findViewById(R.id.new_number)).setText("13900000099");
        click(phone.findViewById(R.id.getsms));
        // The code is read only once the SMS button has turned disabled after the request.
        waitUntil(() -> !phone.findViewById(R.id.getsms).isEnabled());
        String code = server.lastSmsCode("13900000099");
        EditText sms = phone.findViewById(R.id.sms_code);
        // The wrong code is chosen to differ from the issued one: 000000, or 111111 if the server
        // happened to issue 000000.
        sms.setText(code.equals("000000") ? "111111" : "000000");
        click(phone.findViewById(R.id.phone_submit));
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(phone.isFinishing());

        sms.setText(code);
        click(phone.findViewById(R.id.phone_submit));
        waitUntil(phone::isFinishing);
        assertEquals("手机号已修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000099", riderFieldById("1001", "DiliverymanMobile"));
        // The cached mobile is stored encrypted with AesUtil, so it is decrypted before the
        // comparison.
        assertEquals("13900000099", AesUtil.decrypt(GeneralCache.getUserInfo(phone).getDiliverymanMobile()));
    }


    private static Object riderFieldById(String id, String name) throws Exception {
        // The server keeps its riders in a private state field; reflection fetches that object and
        // calls its private riderById lookup.
        Field stateField = server.getClass().getDeclaredField("state");
        stateField.setAccessible(true);
        Object state = stateField.get(server);
        Method byId = state.getClass().getDeclaredMethod("riderById", String.class);
        byId.setAccessible(true);
        Object rider = byId.invoke(state, id);
        // The field named by the caller is read while holding state's lock, so the read waits for
        // any other thread holding that lock.
        Field field = rider.getClass().getDeclaredField(name);
        field.setAccessible(true);
        synchronized (state) {
            return field.get(rider);
        }
    }
}
