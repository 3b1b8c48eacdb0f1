/*
 * Covers a delivery reported inside the receiver's range with one proof photo. The courier is
 * placed at DD1013's receiver, so the delivery report goes straight to the photo question.
 * Confirming opens UploadEvidenceActivity, where the picker's result is fed back with a real PNG
 * file. Finishing uploads the photo and reports; the server's order record then holds the delivery
 * entry 60=1 and the uploaded file's URL.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.norterix.orderscramble.AppTest;
import com.norterix.orderscramble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class UploadEvidenceActivityTest extends AppTest {

    @Test
    public void deliveringInRangeWithAProofPhoto() throws Exception {
        loginWithPassword("13800000001", "123456");
        // Being at the receiver means no out-of-range prompt comes before the photo question,
        // unlike the out-of-range delivery test, which records 60=0.
        ShiftDetailActivityTest.courierAt(new double[]{39.999, 116.462}); // at DD1013's receiver
        Activity detail = ShiftDetailActivityTest.open("DD1013");
        click(detail.findViewById(R.id.change));
        assertEquals("是否上传照片？", ShiftDetailActivityTest.dialogText(R.id.title));
        click(latestDialog().findViewById(R.id.comfirm));
        Activity evidence = startNext(detail);
        assertTrue(evidence instanceof UploadEvidenceActivity);
        // Finishing is disabled until at least one photo has been added.
        assertFalse(evidence.findViewById(R.id.finish).isEnabled());

        RecyclerView photos = evidence.findViewById(R.id.picRecyclerView);
        // At first the list holds only the add tile.
        waitUntil(() -> photos.getChildCount() == 1);
        click(photos.getChildAt(0)); // the add tile
        click(latestDialog().findViewById(R.id.gallery));
        ShadowActivity.IntentForResult picker = shadowOf(evidence).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode);
        // The picker is opened allowing at most 5 photos.
        assertEquals(5, picker.intent.getIntExtra("max_count", -1));

        File png = new File(evidence.getCacheDir(), "parcel.png");
        // Writes a real 8×8 image, so the picked path points to a readable PNG rather than a
        // missing file.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(png.getPath()));
        // Answers the picker request the way the picker would, with the selection list under
        // EXTRA_RESULT_SELECTION.
        shadowOf(evidence).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        waitUntil(() -> evidence.findViewById(R.id.finish).isEnabled());
        assertEquals(2, photos.getAdapter().getItemCount()); // the photo and the add tile

        click(evidence.findViewById(R.id.finish));
        waitUntil(evidence::isFinishing);
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
        String record = server.orderRecord("DD1013");
        // The record's file list holds one URL under the server's files/ path.
        assertTrue(record, record.matches("60 \\{60=1\\} \\[" + server.baseUrl() + "files/\\S+\\]"));
    }
}
