/*
 * Drives ShiftDetailActivity under Robolectric for a logged-in courier, covering opening an order
 * by serial, grabbing it, reporting arrival, departure and delivery against a location range,
 * reporting an exception, and the navigation and map controls. Each test starts with the courier
 * at store S1. A test moves the courier by pushing a new fix through courierAt before clicking a
 * button, so the activity's range check sees the new position. Results are checked on screen
 * (texts, visibility, toasts, the latest dialog or popup) and in the server's order record string,
 * which is compared verbatim.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.norterix.orderscramble.AppTest;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.extra.map.AMapLocationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ShiftDetailActivityTest extends AppTest {
    // the stores S1 (of DD1011, DD1013) and S2 (of DD1012), 1.1 km apart; orders' ranges are 500 m
    static final double[] S1 = {39.9965, 116.4707}, S2 = {39.989, 116.48};

    /**
     * Runs before every test. Login comes first and the fix second, so the courier starts at S1,
     * inside the store range of DD1011 and DD1013; a test that needs to be out of range must move
     * first.
     */
    @Before
    public void logIn() throws Exception {
        loginWithPassword("13800000001", "123456");
        courierAt(S1);
    }

    @Test
    public void grabbableDetailHidesReceiverAndGrabClosesIt() throws Exception {
        // Two screens for the same order. The first stays open so the test can check that a manual
        // refresh picks up the grab made from the second.
        Activity first = open("DD1002");
        // Before the order is grabbed, the receiver field holds a placeholder text rather than the
        // receiver's name.
        assertEquals("接单后显示", text(first, R.id.consigneer));
        assertEquals(View.VISIBLE, first.findViewById(R.id.grab).getVisibility());
        Activity second = open("DD1002");
        click(second.findViewById(R.id.grab));
        // A successful grab closes the screen that made it.
        waitUntil(second::isFinishing);
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        // The first screen does not update by itself. Refreshing reloads the order: the receiver's
        // name appears, the grab button is hidden and the action button becomes the arrival
        // report.
        click(first.findViewById(R.id.refresh_page));
        waitUntil(() -> "钱先生".equals(text(first, R.id.consigneer)));
        assertEquals(View.GONE, first.findViewById(R.id.grab).getVisibility());
        assertEquals("上报到店", text(first, R.id.change));
    }

    @Test
    public void unknownOrderShowsTheMessageAndCloses() throws Exception {
        // Built directly rather than through open(), because open() waits for the order number to
        // appear, and it never does for an order the server does not know.
        Activity detail = Robolectric.buildActivity(ShiftDetailActivity.class, intentFor("DD1004")).setup().get();
        waitUntil(detail::isFinishing);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void arrivalInRangeThenLeavingOutOfRangeAfterConfirming() throws Exception {
        Activity detail = open("DD1011");
        // S2 is 1.1 km from S1, outside DD1011's 500 m range, so the arrival report must ask
        // first.
        courierAt(S2);
        click(detail.findViewById(R.id.change));
        assertEquals("您当前的定位已超出上报范围，确定上报到店?", dialogText(R.id.title));
        // Cancelling the out-of-range prompt sends nothing; the record still has no reports and no
        // files.
        click(latestDialog().findViewById(R.id.cancel));
        assertEquals("30 {} []", server.orderRecord("DD1011"));

        // Back inside the range, the report goes through with no dialog, and the button advances
        // to the departure step.
        courierAt(S1);
        click(detail.findViewById(R.id.change));
        waitUntil(() -> "离店配送".equals(text(detail, R.id.change)));
        assertEquals("已到店", ShadowToast.getTextOfLatestToast());

        // Departing from S2 asks again. Confirming reports it and closes the screen, leaving
        // entries 40=1 (arrival made at S1) and 50=0 (departure confirmed from S2) in the record.
        courierAt(S2);
        click(detail.findViewById(R.id.change));
        assertEquals("您当前的定位已超出上报范围，确定离店配送?", dialogText(R.id.title));
        click(latestDialog().findViewById(R.id.comfirm));
        waitUntil(detail::isFinishing);
        assertEquals("50 {40=1, 50=0} []", server.orderRecord("DD1011"));
    }

    @Test
    public void deliveringOutOfRangeDirectlyReportsWithoutPhotos() throws Exception {
        // DD1013's delivery is checked against the receiver rather than the store, so the courier
        // at S1 is out of range here.
        Activity detail = open("DD1013");
        click(detail.findViewById(R.id.change));
        assertEquals("您当前的定位已超出上报范围，确定货已送达?", dialogText(R.id.title));
        click(latestDialog().findViewById(R.id.comfirm));
        assertEquals("是否上传照片？", dialogText(R.id.title));
        assertEquals("直接送达", dialogText(R.id.cancel));
        // The photo question's cancel button is "直接送达": it reports the delivery with no photos, so
        // the record's file list stays empty.
        click(latestDialog().findViewById(R.id.cancel));
        waitUntil(detail::isFinishing);
        assertEquals("订单已送达", ShadowToast.getTextOfLatestToast());
        assertEquals("60 {60=0} []", server.orderRecord("DD1013"));
    }

    @Test
    public void reportingAnExceptionDisablesTheButton() throws Exception {
        Activity detail = open("DD1012");
        // The popup is shown asynchronously, so the test waits for it before reading its content.
        click(detail.findViewById(R.id.exception));
        waitUntil(() -> shadowOf(detail.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView();
        // tap climbs from the reason's text to the clickable row.
        tap(viewWithText(popup, "商品缺货"));
        tap(viewWithText(popup, "确定"));
        // After a successful report the button is relabelled and disabled, and the popup is
        // dismissed.
        waitUntil(() -> "已上报异常".equals(text(detail, R.id.exception)));
        assertFalse(detail.findViewById(R.id.exception).isEnabled());
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
        PopupWindow window = shadowOf(detail.getApplication()).getLatestPopupWindow();
        assertFalse(window.isShowing());
    }

    @Test
    public void navigationSheetFullScreenMapAndRecentring() throws Exception {
        Activity detail = open("DD1012");
        click(detail.findViewById(R.id.navi_icon));
        Dialog sheet = latestDialog();
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("选择导航地图"));
        // neither Amap nor Baidu is installed: the browser row; status 40 heads for the receiver
        click(sheet.findViewById(R.id.fragment_browser));
        Intent web = shadowOf(detail.getApplication()).getNextStartedActivity();
        assertTrue(web.getDataString(), web.getDataString().startsWith("http://uri.amap.com/navigation?to=116.4865,39.982,"));
        // Choosing a row dismisses the sheet.
        assertFalse(sheet.isShowing());
        // with Baidu map installed: its row, routing from where the courier is (S1) to the receiver
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(detail.getPackageManager()).installPackage(baidu);
        // The navigation text opens the same sheet as the icon. It now offers the Baidu row
        // because the package is installed.
        click(detail.findViewById(R.id.navi_text));
        click(latestDialog().findViewById(R.id.fragment_bmap));
        String route = shadowOf(detail.getApplication()).getNextStartedActivity().getDataString();
        // The latitudes in this URL differ from the Amap ones (origin 40.002… against S1's
        // 39.9965, destination 39.9879… against 39.982), so only prefixes are compared.
        assertTrue(route, route.startsWith("baidumap://map/direction?origin=name:我的位置|latlng:40.002"));
        assertTrue(route, route.contains("&destination=name:目标地址|latlng:39.9879"));

        click(detail.findViewById(R.id.mapcover));
        Activity map = startNext(detail);
        assertTrue(map instanceof FullScreenMapActivity);
        MapView full = map.findViewById(R.id.map); // fitted around store S2 and the receiver
        // The target latitude 39.9855 is the midpoint of S2 (39.989) and the receiver (39.982);
        // the map moves asynchronously, hence the wait with a 0.001 tolerance.
        waitUntil(() -> Math.abs(full.getMap().getCameraPosition().target.latitude - 39.9855) < 0.001);

        MapView mapView = detail.findViewById(R.id.map);
        for (int i = 0; i < 11; i++) {              // a minute of fixes: the helper posts one of each 11
            // A point well north of both stores, so a camera latitude above 40.0 can only come
            // from this fix.
            courierAt(new double[]{40.2, 116.3});
        }
        // the map follows the courier's move
        waitUntil(() -> mapView.getMap().getCameraPosition().target.latitude > 40.0);
        // Moves the camera away on purpose. The my-location button must bring it back to the
        // courier's last fix, above 40.0.
        mapView.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(39.9, 116.4), 15, 0, 0)));
        click(detail.findViewById(R.id.mylocation));
        waitUntil(() -> mapView.getMap().getCameraPosition().target.latitude > 40.0);
    }

    /**
     * The activity reads the order serial from the "OrderId" extra.
     */
    static Intent intentFor(String serial) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShiftDetailActivity.class);
        return intent.putExtra("OrderId", serial);
    }

    /**
     * setup() takes the activity through create, start and resume. Waiting for the serial to show
     * in the order-number field means the order has loaded before the caller clicks anything.
     */
    static Activity open(String serial) throws Exception {
        Activity detail = Robolectric.buildActivity(ShiftDetailActivity.class, intentFor(serial)).setup().get();
        waitUntil(() -> serial.equals(text(detail, R.id.ordernum)));
        return detail;
    }

    /** Taps the row or button that holds the view. */
    static void tap(View view) {
        // The text view itself usually has no click listener, so this climbs to the nearest
        // ancestor that has one. It throws if no ancestor View has a listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads from whichever dialog was shown last, so it must be called while the intended dialog
     * is still the latest.
     */
    static String dialogText(int id) {
        return ((TextView) latestDialog().findViewById(id)).getText().toString();
    }

    /** A fix from the AMap location stand-in, as its client hands one to the app's listener. */
    static void courierAt(double[] point) throws Exception {
        // The fix gets the current time so it counts as a fresh position.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(point[0]);
        fix.setLongitude(point[1]);
        fix.setTime(System.currentTimeMillis());
        // Reads the private mAMapLocationHelper field of the AMapLocationManager singleton and
        // calls its onLocationChanged directly on the test thread, which is how the app's listener
        // receives the fix.
        Field helper = AMapLocationManager.class.getDeclaredField("mAMapLocationHelper");
        helper.setAccessible(true);
        ((AMapLocationListener) helper.get(AMapLocationManager.getInstance())).onLocationChanged(new AMapLocation(fix));
    }
}
