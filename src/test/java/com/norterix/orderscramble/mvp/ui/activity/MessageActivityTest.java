/*
 * Tests the message list and detail screens against the seeded server data. It checks unread dots,
 * loading the second page on scroll, marking a message read once its detail is closed, and showing
 * HTML or URL messages in a web view. openFromMain reaches the list the way a rider would, from
 * the main screen, and waits for a known row. openDetail keeps the request intent in lastRequest
 * so a test can hand the detail's result back to the list. The row helper scrolls item by item
 * because a RecyclerView only lays out the rows it shows.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.norterix.orderscramble.AppTest;
import com.norterix.orderscramble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** System messages (list, paging, unread dots) and one message. Rider 1001: 16 messages, 3, 4 and 16 unread. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MessageActivityTest extends AppTest {

    private Activity openFromMain() throws Exception {
        Activity main = loginWithPassword("13800000001", "123456");
        // Main asks for the unread count on resume: its message dot shows.
        waitUntil(() -> main.findViewById(R.id.hasmessage).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.layout_home_messege));
        Activity messages = startNext(main);
        // The row check waits for the first page to arrive; only then is the screen title read.
        waitUntil(() -> row(messages, "优秀骑手表彰") != null);
        assertEquals("通知中心", ((TextView) messages.findViewById(R.id.title)).getText().toString());
        return messages;
    }

    @Test
    public void listShowsUnreadDotsAndLoadsTheNextPage() throws Exception {
        Activity messages = openFromMain();
        assertTrue(unread(row(messages, "优秀骑手表彰")));
        assertTrue(!unread(row(messages, "投诉处理规则")));
        assertTrue(row(messages, "安全骑行提示") != null);
        assertNull(row(messages, "欢迎加入骑手团队"));
        // Page 1 held 15: scrolling to the end loads page 2 (the oldest message).
        RecyclerView list = messages.findViewById(R.id.msg_list);
        // Scrolling to the last adapter position and then idling the main looper lets layout run,
        // which leaves the list at its end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The idle scroll state is sent directly, since scrollToPosition by itself does not report
        // a change of scroll state.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitUntil(() -> row(messages, "欢迎加入骑手团队") != null);
    }

    @Test
    public void readingATextMessageClearsItsDotHereAndOnTheServer() throws Exception {
        Activity messages = openFromMain();
        View row = row(messages, "三月奖励活动");
        assertTrue(unread(row));
        Activity detail = openDetail(messages, row);
        waitUntil(() -> "本月完成200单可获得额外奖励。".equals(text(detail, R.id.msg_contents)));
        assertEquals(View.GONE, detail.findViewById(R.id.message_detail_html).getVisibility());
        // The request is copied before closing the detail, because receiveResult must get the same
        // intent the list started and lastRequest changes on the next openDetail.
        Intent request = lastRequest;
        click(detail.findViewById(R.id.backtv));
        // Back ends the detail with RESULT_OK. Separately built activities don't pass results to
        // each other, so receiveResult hands it to the list, which then clears the row's dot.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(messages).receiveResult(request, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertTrue(!unread(row(messages, "三月奖励活动")));
        // A fresh list comes from the server: the message stays read there.
        Activity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitUntil(() -> row(again, "三月奖励活动") != null);
        assertTrue(!unread(row(again, "三月奖励活动")));
        assertTrue(unread(row(again, "优秀骑手表彰")));
    }

    @Test
    public void htmlAndUrlMessagesShowInTheWebView() throws Exception {
        Activity messages = openFromMain();
        Activity html = openDetail(messages, row(messages, "安全骑行提示"));
        waitUntil(() -> "安全骑行提示".equals(text(html, R.id.msg_title)));
        WebView web = html.findViewById(R.id.message_detail_html);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, html.findViewById(R.id.msg_contents).getVisibility());
        // The HTML body goes through loadDataWithBaseURL, so the markup is looked for in the data
        // string the shadow recorded.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<b>减速慢行</b>"));

        Activity url = openDetail(messages, row(messages, "健康证办理指南"));
        waitUntil(() -> "健康证办理指南".equals(text(url, R.id.msg_title)));
        WebView page = url.findViewById(R.id.message_detail_html);
        // A URL message instead loads the file path under the server's base URL.
        assertEquals(server.baseUrl() + "files/seed-guide.html", shadowOf(page).getLastLoadedUrl());
        // A secure page loads no plain-HTTP resources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
    }

    /**
     * Set by openDetail to the intent of the latest detail the list started for a result.
     */
    private Intent lastRequest;

    /** Taps a row; the list starts the detail for a result. */
    private Activity openDetail(Activity messages, View row) {
        click(row);
        // Takes the list's pending request off the queue and builds the detail from its intent, as
        // the list would start it.
        lastRequest = shadowOf(messages).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(MessageDetailActivity.class, lastRequest).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean unread(View row) {
        return row.findViewById(R.id.unread_indicate).getVisibility() == View.VISIBLE;
    }

    /** The list row showing the title, scrolling the list to find it; null if the list has none. */
    private static View row(Activity messages, String title) {
        RecyclerView list = messages.findViewById(R.id.msg_list);
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // Only laid-out rows can be searched, so each position is scrolled into view and the
            // looper idled before looking for the title.
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            View found = viewWithText(list, title);
            if (found != null) {
                // viewWithText may return a view nested inside the row; climbing parents up to the
                // list's direct child yields the whole row, where unread_indicate is found.
                while (found.getParent() != list) {
                    found = (View) found.getParent();
                }
                return found;
            }
        }
        // No position showed the title, for example because its page has not loaded yet.
        return null;
    }
}
