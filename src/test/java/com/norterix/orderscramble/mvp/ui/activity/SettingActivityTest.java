/*
 * Opens the settings screen from the drawer after a password login and checks its behaviour. The
 * sound test flips the switch twice and checks that each tap is stored in GeneralCache and on the
 * server's rider record and changes the icon. The logout test takes the confirm dialog's cancel
 * path first and then its confirm path.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.norterix.orderscramble.AppTest;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Sound on/off, the app version and log out, from the drawer's settings row. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends AppTest {

    /**
     * Both tests start from rider 13800000001 and the drawer's settings row.
     */
    private static Activity openSetting() throws Exception {
        Activity main = loginWithPassword("13800000001", "123456");
        click(main.findViewById(R.id.user_setting_btn));
        Activity setting = startNext(main);
        assertTrue(setting instanceof SettingActivity);
        return setting;
    }

    @Test
    public void soundSwitchFollowsTheServerAndTheVersionIsShown() throws Exception {
        Activity setting = openSetting();
        // The expected text is built from the package manager's version name, so the check holds
        // for any build.
        String version = setting.getPackageManager().getPackageInfo(setting.getPackageName(), 0).versionName;
        assertEquals("V." + version, ((TextView) setting.findViewById(R.id.version)).getText().toString());

        ImageView sound = setting.findViewById(R.id.switchonff);
        // The rider starts with the voice flag at 0.
        assertEquals(0, GeneralCache.getIsOpenVoice());
        click(sound);
        // Waiting for the switch to be enabled again lets the server's answer arrive before the
        // cache and the record are read.
        waitUntil(sound::isEnabled);
        assertEquals(1, GeneralCache.getIsOpenVoice());
        assertEquals(1, riderField("13800000001", "IsOpenVoice"));
        // With flag 1 the image is icon_switchoff and with flag 0 it is icon_switchon, so the icon
        // names run opposite to the flag.
        assertEquals(R.mipmap.icon_switchoff, shadowOf(sound.getDrawable()).getCreatedFromResId());

        click(sound);
        waitUntil(sound::isEnabled);
        assertEquals(0, GeneralCache.getIsOpenVoice());
        assertEquals(0, riderField("13800000001", "IsOpenVoice"));
        assertEquals(R.mipmap.icon_switchon, shadowOf(sound.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void logoutAsksFirstThenEndsTheSessionAndOpensLogin() throws Exception {
        Activity setting = openSetting();
        click(setting.findViewById(R.id.exit));
        Dialog ask = latestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("确定退出?"));
        // Cancel leaves the screen open and keeps the cached rider id at 1001.
        click(ask.findViewById(R.id.cancel));
        assertFalse(setting.isFinishing());
        assertEquals("1001", GeneralCache.getDiliverymanID());

        click(setting.findViewById(R.id.exit));
        // Confirm opens LoginActivity, finishes settings, empties the cached rider id and leaves
        // the server's token for this rider null.
        click(latestDialog().findViewById(R.id.comfirm));
        Activity login = startNext(setting);
        assertTrue(login instanceof LoginActivity);
        assertTrue(setting.isFinishing());
        assertEquals("", GeneralCache.getDiliverymanID());
        assertNull(riderField("13800000001", "token"));
    }
}
