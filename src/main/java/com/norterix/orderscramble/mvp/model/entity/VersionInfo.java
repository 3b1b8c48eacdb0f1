package com.norterix.orderscramble.mvp.model.entity;

import android.content.Context;

import com.jess.arms.base.BaseApplication;

import java.io.Serializable;

/**
 * Result of User/GetAppInfo: the newest app version (key "Version", dotted, e.g. "1.3.0"), the APK's
 * download URL and the text shown in the update dialog.
 */
public class VersionInfo implements Serializable {
    private String Version;
    private String DownLoadUrl;
    private String UpdateTip;

    public String getDownLoadUrl() {
        return DownLoadUrl;
    }

    public String getUpdateTip() {
        return UpdateTip;
    }

    /**
     * The server's version, or "" when there is none.
     */
    public static String getServerVersion(VersionInfo info) {
        // Trimming matters: number() stops at the first non-digit, so " 1.3.0" would read its
        // first part as 0.
        return info == null || info.Version == null ? "" : info.Version.trim();
    }

    /**
     * This app's versionName from the package manager, or "" when it cannot be read.
     */
    public static String getAppVersionName() {
        try {
            Context context = BaseApplication.getContext();
            // versionName is null when the manifest sets none.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * True when the server version is newer than the app version, comparing the dotted parts as
     * numbers: "1.10.0" is newer than "1.9.2", and "1.2" equals "1.2.0". An empty server version never
     * requires an update.
     */
    public static boolean isUpdateRequired(String serverVersion, String appVersion) {
        if (serverVersion == null || serverVersion.trim().isEmpty()) {
            return false;
        }
        String[] server = serverVersion.trim().split("\\.");
        // A null app version has no parts and counts as all zeros, so any server version above
        // zero is newer.
        String[] app = appVersion == null ? new String[0] : appVersion.trim().split("\\.");
        // The shorter list is padded with zeros, so "1.2" and "1.2.0" compare equal.
        for (int i = 0; i < Math.max(server.length, app.length); i++) {
            long s = i < server.length ? number(server[i]) : 0;
            long a = i < app.length ? number(app[i]) : 0;
            if (s != a) {
                return s > a;
            }
        }
        return false;
    }

    /**
     * The leading digits of one version part as a number ("3-beta" gives 3, "" gives 0).
     */
    private static long number(String part) {
        int end = 0;
        // At most 18 digits are read, so parseLong cannot overflow; the largest long has 19
        // digits. "12345678901234567890" reads as its first 18 digits.
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }
}
