package com.norterix.orderscramble.util;

/**
 * Converts coordinates between the map systems used by the navigation apps.
 */
public class CoordinateConverter {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * GCJ-02 (AMap) to BD-09 (Baidu). Returns {latitude, longitude}.
     */
    public static double[] toBaidu(double lat, double lng) {
        // The point in polar form: both radius and angle get small shifts before the fixed offsets
        // are added.
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        // Same order as the arguments: latitude at index 0, longitude at 1.
        return new double[]{bdLat, bdLng};
    }
}
