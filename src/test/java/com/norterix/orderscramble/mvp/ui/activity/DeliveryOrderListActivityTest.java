/*
 * Checks the list of today's delivered orders against the orders the stub server holds. It opens
 * the list from Main's drawer for a courier with two such orders, then checks a row's serial tag
 * and the detail it opens. It also checks that a refresh after the server's serial is blanked
 * clears the tag, and shows the empty view for a courier with none.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.norterix.orderscramble.AppTest;
import com.norterix.orderscramble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Today's delivered orders, from Main's drawer row 今日配单. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryOrderListActivityTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Rider 1001 opens the list from Main's drawer: DD1021 and DD1022 were delivered today; DD1023 yesterday. */
    private static Activity openFromDrawer() throws Exception {
        Activity main = loginWithPassword("13800000001", "123456");
        click(main.findViewById(R.id.user_delivery_btn));
        Activity list = startNext(main);
        // The count appears in the title only once the server's list has arrived, so waiting for
        // "(2)" also waits for the rows.
        waitUntil(() -> "今日配单(2)".equals(text(list, R.id.tv_title)));
        return list;
    }

    @Test
    public void listsTodaysDeliveredOrdersAndOpensOne() throws Exception {
        Activity list = openFromDrawer();
        RecyclerView rows = list.findViewById(R.id.delivery_recyclerView);
        // Position 2 is the row whose detail is DD1022. Its tag comes from the order's Daysn field
        // on the server, as the refresh case shows.
        TextView tag = rows.findViewHolderForLayoutPosition(2).itemView.findViewById(R.id.tv_item_channel_tag);
        assertEquals("#2", tag.getText().toString());
        click(rows.findViewHolderForLayoutPosition(2).itemView);
        Activity detail = startNext(list);
        waitUntil(() -> "DD1022".equals(text(detail, R.id.ordernum)));
        assertEquals("送达时间", text(detail, R.id.time_type));
        assertEquals("¥ 31.00", text(detail, R.id.actully_pay));
    }

    @Test
    public void aRefreshedRowKeepsNothingOfItsEarlierText() throws Exception {
        Activity list = openFromDrawer();
        RecyclerView rows = list.findViewById(R.id.delivery_recyclerView);
        // The server is shared by every test in this class, so the old Daysn is kept and restored
        // in finally.
        Object daysn = setOrderField("DD1022", "Daysn", "");
        try {
            // Pull the list down to refresh it.
            long t = SystemClock.uptimeMillis();
            // A down, a move 800 px lower and an up on the RecyclerView form the pull-down gesture
            // that triggers a refresh.
            rows.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
            rows.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 900, 0));
            rows.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 900, 0));
            // The rebound row must show an empty tag rather than keep "#2" from its earlier
            // binding.
            waitUntil(() -> "".equals(((TextView) rows.findViewHolderForLayoutPosition(2).itemView
                    .findViewById(R.id.tv_item_channel_tag)).getText().toString()));
        } finally {
            setOrderField("DD1022", "Daysn", daysn);
        }
    }

    @Test
    public void aCourierWithNothingDeliveredTodaySeesTheEmptyView() throws Exception {
        loginWithPassword("13800000004", "123456");
        // Built directly, without Main's drawer; the login above has already set this courier as
        // the current one.
        Activity list = Robolectric.buildActivity(DeliveryOrderListActivity.class).setup().get();
        // textview_content can be found only once the list has shown its empty view.
        waitUntil(() -> list.findViewById(R.id.textview_content) != null);
        assertEquals("空空的......", text(list, R.id.textview_content));
        assertEquals("今日配单(0)", text(list, R.id.tv_title));
    }
}
