/*
 * Stores and reads rider state in SharedPreferences files, one file per Domain constant (USER,
 * USERSETTING, NEW_FUNCTION), and keeps one ReviewData in a static field that exists only in
 * memory. Many writers first check AppUtils.isMainProcess and do nothing outside the main process,
 * but none of the readers check. Most writes use commit, which is synchronous. updateLogin uses
 * apply instead. The two message-flag writers also post an EventBus event tagged
 * "message_changed", so listeners can call hasMessage again. The cached location and the countdown
 * both store a timestamp, and later reads measure elapsed time against it.
 */
package com.norterix.orderscramble.mvp.model.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.jess.arms.base.BaseApplication;
import com.jess.arms.utils.ArmsUtils;
import com.norterix.orderscramble.util.AppUtils;
import com.norterix.orderscramble.util.DeviceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.simple.eventbus.EventBus;

public class GeneralCache {
    /**
     * Not persisted, so it is null again after the process restarts. The static setter and the
     * instance getter share this one value.
     */
    private static ReviewData reviewData = null;
    /**
     * Day-level key: getHealthExpiringShown compares two strings in this pattern, so any two times
     * on the same calendar day count as equal.
     */
    static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Missing keys read back as "" (IsOpenVoice as 0). getWorkStatus defaults WorkStatus to "1"
     * instead, so the two readers can disagree before the first save.
     */
    public static UserInfoEntity getUserInfo(Context context) {
        // Going through the application context means the same preferences file is read whatever
        // kind of Context the caller passes.
        SharedPreferences settings = context.getApplicationContext().getSharedPreferences(Domain.USER, Context.MODE_PRIVATE);
        UserInfoEntity userInfo = new UserInfoEntity();
        userInfo.setDiliverymanID(settings.getString("DiliverymanID", ""));
        userInfo.setDiliverymanName(settings.getString("DiliverymanName", ""));
        userInfo.setDiliverymanPicture(settings.getString("DiliverymanPicture", ""));
        userInfo.setTeamName(settings.getString("TeamName", ""));
        userInfo.setWorkStatus(settings.getString("WorkStatus", ""));
        userInfo.setTeamCode(settings.getString("TeamCode", ""));
        userInfo.setDiliverymanStatus(settings.getString("DiliverymanStatus", ""));
        userInfo.setDiliverymanText(settings.getString("DiliverymanText", ""));
        userInfo.setIsOpenVoice(settings.getInt("IsOpenVoice", 0));
        userInfo.setCarrierPhone(settings.getString("CarrierPhone", ""));
        userInfo.setTeamPhone(settings.getString("TeamPhone", ""));
        userInfo.setWhetherHadPassword(settings.getString("WhetherHadPassword", ""));
        userInfo.setDiliverymanMobile(settings.getString("DiliverymanMobile", ""));
        return userInfo;
    }

    /**
     * 信息保存到sharePrefrence
     */
    public static void putUserInfo(@NonNull UserInfoEntity userInfo) {
        // Outside the main process the call returns without writing anything.
        if (AppUtils.isMainProcess(BaseApplication.getContext())) {
            if (userInfo != null) {
                SharedPreferences.Editor editor = BaseApplication.getContext().getSharedPreferences(Domain.USER, Context.MODE_PRIVATE).edit();
                editor.putString("DiliverymanID", userInfo.getDiliverymanID());
                // The ID is copied into DeviceInfo in memory as well as saved, so later code that
                // reads DeviceInfo sees the new rider without reading preferences.
                DeviceInfo.diliverymanId = userInfo.getDiliverymanID();
                editor.putString("DiliverymanName", userInfo.getDiliverymanName());
                editor.putString("DiliverymanPicture", userInfo.getDiliverymanPicture());
                editor.putString("TeamName", userInfo.getTeamName());
                editor.putString("WorkStatus", userInfo.getWorkStatus());
                editor.putString("TeamCode", userInfo.getTeamCode());
                editor.putString("DiliverymanStatus", userInfo.getDiliverymanStatus());
                editor.putString("DiliverymanText", userInfo.getDiliverymanText());
                editor.putInt("IsOpenVoice", userInfo.getIsOpenVoice());
                editor.putString("CarrierPhone", userInfo.getCarrierPhone());
                editor.putString("TeamPhone", userInfo.getTeamPhone());
                editor.putString("WhetherHadPassword", userInfo.getWhetherHadPassword());
                editor.putString("DiliverymanMobile", userInfo.getDiliverymanMobile());
                // commit blocks until the write finishes and reports success. The result is only
                // logged, and the caller gets nothing back.
                boolean result = editor.commit();
                Log.d("UserInfo", "User Saved " + (result ? "Succeed" : "Failed"));
            }
        }
    }

