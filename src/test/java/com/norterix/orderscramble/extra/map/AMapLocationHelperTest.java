package com.norterix.orderscramble.extra.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.norterix.orderscramble.AppTest;
import com.norterix.orderscramble.mvp.model.entity.LocationData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AMapLocationHelperTest extends AppTest {
    private static final String RIDER = "13800000001";
    private final List<LocationData> posted = new ArrayList<>();

    /**
     * Each LocationData the app posts under this tag is collected while the test is registered.
     */
    @Subscriber(tag = "location_changed")
    public void onLocationChanged(LocationData location) {
        posted.add(location);
    }

    /**
     * Android's location service the app's location client listens to. The client is made once per
     * process (at the first app start), so in a test run it may belong to an earlier test's app.
     */
    private static LocationManager locationService() throws Exception {
        // This reads the client's private locationManager field, so the shadow below drives the
        // same LocationManager the client listens to.
        Object client = AMapLocationManager.getInstance().mAMapLocationHelper.locationClient;
        Field f = client.getClass().getDeclaredField("locationManager");
        f.setAccessible(true);
        return (LocationManager) f.get(client);
    }

    /** Fix times; the app asks for a fix every 5 s, and Android passes on none sooner. */
    private static long clock;

    /** A GPS fix, as the phone's GPS reports it 5 s after the last one. */
    private static void fix(double lat, double lng) throws Exception {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        // Each fix is 5 s (5_000_000_000 ns) after the last one. The clock is static, so it keeps
        // rising across tests; the first fix lands at 5 s.
        clock += 5_000_000_000L;
        l.setElapsedRealtimeNanos(clock);
        shadowOf(locationService()).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void everyEleventhFixIsPostedAndUploadedForTheLoggedInCourier() throws Exception {
        loginWithPassword(RIDER, "123456");
        shadowOf(locationService()).setLocationEnabled(true);
        EventBus.getDefault().register(this);
        try {
            // The post counter may be partway through a cycle from an earlier test's fixes. So
            // fixes are sent only until the first post, and at most 11.
            for (int i = 0; i < 11 && posted.isEmpty(); i++) {
                fix(39.9965, 116.4707);
            }
            assertEquals(1, posted.size());
            assertEquals(39.9965, posted.get(0).getLatitude(), 1e-9);
            // The upload is done asynchronously, so the server's record is polled.
            waitUntil(() -> server.riderWork(RIDER).endsWith(" at 39.9965,116.4707"));

            // After a post, the next 10 fixes post nothing and the 11th posts again.
            for (int i = 0; i < 10; i++) {
                fix(39.9890, 116.4800);
            }
            assertEquals(1, posted.size());
            fix(39.9890, 116.4800);
            assertEquals(2, posted.size());
            // The server's text drops trailing zeros: 39.9890 reads as 39.989.
            waitUntil(() -> server.riderWork(RIDER).endsWith(" at 39.989,116.48"));

            // A fix of 0/0 is no fix: the last good point (under two minutes old) stands in.
            fix(0, 0);
            assertEquals(39.989, AMapLocationManager.getInstance().getCurrentLocation().getLatitude(), 1e-4);
            assertEquals(116.48, AMapLocationManager.getInstance().getCurrentLocation().getLongitude(), 1e-4);
        } finally {
            // This is unregistered even on failure, so later tests' posts do not reach this
            // instance.
            EventBus.getDefault().unregister(this);
        }
    }
}
