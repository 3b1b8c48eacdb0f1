package com.norterix.orderscramble.mvp.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.luck.picture.lib.PictureSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

/** The picker behind util.ImagePicker: the system camera or gallery, answered as PictureSelector's result. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerActivityTest {

    /** The system screen the picker asked for; the login gate's start of Login (no courier here) is passed over. */
    private static ShadowActivity.IntentForResult asked(Activity picker) {
        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        while (started.requestCode < 0) {
            started = shadowOf(picker).getNextStartedActivityForResult();
        }
        return started;
    }

    private static String pickedPath(Activity picker) {
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return PictureSelector.obtainMultipleResult(shadowOf(picker).getResultIntent()).get(0).getPath();
    }

    @Test
    public void cameraPhotoComesBackAsThePickedFile() throws Exception {
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class,
                ImagePickerActivity.cameraIntent(RuntimeEnvironment.getApplication())).setup().get();
        ShadowActivity.IntentForResult camera = asked(picker);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.norterix.orderscramble.provider", out.getAuthority());
        // The camera app writes its photo where it was told.
        File photo = new File(picker.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        Files.write(photo.toPath(), UploadIdActivityTest.PNG);
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(photo.getAbsolutePath(), pickedPath(picker));
    }

    @Test
    public void galleryImageIsCopiedAndNothingPickedCancels() throws Exception {
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class,
                ImagePickerActivity.galleryIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        ShadowActivity.IntentForResult gallery = asked(picker);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(picker.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(UploadIdActivityTest.PNG));
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(UploadIdActivityTest.PNG, Files.readAllBytes(new File(pickedPath(picker)).toPath()));

        // The gallery opened again, but the user came back without a photo.
        Activity again = Robolectric.buildActivity(ImagePickerActivity.class,
                ImagePickerActivity.galleryIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        shadowOf(again).receiveResult(asked(again).intent, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }
}