    /**
     * 从sharePrefrence获取信息
     */
    public static String getWorkStatus() {
        // A missing key reads as "1" here, while getUserInfo reads it as "".
        return BaseApplication.getContext().getSharedPreferences(Domain.USER, Context.MODE_PRIVATE).
                getString("WorkStatus", "1");
    }

    /**
     * 设置工作状态
     */
    public static void setWorkStatus(String status) {
        if (AppUtils.isMainProcess(ArmsUtils.getContext())) {
            BaseApplication.getContext().getSharedPreferences(Domain.USER, Context.MODE_PRIVATE)
                    .edit().putString("WorkStatus", status).commit();
        }
    }

    /**
     * 从sharePrefrence获取信息
     */
    public static int getIsOpenVoice() {
        return BaseApplication.getContext().getSharedPreferences(Domain.USER, Context.MODE_PRIVATE).
                getInt("IsOpenVoice", 0);
    }

    /**
     * 设置语音开关
     */
    public static void setOpenVoice(int isOpenVoice) {
        if (AppUtils.isMainProcess(ArmsUtils.getContext())) {
            BaseApplication.getContext().getSharedPreferences(Domain.USER, Context.MODE_PRIVATE)
                    .edit().putInt("IsOpenVoice", isOpenVoice).commit();
        }
    }

    /**
     * 从sharePrefrence获取信息
     */
    public static String getTeamCode() {
        return BaseApplication.getContext().getSharedPreferences(Domain.USER, Context.MODE_PRIVATE).
                getString("TeamCode", "");
    }

    /**
     * 从sharePrefrence获取信息
     */
    public static String getDiliverymanID() {
        return BaseApplication.getContext().getSharedPreferences(Domain.USER, Context.MODE_PRIVATE).
                getString("DiliverymanID", "");
    }

    /**
     * 清除用户信息
     */
    public static void clearUserInfo() {
        if (AppUtils.isMainProcess(BaseApplication.getContext())) {
            // clear() empties the whole Domain.USER file, not just the keys putUserInfo writes. It
            // also drops HAS_MESSAGE, LAST_LOGIN and the cached location, so after this
            // getLastLogin returns -1 and isTwoMinutesOver returns true.
            boolean result = BaseApplication.getContext().getSharedPreferences(Domain.USER, Context.MODE_PRIVATE).edit().clear().commit();
            Log.d("UserInfo", "Userinfo cleared " + (result ? "Succeed" : "Failed"));
        }
    }

    public static void setRevieData(ReviewData data) {
        reviewData = data;
    }

    /**
     * An instance method that reads the static field, so every GeneralCache instance returns the
     * value last passed to setRevieData.
     */
    public ReviewData getRevieData() {
        return reviewData;
    }

    /**
     * Marks the start of a 60-second window that getCountDownTimer measures. The value goes in the
     * USERSETTING file, not the USER file.
     */
    public static void saveCurrentTimeMillisFinished(Context context) {
        if (AppUtils.isMainProcess(ArmsUtils.getContext())) {
            SharedPreferences.Editor editor = context.getSharedPreferences(Domain.USERSETTING, Context.MODE_PRIVATE).edit();
            editor.putLong("currentTimeMillis", System.currentTimeMillis());
            editor.commit();
        }
    }

    public static long getCountDownTimer(Context context) {
        long currentTimeMillis = context.getSharedPreferences(Domain.USERSETTING, Context.MODE_PRIVATE).getLong("currentTimeMillis", 0);
        // Example: saved 15000 ms ago gives theLastTime 15000, and the method returns 45000. With
        // no saved time (0), the gap is the whole epoch time and the method returns 0.
        long theLastTime = System.currentTimeMillis() - currentTimeMillis;
        // A gap of zero or less (the clock moved back) and a gap of 60 s or more both fall to the
        // else branch and return 0.
        if (theLastTime > 0 && theLastTime < 60 * 1000) {
            return 60 * 1000 - theLastTime;
        } else {
            return 0;
        }
    }

    public static void clearCountTime(Context context) {
        if (AppUtils.isMainProcess(ArmsUtils.getContext())) {
            SharedPreferences.Editor editor = context.getSharedPreferences(Domain.USERSETTING, Context.MODE_PRIVATE).edit();
            // Storing 0 makes getCountDownTimer return 0 until the next save.
            editor.putLong("currentTimeMillis", 0);
            editor.commit();
        }
    }

    public static boolean hasMessage() {
        return BaseApplication.getContext().getSharedPreferences(Domain.USER, Context.MODE_PRIVATE).getBoolean("HAS_MESSAGE", false);
    }

    public static void setMessage() {
        BaseApplication.getContext().getSharedPreferences(Domain.USER, Context.MODE_PRIVATE).edit().putBoolean("HAS_MESSAGE", true).commit();
        // The payload is an empty string. Subscribers match on the tag and must call hasMessage to
        // learn the new state.
        EventBus.getDefault().post("", "message_changed");
    }

