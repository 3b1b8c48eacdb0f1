/*
 * Reports whether either of two navigation apps is installed, each checked by its fixed package
 * name. Both public checks go through one private lookup that asks the PackageManager for that
 * package.
 */
package com.norterix.orderscramble.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Which navigation apps are installed, to offer them for navigation.
 */
public class MapAppUtils {

    private static final String GAODE_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";

    public static boolean isGaodeInstalled(Context context) {
        return isInstalled(context, GAODE_PACKAGE);
    }

    public static boolean isBaiduInstalled(Context context) {
        return isInstalled(context, BAIDU_PACKAGE);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the next line means it is installed. Flag 0 asks for no extra details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
