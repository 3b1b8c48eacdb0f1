/*
 * Exercises the history list opened from the main screen: paging with a load-more footer, the
 * filter drawer, sorting by finish time, a date range chosen in DatePickerActivity, and the detail
 * screen each row opens. The helpers log rider 1001 in, open the screen, drive the drawer and read
 * the first order row, taken at layout position 1. settle advances the drawer's slide by hand,
 * because confirming the filter reloads the list only once the drawer has closed. One test blanks
 * an order field on the server and restores it in finally; another destroys a screen before its
 * list loads.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norterix.orderscramble.AppTest;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.model.entity.DateEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

/** Historical orders (paging, filters, date range) and a row's detail. Rider 1001, seed DD1021-DD1034. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HistoricalOrdersActivityTest extends AppTest {

    private Activity openFromDrawer() throws Exception {
        Activity main = loginWithPassword("13800000001", "123456");
        click(main.findViewById(R.id.user_pairing_btn));
        Activity history = startNext(main);
        // The title gains its count in parentheses once the first page has loaded, so waiting for
        // the prefix waits for the load.
        waitUntil(() -> title(history).startsWith("历史配单("));
        return history;
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Opens the filter drawer, taps the given views in it and confirms (closing the drawer reloads). */
    private static void filter(Activity history, int... ids) throws Exception {
        // The drawer must finish sliding open before the views inside it are tapped.
        click(history.findViewById(R.id.screen));
        settle(history);
        for (int id : ids) {
            click(history.findViewById(id));
        }
        click(history.findViewById(R.id.confirm_screen));
        settle(history);
    }

    /** Runs the animation frames Robolectric does not draw, so the drawer's slide ends (and its listener hears it). */
    private static void settle(Activity history) {
        DrawerLayout drawer = history.findViewById(R.id.historylist_drawer);
        // Fifty frames of 16 ms, about 800 ms in all; computeScroll advances the drawer's scroller
        // on each frame.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerOpensHistoryPagedWithLoadMore() throws Exception {
        Activity history = openFromDrawer();
        // 13 orders of the last 30 days (DD1034 is 45 days old), newest first, 10 a page.
        assertEquals("历史配单(13)", title(history));
        RecyclerView list = history.findViewById(R.id.historylist_recyclerView);
        assertTrue(texts(list).contains("#1"));
        assertFalse(texts(list).contains("#21"));
        // Robolectric performs no real scroll, so after jumping to position 10 the test calls
        // onScrollStateChanged with the idle state itself, the event a finished scroll delivers.
        list.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // Each poll scrolls to the last item so newly appended rows are laid out and their text
        // can be read; "#21" is absent from the first page.
        waitUntil(() -> { list.scrollToPosition(list.getAdapter().getItemCount() - 1); return texts(list).contains("#21"); });
        // The page arrived: the "加载中..." footer is gone again.
        waitUntil(() -> !texts(list).contains("加载中..."));
    }

    @Test
    public void filterSortAndDateRangeReloadTheList() throws Exception {
        Activity history = openFromDrawer();
        // finish_time2 sorts by finish time in ascending order, which puts "#21" on the first row.
        click(history.findViewById(R.id.finish_time2));
        waitUntil(() -> "#21".equals(firstRowText(history, R.id.tv_item_channel_tag)));
        // The complaint filter leaves 2 orders.
        filter(history, R.id.im_isshow_complaint);
        waitUntil(() -> "历史配单(2)".equals(title(history)));
        // Reset clears the complaint choice; refused plus cancelled gives 2 orders, with the
        // refused one first.
        filter(history, R.id.reset_screen, R.id.tv_refuse, R.id.tv_cancel);
        waitUntil(() -> "历史配单(2)".equals(title(history)) && "已拒收".equals(firstRowText(history, R.id.tv_item_time)));

        // Date range: the picker opens on the range the server gave; tap yesterday, then the day before.
        click(history.findViewById(R.id.screen));
        settle(history);
        // Reset first so earlier status choices do not narrow the date-range result.
        click(history.findViewById(R.id.reset_screen));
        click(history.findViewById(R.id.tv_calendar_range));
        Intent request = shadowOf(history).getNextStartedActivityForResult().intent;
        // The picker is built from the captured request intent, so it sees the same extras a real
        // launch would.
        Activity picker = Robolectric.buildActivity(DatePickerActivity.class, request).setup().get();
        // The range from the server spans 30 days ending today, counted inclusively: it starts 29
        // days ago and shows "共30天".
        assertEquals(day(-29), ((TextView) picker.findViewById(R.id.start_date)).getText().toString());
        assertEquals("共30天", ((TextView) picker.findViewById(R.id.daycounts)).getText().toString());
        // Yesterday is tapped first and the day before second, yet the range shows the earlier day
        // as its start, covering 2 days.
        click(dayCell(picker, day(-1)));
        click(dayCell(picker, day(-2)));
        assertEquals("共2天", ((TextView) picker.findViewById(R.id.daycounts)).getText().toString());
        click(picker.findViewById(R.id.confirm));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result intent is handed back to the history screen as the system would.
        shadowOf(history).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(day(-2) + " ~ " + day(-1), ((TextView) history.findViewById(R.id.tv_calendar_range)).getText().toString());
        click(history.findViewById(R.id.confirm_screen));
        settle(history);
        // DD1024 (2 days ago, first as the sort is ascending) and DD1023 (1 day ago).
        waitUntil(() -> "历史配单(2)".equals(title(history)) && "#4".equals(firstRowText(history, R.id.tv_item_channel_tag)));
    }

    @Test
    public void rowOpensDetailWithTheLastTimeLabelledByStatus() throws Exception {
        Activity history = openFromDrawer();
        click(firstRow(history));
        Activity detail = startNext(history);
        waitUntil(() -> "DD1021".equals(text(detail, R.id.ordernum)));
        // The label of the last time depends on status: delivered, cancelled and refused orders
        // each get their own wording.
        assertEquals("送达时间", text(detail, R.id.time_type));
        assertTrue(texts(detail.findViewById(R.id.products)).contains("水果捞"));
        // The finish time shown in the detail equals the FinishedDateTime extra the row passed in.
        assertEquals(detail.getIntent().getStringExtra("FinishedDateTime"), text(detail, R.id.tv_item_finish_time));
        assertFalse(text(detail, R.id.finishtime).isEmpty());

        // Only cancelled orders remain: DD1026 is the single match.
        filter(history, R.id.tv_cancel);
        waitUntil(() -> "历史配单(1)".equals(title(history)));
        click(firstRow(history));
        Activity canceled = startNext(history);
        waitUntil(() -> "DD1026".equals(text(canceled, R.id.ordernum)));
        assertEquals("取消时间", text(canceled, R.id.time_type));

        // Tapping cancelled again deselects it, so with refused now chosen the single result is
        // refused order DD1028.
        filter(history, R.id.tv_cancel, R.id.tv_refuse);
        waitUntil(() -> "历史配单(1)".equals(title(history)) && "已拒收".equals(firstRowText(history, R.id.tv_item_time)));
        click(firstRow(history));
        Activity refused = startNext(history);
        waitUntil(() -> "DD1028".equals(text(refused, R.id.ordernum)));
        assertEquals("拒收时间", text(refused, R.id.time_type));
    }

    @Test
    public void aRowKeepsNothingOfTheOrderItShowedBefore() throws Exception {
        // setOrderField blanks DD1033's Daysn on the server and returns the old value, which the
        // finally block restores for later tests.
        Object daysn = setOrderField("DD1033", "Daysn", "");
        try {
            Activity history = openFromDrawer();
            assertEquals("#1", firstRowText(history, R.id.tv_item_channel_tag));
            click(history.findViewById(R.id.finish_time2)); // ascending: DD1033 comes first
            // After re-sorting, the row that showed "#1" is bound to DD1033, whose tag must be
            // empty rather than the text the recycled view showed before.
            waitUntil(() -> "".equals(firstRowText(history, R.id.tv_item_channel_tag)));
        } finally {
            setOrderField("DD1033", "Daysn", daysn);
        }
    }

    @Test
    public void leavingBeforeTheListLoadsLeavesTheNextScreenItsOwnLoading() throws Exception {
        loginWithPassword("13800000001", "123456");
        // The first instance goes through its whole lifecycle before its list loads. The second
        // must own the loading dialog itself and still finish loading.
        Robolectric.buildActivity(HistoricalOrdersActivity.class).setup().pause().stop().destroy();
        Activity again = Robolectric.buildActivity(HistoricalOrdersActivity.class).setup().get();
        assertSame(again, latestDialog().getOwnerActivity());
        waitUntil(() -> title(again).startsWith("历史配单("));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View firstRow(Activity history) {
        RecyclerView list = history.findViewById(R.id.historylist_recyclerView);
        // Layout position 1 is taken as the first order row; the call fails if that row is not
        // laid out.
        return list.findViewHolderForLayoutPosition(1).itemView;
    }

    private static String firstRowText(Activity history, int id) {
        RecyclerView.ViewHolder row = ((RecyclerView) history.findViewById(R.id.historylist_recyclerView)).findViewHolderForLayoutPosition(1);
        // Returns null while no row is laid out at position 1, so conditions that call equals on a
        // constant simply stay false and do not throw.
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        // Formats today shifted by offset days as yyyy-MM-dd in the default time zone; offset -1
        // gives yesterday.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** The picker's cell for a day (each cell carries its DateEntity as tag). */
    static View dayCell(Activity picker, String day) {
        // Cells are matched on the request string of their DateEntity tag, which is the date
        // followed by " 00:00:00".
        View found = findCell(picker.findViewById(R.id.day_picker), day + " 00:00:00");
        if (found == null) {
            throw new AssertionError("no cell for " + day);
        }
        return found;
    }

    private static View findCell(View v, String request) {
        // Depth-first search that returns the first match in child order, or null when nothing
        // matches.
        if (v.getTag() instanceof DateEntity && request.equals(((DateEntity) v.getTag()).getRequestString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findCell(((ViewGroup) v).getChildAt(i), request);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
