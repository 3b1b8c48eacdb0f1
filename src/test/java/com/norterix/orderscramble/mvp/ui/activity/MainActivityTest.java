/*
 * Drives the main screen after a password login and checks it against the test server's rider
 * records. It covers three areas: the rest/work switch in the drawer and on the grab page, a rider
 * whose audit failed, and the drawer rows that dial the agent and the team leader. Each test logs
 * in a seeded rider, waits for the screen to reach an expected title or view, clicks, and then
 * compares both the UI and the server's stored work status. The grabPage and title helpers read
 * the live activity on every call, so they can sit inside waitUntil conditions.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.norterix.orderscramble.AppTest;
import com.norterix.orderscramble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    /** The grab tab's list page. */
    private static View grabPage(Activity main) {
        // Walks the support fragments in manager order and returns the view of the first one whose
        // arguments hold pagetype "1". Fragments without arguments are skipped, and the view
        // returned is null if that fragment has not made its view yet.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && "1".equals(f.getArguments().getString("pagetype"))) {
                return f.getView();
            }
        }
        // Throwing an assertion instead of returning null turns a missing page into a test failure
        // here, not a NullPointerException further on.
        throw new AssertionError("no grab page");
    }

    private static String title(Activity main) {
        return ((TextView) main.findViewById(R.id.home_title)).getText().toString();
    }

    @Test
    public void drawerSwitchRestsAndTheRestViewGoesBackToWork() throws Exception {
        // The test expects this rider to come up working, so the title must read the working
        // string before anything is clicked.
        Activity main = loginWithPassword("13800000001", "123456");
        String working = main.getString(R.string.working);
        waitUntil(() -> working.equals(title(main)));

        // Tapping the drawer's working image switches to rest; from then on the server's status
        // text for this rider begins with WorkStatus 1.
        click(main.findViewById(R.id.user_working_img));
        waitUntil(() -> main.getString(R.string.resting).equals(title(main)));
        assertTrue(server.riderWork("13800000001").startsWith("WorkStatus 1 "));
        // After the refresh the grab page shows its rest layout; that view is fetched once and
        // reused by the later checks.
        click(main.findViewById(R.id.iv_home_refresh));
        View rest = grabPage(main).findViewById(R.id.layout_rest);
        waitUntil(() -> rest.getVisibility() == View.VISIBLE);

        // Go-to-work on the rest layout reverses the switch: the title reads working again, the
        // server status is 0, the order list shows and the rest layout is gone.
        click(rest.findViewById(R.id.tv_gotowork));
        waitUntil(() -> working.equals(title(main)));
        assertTrue(server.riderWork("13800000001").startsWith("WorkStatus 0 "));
        waitUntil(() -> grabPage(main).findViewById(R.id.orderlist_recycler).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rest.getVisibility());
    }

    @Test
    public void riderWhoseAuditFailedIsToldWhyAndCannotGoToWork() throws Exception {
        // The dialog must show the refusal, the server's reason and the re-certify button
        // together; matching any showing dialog instead of only the latest keeps other dialogs
        // from hiding it.
        Activity main = loginWithPassword("13800000003", "123456");
        // Main asks for the status once it is made; the order pages' loading dialogs may show after.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && texts(d.getWindow().getDecorView()).containsAll(
                        Arrays.asList("抱歉，您的认证未通过审核！", "身份证照片不清晰，请重新上传", "重新认证"))));
        View rest = grabPage(main).findViewById(R.id.layout_rest);
        waitUntil(() -> rest.getVisibility() == View.VISIBLE);
        // Go-to-work is refused with a toast. The server status stays at 1 and the title stays on
        // resting, so nothing was switched.
        click(rest.findViewById(R.id.tv_gotowork));
        waitUntil(() -> "您还未通过认证，暂不能上班".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.riderWork("13800000003").startsWith("WorkStatus 1 "));
        assertEquals(main.getString(R.string.resting), title(main));
    }

    @Test
    public void drawerRowsDialTheAgentAndTheTeamLeader() throws Exception {
        Activity main = loginWithPassword("13800000001", "123456");
        // The permission is granted before the rows are tapped, so it is already held when they
        // start their intents.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Waiting for the team field means the drawer holds the rider's data before the rows are
        // tapped.
        waitUntil(() -> ((TextView) main.findViewById(R.id.item_userteam)).getText().length() > 0);
        click(main.findViewById(R.id.user_connect_btn));
        // getNextStartedActivity removes the oldest started intent from the queue, so each click
        // is checked against the intent it produced.
        Intent dial = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001001", dial.getDataString());
        click(main.findViewById(R.id.user_connect_teamheader_btn));
        assertEquals("tel:01064700001", shadowOf(main.getApplication()).getNextStartedActivity().getDataString());
    }
}
