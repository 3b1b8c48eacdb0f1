package com.norterix.orderscramble.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

/**
 * Opens the camera or the gallery for a result under PictureConfig.CHOOSE_REQUEST; the caller
 * reads the picked files with PictureSelector.obtainMultipleResult in onActivityResult.
 */
public class ImagePicker {

    public static void openCamera(Activity activity) {
        // Same request code as the gallery, so onActivityResult handles both in the same way.
        PictureSelector.create(activity).openCamera(PictureConfig.TYPE_IMAGE).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static void openGallery(Activity activity) {
        // One image, and still images only.
        openGallery(activity, 1, PictureConfig.TYPE_IMAGE);
    }

    /**
     * Picks up to maxCount images. mimeType is PictureSelector's media kind; only images (1) are
     * offered.
     */
    public static void openGallery(Activity activity, int maxCount, int mimeType) {
        PictureSelector.create(activity).openGallery(mimeType).maxSelectNum(maxCount).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * The system page of this app, where a permission denied for good can be granted again.
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The settings page needs this package URI to know which app to show.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
