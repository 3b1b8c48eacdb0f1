package com.norterix.orderscramble.util;

import android.text.TextUtils;

import com.norterix.orderscramble.mvp.model.entity.GeneralCache;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * In-memory device and session values that go into every request head.
 */
public class DeviceInfo {

    /**
     * Unset values fall back in Head to the arms device id.
     */
    public static String deviceId;
    public static String imei;
    public static String diliverymanId;
    public static String appInfo;
    public static String phoneInfo;
    /**
     * The push register id, which the server takes as the session token; empty while logged out.
     */
    public static String token;

    /**
     * A token that was never set reads as empty, so callers never get null.
     */
    public static String getToken() {
        return token == null ? "" : token;
    }

    /**
     * After a restart only the saved copy of the courier id exists, so that is used until a login
     * sets the in-memory one.
     */
    public static String getDiliverymanId() {
        // An empty in-memory id counts as unset, not only a null one.
        if (!TextUtils.isEmpty(diliverymanId)) {
            return diliverymanId;
        }
        return GeneralCache.getDiliverymanID();
    }

    /**
     * The first IPv4 address of an active interface other than loopback, or "" when offline.
     */
    public static String getDeviceIp() {
        try {
            // Null when the device has no network interfaces at all.
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "";
            }
            for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                // Down and loopback interfaces are skipped, so a loopback address is never
                // returned.
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 addresses are passed over; the first IPv4 address found wins.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // No interface list is available: reported as offline.
        }
        return "";
    }
}
