/*
 * Handles the confirm button of a ConfirmDialog by sending the user to the system settings screen
 * for whichever requirement is still unmet. GPS is checked first, then location permission, then
 * notification permission, so each confirm opens at most one settings screen. When all three
 * checks pass, confirming does nothing. Cancel is ignored.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.jess.arms.base.BaseApplication;
import com.norterix.orderscramble.util.AppUtils;
import com.norterix.orderscramble.mvp.ui.dialog.ConfirmDialog;

class LocationSettingsListener implements ConfirmDialog.ButtonListener {

    /**
     * The activity that launches the settings intents; it is also the context for every AppUtils
     * check.
     */
    private Activity activity;

    public LocationSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Object tag) {
    }

    @Override
    public void onConfirm(Object tag) {
        // The outer test only ensures that at least one check fails. The else-if chain below then
        // picks the first failing one, so a user who lacks everything has to confirm again after
        // fixing each item.
        if(!AppUtils.hasLocationPermission(activity)||!AppUtils.isGpsEnabled(activity)||!AppUtils.isNotificationAllowed(activity)) {
            //跳转到系统设置界面
            if(!AppUtils.isGpsEnabled(activity)) {
                Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivity(myIntent);
            }else if(!AppUtils.hasLocationPermission(activity)){
                // On API 23 and above, the app-details screen for this package is opened through a
                // package: URI, where the permission can be granted. Older versions get the
                // general settings screen instead.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                    Uri packageURI = Uri.parse("package:" + BaseApplication.getContext().getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    activity.startActivity(intent);
                }else {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    activity.startActivity(intent);
                }
            }else if(!AppUtils.isNotificationAllowed(activity)){
                // Only exactly API 19 opens the app-details screen for notifications. Every other
                // version, older or newer, falls back to the general settings screen.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_SETTINGS);
                    activity.startActivity(intent);
                }
            }
        }
    }
}
