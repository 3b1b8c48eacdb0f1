/*
 * Carries the client metadata that goes with a request. All fields except APICode are filled once
 * in the constructor from DeviceInfo, DeviceUtils and Build. toString uses Gson, so the JSON keys
 * are the field names as written.
 */
package com.norterix.orderscramble.mvp.model.entity;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.utils.DeviceUtils;
import com.norterix.orderscramble.util.DeviceInfo;

import java.io.Serializable;

public class Head implements Serializable {
    private String Version;
    private String APICode;
    private String DeviceID;
    private String DeviceIP;
    private String DeviceType ;
    private String IMEI ;
    private String DiliverymanID;

    public Head() {
        // A fixed literal, not read from the installed app's version.
        Version = "1.2.1";
        // TextUtils.isEmpty covers both null and "", and either falls back to asking DeviceUtils
        // for the ID.
        DeviceID = TextUtils.isEmpty(DeviceInfo.deviceId)? DeviceUtils.getDeviceId(BaseApplication.getContext()):DeviceInfo.deviceId;
        DeviceIP = DeviceInfo.getDeviceIp();
        // Example: on API level 28 this becomes "android 28".
        DeviceType = "android " + Build.VERSION.SDK_INT;
        IMEI = DeviceInfo.imei;
        // Values are captured at construction, so a later change in DeviceInfo does not reach a
        // Head that already exists.
        DiliverymanID = DeviceInfo.getDiliverymanId();
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public String getDeviceIP() {
        return DeviceIP;
    }

    public void setDeviceIP(String deviceIP) {
        DeviceIP = deviceIP;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getAPICode() {
        return APICode;
    }

    public void setAPICode(String APICode) {
        this.APICode = APICode;
    }

    public String getDiliverymanID() {
        return DiliverymanID;
    }

    public void setDiliverymanID(String diliverymanID) {
        DiliverymanID = diliverymanID;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        // Gson's default settings leave out null fields, so APICode is absent from the JSON until
        // setAPICode is called.
        return gson.toJson(this);
    }
}