    public static void clearMessage() {
        BaseApplication.getContext().getSharedPreferences(Domain.USER, Context.MODE_PRIVATE).edit().putBoolean("HAS_MESSAGE", false).commit();
        EventBus.getDefault().post("", "message_changed");
    }

    public static void updateLogin() {
        // apply writes to disk in the background. The new value can still be read at once in this
        // process.
        BaseApplication.getContext().getSharedPreferences(Domain.USER, Context.MODE_PRIVATE).edit().putLong("LAST_LOGIN", System.currentTimeMillis()).apply();
    }

    public static long getLastLogin() {
        // -1 means no login has been recorded, or the USER file has since been cleared.
        return BaseApplication.getContext().getSharedPreferences(Domain.USER, Context.MODE_PRIVATE).getLong("LAST_LOGIN", -1);
    }

    /**
     * Coordinates are narrowed to float on save, so reads return float precision. The save time
     * feeds isTwoMinutesOver.
     */
    public static void setLocation(double latitude, double longitude) {
        if (AppUtils.isMainProcess(ArmsUtils.getContext())) {
            // Both coordinates and the timestamp go in one commit, so the age check always applies
            // to the coordinates stored with it.
            BaseApplication.getContext()
                    .getSharedPreferences(Domain.USER, Context.MODE_PRIVATE).edit()
                    .putFloat("latitude", (float) latitude)
                    .putFloat("longitude", (float) longitude)
                    .putLong("cache_location_time", System.currentTimeMillis())
                    .commit();
        }
    }

    public static boolean isTwoMinutesOver() {
        SharedPreferences preferences = BaseApplication.getContext().getSharedPreferences(Domain.USER, Context.MODE_PRIVATE);
        long time = preferences.getLong("cache_location_time", 0);
        // Example: saved 90 s ago gives 90000, which is not above 120000, so the result is false.
        // If nothing was saved, time is 0 and the result is true.
        return System.currentTimeMillis() - time > 120000;
    }

    public static double getCacheLat() {
        SharedPreferences preferences = BaseApplication.getContext().getSharedPreferences(Domain.USER, Context.MODE_PRIVATE);
        // Returns -1 when nothing is cached. The stored float is widened back to double.
        return preferences.getFloat("latitude", -1f);
    }

    public static double getCacheLng() {
        SharedPreferences preferences = BaseApplication.getContext().getSharedPreferences(Domain.USER, Context.MODE_PRIVATE);
        return preferences.getFloat("longitude", -1f);
    }

    /**
     * The first call on a given day stores today's string and returns false, and later calls that
     * day return true. A missing key and a stored earlier day both take the store-and-return-false
     * path.
     */
    public static boolean getHealthExpiringShown() {
        SharedPreferences preferences = BaseApplication.getContext().getSharedPreferences(Domain.USERSETTING, Context.MODE_PRIVATE);
        if (!preferences.contains("expiring_shown")) {
            preferences.edit().putString("expiring_shown", dateFormat.format(new Date())).commit();
            return false;
        } else {
            Date now = new Date();
            if (TextUtils.equals(dateFormat.format(now), preferences.getString("expiring_shown", ""))) {
                return true;
            } else {
                preferences.edit().putString("expiring_shown", dateFormat.format(new Date())).commit();
                return false;
            }
        }
    }

    public static void clearHealthExpiringShown() {
        if (AppUtils.isMainProcess(ArmsUtils.getContext())) {
            SharedPreferences preferences = BaseApplication.getContext().getSharedPreferences(Domain.USERSETTING, Context.MODE_PRIVATE);
            // The contains check skips the write when there is nothing to remove.
            if (preferences.contains("expiring_shown")) {
                preferences.edit().remove("expiring_shown").commit();
            }
        }
    }

    public static boolean isClickedNewFunction(String functionName) {
        // Each feature name is its own boolean key and defaults to false.
        return BaseApplication.getContext().getSharedPreferences(Domain.NEW_FUNCTION, Context.MODE_PRIVATE).getBoolean(functionName, false);
    }

    public static void setNewFunctionClickState(String functionName) {
        // Each mark also overwrites version_anchor with the current app version name, so the
        // anchor reflects the most recent click, not the first.
        BaseApplication.getContext().getSharedPreferences(Domain.NEW_FUNCTION, Context.MODE_PRIVATE).edit().putBoolean(functionName, true)
                .putString("version_anchor", VersionInfo.getAppVersionName())
                .commit();
    }

    public static String getNewFunctionVersion() {
        return BaseApplication.getContext().getSharedPreferences(Domain.NEW_FUNCTION, Context.MODE_PRIVATE).getString("version_anchor", "");
    }

    public static void clearNewFunction() {
        // Clears every feature flag and the version anchor together.
        BaseApplication.getContext().getSharedPreferences(Domain.NEW_FUNCTION, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
