/*
 * Launches directions from a start to a destination coordinate in an external map: the Baidu Map
 * app, the Amap app, or the Amap web page. Each method builds a URI from the stored fields and
 * starts it with FLAG_ACTIVITY_NEW_TASK so a non-activity context can be used; when no app handles
 * the URI, startActivity throws ActivityNotFoundException.
 */
package com.norterix.orderscramble.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.norterix.orderscramble.extra.map.AMapLocationManager;

public class MapNavigator {
    String destName;

    double destLat;
    double destLng;

    double startLat;
    double startLng;
    Context context;

    public MapNavigator(Context context, double startLat, double startLng, double destLat, double destLng,
                        String destName) {
        this.destLat = destLat;
        this.destLng = destLng;

        this.startLat = startLat;
        this.startLng = startLng;

        this.destName = destName;
        this.context = context;
    }

    /**
     * Origin (the courier) and destination both go to the URI converted to Baidu coordinates.
     */
    public void navigateToBaiduMap() {
        Intent intent = new Intent();
        final double[] bdDest = CoordinateConverter.toBaidu(destLat, destLng);

        // The returned location is not used; the call does create the location manager on first
        // use, which starts location updates.
        AMapLocationManager.getInstance().getCurrentLocation();

        // Both ends go through CoordinateConverter.toBaidu, index 0 then index 1 filling each
        // latlng slot; the Amap methods use the stored values unconverted.
        final double[] bdStart = CoordinateConverter.toBaidu(startLat, startLng);
        intent.setData(Uri.parse("baidumap://map/direction?origin=name:我的位置|latlng:" + bdStart[0] +
                "," + bdStart[1] + "&destination=name:" + destName + "|latlng:" + bdDest[0] + "," + bdDest[1] + "&mode=transit&sy=3&index=0&target=1"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void navigateToAmap() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("androidamap://route?sourceApplication=amap" + "&slat=" + startLat + "&slon=" + startLng + "&dlat=" + destLat + "&dlon=" + destLng + "&dname=" + destName + "&dev=0&t=3"));
        context.startActivity(intent);
    }

    public void navigateToAmapWeb() {
        // Unlike the app URIs, the web link puts longitude before latitude and carries only the
        // destination.
        String url = "http://uri.amap.com/navigation?to=" + destLng + "," + destLat + "," + destName + "&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0";
        Uri uri = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
