// Stand-in for the Umeng push service (not rebuilt): hands out a register id; no push messages arrive.
package com.norterix.orderscramble.umeng;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jess.arms.base.BaseApplication;
import com.norterix.orderscramble.util.DeviceInfo;

import java.util.UUID;

/**
 * Push registration. There is no push service behind it: registering hands this device a register
 * id (a random UUID) that is kept for good, as the push SDK keeps its device token. The id is what
 * the server stores as the courier's Token (sent at login and registration), so it is also made
 * the in-memory session token.
 */
public class UmengUtils {

    private static final String PREFS = "umeng_push";
    private static final String KEY_REGISTER_ID = "register_id";

    public UmengUtils() {
    }

    /**
     * App start: registers this device, as the push SDK does when it is initialised.
     */
    public void initUmeng() {
        register();
    }

    /**
     * Gives the device its register id, unless it already has one.
     */
    public void register() {
        SharedPreferences prefs = prefs();
        String registerId = prefs.getString(KEY_REGISTER_ID, "");
        if (TextUtils.isEmpty(registerId)) {
            // Dashes are removed, so the 36-character UUID text becomes 32 hex characters.
            registerId = UUID.randomUUID().toString().replace("-", "");
            // apply writes to disk later, but the preferences in memory already hold the id, so
            // getRegisterId sees it at once.
            prefs.edit().putString(KEY_REGISTER_ID, registerId).apply();
        }
        // Set on every call, also when the id was already stored, so the session token always
        // follows the id.
        DeviceInfo.token = registerId;
    }

    /**
     * "" until register has run. Callers send the id to the server right away, so a non-empty id
     * also becomes the session token again after a logout cleared it.
     */
    public static String getRegisterId() {
        String registerId = prefs().getString(KEY_REGISTER_ID, "");
        // An empty id leaves the token as it is instead of blanking it.
        if (!TextUtils.isEmpty(registerId)) {
            DeviceInfo.token = registerId;
        }
        return registerId;
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
