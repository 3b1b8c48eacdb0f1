/*
 * Tests the three order-list tabs on the main screen: grab, pick and send. page finds a tab's
 * OrderListFragment by its "pagetype" argument. rows measures and lays out the list so its rows
 * exist as child views, and row finds one by a text it shows. otherRiderGrabs calls the server's
 * JSON API directly as a second device. The tests share the rider and the server's orders and run
 * in name order, so the browse test reads the open orders before the others grab them. Tests that
 * change the rider's status restore approval in a finally block so later tests can still grab.
 */
package com.norterix.orderscramble.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norterix.orderscramble.AppTest;
import com.norterix.orderscramble.R;
import com.yglibary.util.AesUtil;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** Runs by name: the browse test reads the team's open orders before the others grab them. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class OrderListFragmentTest extends AppTest {
    private static final String RIDER = "13800000001";

    /** The list of one tab: "1" grab, "2" pick, "3" send. */
    private static OrderListFragment page(Activity main, String type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // The instanceof check comes first, so arguments are read only from list pages.
            if (f instanceof OrderListFragment && type.equals(f.getArguments().getString("pagetype"))) {
                return (OrderListFragment) f;
            }
        }
        // Fails the test if no page with that type has been added.
        throw new AssertionError("no page " + type);
    }

    /** The rows a tab shows (none while the list is hidden). */
    private static List<View> rows(OrderListFragment page) {
        // The list is not laid out by itself here. Measuring and laying it out at 480×4000 px
        // makes it bind its rows as children; rows below 4000 px would not be counted.
        RecyclerView list = page.getView().findViewById(R.id.orderlist_recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> out = new ArrayList<>();
        // The visibility check stops the loop at once when the list is hidden, so a hidden list
        // yields no rows.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** The row that shows the text (a receiver address), or null. */
    private static View row(OrderListFragment page, String text) {
        // Returns the first matching row. Null lets callers wait for a row to disappear.
        for (View r : rows(page)) {
            if (texts(r).contains(text)) {
                return r;
            }
        }
        return null;
    }

    private static Activity openTab(String type) throws Exception {
        Activity main = loginWithPassword(RIDER, "123456");
        // Waits for the grab tab to show rows even when another tab is wanted, so this helper
        // needs at least one open order.
        waitUntil(() -> rows(page(main, "1")).size() > 0);
        if (!"1".equals(type)) {
            // "2" selects the pick tab; any other type selects the send tab.
            click(main.findViewById("2".equals(type) ? R.id.page_pick : R.id.page_send));
            waitUntil(() -> rows(page(main, type)).size() > 0);
        }
        return main;
    }

    private static String tab(Activity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Another rider's phone: logs in and grabs the order over the server's API. */
    private static void otherRiderGrabs(String mobile, String serial) throws Exception {
        // Mobile and password are encrypted with AesUtil before being sent; LoginType "1" selects
        // password login.
        JsonObject login = post("api/User/Login", "", "\"Mobile\":\"" + AesUtil.encrypt(mobile) + "\",\"PassWord\":\""
                + AesUtil.encrypt("123456") + "\",\"LoginType\":\"1\"");
        // The login token is passed as a query parameter on later calls.
        String token = "?token=" + login.getAsJsonObject("Result").get("LoginToken").getAsString();
        post("api/User/SetWorkStatus", token, "\"WorkStatus\":\"0\"");
        // Code "1000" marks a successful grab; any other code fails the test here.
        assertEquals("1000", post("api/Order/grab", token, "\"SerialNumber\":\"" + serial + "\"").get("Code").getAsString());
    }

    private static JsonObject post(String api, String query, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + api + query).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // Wraps the fields in a Head/Body envelope with a DeviceID of its own.
            out.write(("{\"Head\":{\"DeviceID\":\"phone-2\"},\"Body\":{" + body + "}}").getBytes(StandardCharsets.UTF_8));
        }
        // The "\A" delimiter makes next() return the whole response in one piece; an empty
        // response would throw.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(in.next()).getAsJsonObject();
        }
    }

    @Test
    public void browseGrabTabListsTheTeamsOpenOrdersByDueTime() throws Exception {
        OrderListFragment grab = page(openTab("1"), "1");
        List<String> first = texts(rows(grab).get(0));
        // The first row is the earliest due, already past its time, and carries the grab button.
        assertTrue(first.toString(), first.contains("老北京炸酱面(酒仙桥店)") && first.get(0).startsWith("已超时"));
        assertTrue(first.contains("抢单"));
        // On the grab tab the receiver's phone icon is hidden.
        assertEquals(View.GONE, rows(grab).get(0).findViewById(R.id.iv_item_sendphone).getVisibility());
        assertTrue(texts(rows(grab).get(1)).contains("望京SOHO T1 1201"));
        assertTrue(texts(rows(grab).get(2)).contains("预约单"));
    }

    @Test
    public void grabTabStaysEmptyForARiderWhoseReceiptExpired() throws Exception {
        // Status "4" is the expired-receipt state this test needs; approve in finally restores the
        // rider even if an assertion fails.
        server.setRiderStatus(RIDER, "4");
        try {
            Activity main = loginWithPassword(RIDER, "123456");
            OrderListFragment grab = page(main, "1");
            waitUntil(() -> grab.getView().findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
            assertTrue(rows(grab).isEmpty());
        } finally {
            server.approve(RIDER);
        }
    }

    @Test
    public void pickAndSendTabsShowOwnOrdersAndTheirCounts() throws Exception {
        Activity main = openTab("2");
        View dd1011 = row(page(main, "2"), "望京西园三区 312楼");
        assertTrue(texts(dd1011).contains("吴先生") && texts(dd1011).contains("上报到店"));
        assertTrue(texts(row(page(main, "2"), "宝星园 6号楼")).contains("离店配送"));
        // The tab title's count must match the number of rows the pick page shows.
        waitUntil(() -> tab(main, R.id.home_tab_pick).equals("待取货(" + rows(page(main, "2")).size() + ")"));
        click(main.findViewById(R.id.page_send));
        waitUntil(() -> row(page(main, "3"), "望京花园西区 2号楼") != null);
        assertTrue(texts(row(page(main, "3"), "望京花园西区 2号楼")).contains("货已送达"));
        waitUntil(() -> tab(main, R.id.home_tab_send).equals("待送达(" + rows(page(main, "3")).size() + ")"));
    }

    @Test
    public void grabbingAnOrderMovesItToPickUp() throws Exception {
        Activity main = openTab("1");
        OrderListFragment grab = page(main, "1");
        click(row(grab, "望京SOHO T1 1201").findViewById(R.id.tv_item_graborder));
        waitUntil(() -> "抢单成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's record for the grabbed order starts with status 30.
        assertTrue(server.orderRecord("DD1001").startsWith("30 "));
        // The grabbed order leaves the grab tab and appears on the pick tab.
        waitUntil(() -> row(grab, "望京SOHO T1 1201") == null);
        click(main.findViewById(R.id.page_pick));
        waitUntil(() -> row(page(main, "2"), "望京SOHO T1 1201") != null);
        assertTrue(texts(row(page(main, "2"), "望京SOHO T1 1201")).contains("赵女士"));
    }

    @Test
    public void grabTabOfflineOffersARetryThatReloads() throws Exception {
        Activity main = openTab("1");
        OrderListFragment grab = page(main, "1");
        // Breaks the base URL so the refresh fails.
        com.norterix.orderscramble.mvp.model.config.ServerConfig.baseUrl = "http://127.0.0.1:1/";
        click(main.findViewById(R.id.iv_home_refresh));
        // The retry view only exists after the failed load, so the test waits for it to appear.
        waitUntil(() -> grab.getView().findViewById(R.id.textview_content) != null);
        TextView retry = grab.getView().findViewById(R.id.textview_content);
        assertEquals("好像没有网哦，点击重试", retry.getText().toString());
        // The list's swipe container is hidden while the retry message shows.
        assertEquals(View.GONE, grab.getView().findViewById(R.id.orderlist_swipe).getVisibility());

        useServer();
        click(retry);
        // After the retry the list is back with rows, and the retry message's container is hidden.
        waitUntil(() -> grab.getView().findViewById(R.id.orderlist_swipe).getVisibility() == View.VISIBLE && !rows(grab).isEmpty());
        assertEquals(View.GONE, ((View) retry.getParent()).getVisibility());
    }

    @Test
    public void grabRefusalsSendTheRiderToCertificationOrSayTheOrderIsGone() throws Exception {
        Activity main = openTab("1");
        OrderListFragment grab = page(main, "1");
        try {
            // A rejected rider's grab shows a dialog with the server's reason; "重新认证" leads to
            // ReviewActivity with IS_OVERDUE false and IS_FIRST false.
            server.reject(RIDER, "健康证照片模糊");
            click(row(grab, "方恒国际中心A座 806").findViewById(R.id.tv_item_graborder));
            waitUntil(() -> latestDialog() != null && texts(latestDialog().getWindow().getDecorView()).contains("抱歉，您的认证未通过审核！"));
            View dialog = latestDialog().getWindow().getDecorView();
            assertTrue(texts(dialog).contains("健康证照片模糊"));
            click(viewWithText(dialog, "重新认证"));
            assertReview(main, false, false);

            // Status "1" leads to review as a first certification, and status "4" as an overdue
            // one.
            server.setRiderStatus(RIDER, "1");
            click(row(grab, "方恒国际中心A座 806").findViewById(R.id.tv_item_graborder));
            assertReview(main, false, true);

            server.setRiderStatus(RIDER, "4");
            click(row(grab, "方恒国际中心A座 806").findViewById(R.id.tv_item_graborder));
            assertReview(main, true, true);
        } finally {
            server.approve(RIDER);
        }
        server.approve("13800000003");
        // The second rider takes DD1002 first, so this rider's grab is refused as already taken,
        // the row is removed and the rest of the list stays.
        otherRiderGrabs("13800000003", "DD1002");
        click(row(grab, "方恒国际中心A座 806").findViewById(R.id.tv_item_graborder));
        waitUntil(() -> "手慢了，订单已被其他骑手抢走".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> row(grab, "方恒国际中心A座 806") == null);
        assertFalse(rows(grab).isEmpty());
    }

    @Test
    public void reportAnExceptionForAGrabbedOrderFromThePickList() throws Exception {
        Activity main = openTab("1");
        click(row(page(main, "1"), "电子城IT产业园 C3").findViewById(R.id.tv_item_graborder));
        waitUntil(() -> "抢单成功".equals(ShadowToast.getTextOfLatestToast()));
        click(main.findViewById(R.id.page_pick));
        OrderListFragment pick = page(main, "2");
        waitUntil(() -> row(pick, "电子城IT产业园 C3") != null);
        click(row(pick, "电子城IT产业园 C3").findViewById(R.id.tv_item_exception));
        // A one-element array because the lambda cannot assign a local; the wait both polls for
        // the popup and keeps it.
        PopupWindow[] popup = new PopupWindow[1];
        waitUntil(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
        View content = popup[0].getContentView();
        // Measured with unspecified height so every reason row is laid out before its text is
        // read.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        content.layout(0, 0, 480, content.getMeasuredHeight());
        assertTrue(texts(content).containsAll(java.util.Arrays.asList("商家未出餐", "商家已关店", "车辆故障")));
        // Confirm stays disabled until a reason is selected.
        assertFalse(viewWithText(content, "确定").isEnabled());
        View reason = viewWithText(content, "商家已关店");
        // Climbs from the reason's text to the RecyclerView item view, which takes the click.
        while (!(reason.getParent() instanceof RecyclerView)) {
            reason = (View) reason.getParent();
        }
        click(reason);
        click(viewWithText(content, "确定"));
        waitUntil(() -> "上报成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful report the popup is dismissed, and the row's exception button is
        // relabelled and disabled.
        assertFalse(popup[0].isShowing());
        waitUntil(() -> texts(row(pick, "电子城IT产业园 C3")).contains("已上报异常"));
        assertFalse(row(pick, "电子城IT产业园 C3").findViewById(R.id.tv_item_exception).isEnabled());
    }

    @Test
    public void callStoreAndReceiverOnceThePhonePermissionIsGiven() throws Exception {
        Activity main = openTab("2");
        View dd1011 = row(page(main, "2"), "望京西园三区 312楼");
        click(dd1011.findViewById(R.id.iv_item_storephone));
        // The RxPermissions fragment gets the denial directly, as if the system had answered the
        // request.
        Fragment asker = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("RxPermissions");
        asker.onRequestPermissionsResult(42, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        waitUntil(() -> "请到设置中心开启拨打电话权限".equals(ShadowToast.getTextOfLatestToast()));
        // The only start recorded is the permission request itself; no dial follows a denial.
        assertTrue(shadowOf(main.getApplication()).getNextStartedActivity().getAction().endsWith("REQUEST_PERMISSIONS"));
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(dd1011.findViewById(R.id.iv_item_storephone));
        // Once the permission is granted, each phone icon starts ACTION_DIAL at once with a tel:
        // URI for the store or the receiver.
        Intent dial = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01084710001", dial.getDataString());
        click(dd1011.findViewById(R.id.iv_item_sendphone));
        assertEquals("tel:13900000021", shadowOf(main.getApplication()).getNextStartedActivity().getDataString());
    }

    /**
     * Checks the next started activity is ReviewActivity with the given flags. Each default is the
     * opposite of the expected value, so a missing extra fails the check.
     */
    private static void assertReview(Activity main, boolean overdue, boolean first) throws Exception {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(main.getApplication()).getNextStartedActivity()) != null);
        assertEquals(".mvp.ui.activity.ReviewActivity", next[0].getComponent().getShortClassName());
        assertEquals(overdue, next[0].getBooleanExtra("IS_OVERDUE", !overdue));
        assertEquals(first, next[0].getBooleanExtra("IS_FIRST", !first));
    }
}
