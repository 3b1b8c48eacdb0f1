/*
 * Drives the feedback screen under Robolectric, reaching it as a rider does: login, the main
 * screen, then Settings. The first test checks that submit needs both typed text and a chosen
 * type. It then attaches a picture through the gallery picker and reads back, by reflection on the
 * server's state, what was stored. The second test points ServerConfig.baseUrl at an unreachable
 * address so the type list fails, then restores the server and retries from the error panel. The
 * third counts the toasts an upload failure produces, first with no network and then with the
 * server refusing the upload slot.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.norterix.orderscramble.AppTest;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.model.config.ServerConfig;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Feedback from Settings with one type, text and a picked picture. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends AppTest {

    @Test
    public void feedbackNeedsTextAndATypeAndIsSentWithItsPicture() throws Exception {
        Activity feedback = openFromSettings();
        // Opening feedback from Settings marks the feedback entry's new-function flag as clicked
        // in GeneralCache.
        assertTrue(GeneralCache.isClickedNewFunction("setting.feedback.new"));
        assertTrue(feedback instanceof FeedbackActivity);

        ViewGroup tags = feedback.findViewById(R.id.tags);
        // The type tags are added only after the type list loads, so the test waits for all four
        // before using them; the order tag sits at index 1.
        waitUntil(() -> tags.getChildCount() == 4);
        View orderTag = tags.getChildAt(1);
        assertEquals("订单问题", ((TextView) orderTag.findViewById(R.id.tag_label)).getText().toString());
        View submit = feedback.findViewById(R.id.submit);
        EditText text = feedback.findViewById(R.id.feed_back);
        text.setText("抢单按钮没反应");
        // The counter shows the typed length over the 200 limit, so the seven-character text reads
        // "7/200".
        assertEquals("7/200", ((TextView) feedback.findViewById(R.id.text_num)).getText().toString());
        // Text alone leaves submit disabled. Choosing a tag enables it, and clearing the text
        // disables it again, so both are required.
        assertFalse(submit.isEnabled());
        click(orderTag);
        assertTrue(submit.isEnabled());
        text.setText("");
        assertFalse(submit.isEnabled());
        text.setText("抢单按钮没反应");
        assertTrue(submit.isEnabled());

        // With one picture picked the adapter holds two items, and child 0 now shows the thumbnail
        // instead of being the tile tapped to add.
        RecyclerView pics = pickPicture(feedback);
        waitUntil(() -> pics.getAdapter().getItemCount() == 2);
        SimpleDraweeView thumbnail = pics.getChildAt(0).findViewById(R.id.pic);
        // Waits until the drawee has actually drawn the picked image before submitting.
        waitUntil(() -> thumbnail.getHierarchy().hasImage());

        click(submit);
        // The activity finishes only after the submit call succeeds, and the success toast is
        // checked after that.
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> sent = lastFeedback();
        // The chosen order tag is sent as type id "2", a string rather than a number.
        assertEquals("2", sent.get("FeedbackTypeId"));
        assertEquals("抢单按钮没反应", sent.get("Content"));
        List<?> urls = (List<?>) sent.get("AttachmentURLList");
        assertEquals(1, urls.size());
        // The single attachment must be a URL the server itself serves under files/, which shows
        // the picture was uploaded before the feedback was posted.
        assertTrue(urls.get(0).toString().startsWith(server.baseUrl() + "files/"));
    }

    @Test
    public void typeListThatFailsToLoadShowsTheErrorPanelUntilARetryWorks() throws Exception {
        Activity main = loginWithPassword("13800000001", "123456");
        click(main.findViewById(R.id.user_setting_btn));
        Activity setting = startNext(main);
        // The base URL changes after login and Settings have already used the real server, so only
        // the feedback screen's calls fail.
        ServerConfig.baseUrl = "http://127.0.0.1:1/";
        click(setting.findViewById(R.id.feedback));
        Activity feedback = startNext(setting);
        View error = feedback.findViewById(R.id.error_info);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("网络好像出现了问题", ((TextView) feedback.findViewById(R.id.error_msg)).getText().toString());
        assertEquals(View.GONE, feedback.findViewById(R.id.normal_panel).getVisibility());

        // useServer restores the working base URL; tapping the error panel then reloads the type
        // list.
        useServer();
        click(error);
        ViewGroup tags = feedback.findViewById(R.id.tags);
        waitUntil(() -> tags.getChildCount() == 4);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.normal_panel).getVisibility());
    }

    @Test
    public void aPictureThatCannotBeSentIsReportedOnce() throws Exception {
        Activity feedback = openFromSettings();
        ServerConfig.baseUrl = "http://127.0.0.1:1/";
        // Earlier steps may already have shown toasts, so only the increase over this count is
        // asserted.
        int toasts = ShadowToast.shownToastCount();
        pickPicture(feedback);
        waitUntil(() -> ShadowToast.showedToast("上传文件失败"));
        // Once for the picture and once for the lost network, not twice for the picture.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        // With the network back, the server refuses the upload address it gave out.
        useServer();
        // uploadSlots is swapped while holding the state's monitor, the same lock lastFeedback
        // takes to read feedbacks.
        Object state = serverState();
        Field slots = state.getClass().getDeclaredField("uploadSlots");
        slots.setAccessible(true);
        Object given;
        synchronized (state) {
            given = slots.get(state);
            // The replacement list's add returns false and keeps nothing, so no upload slot the
            // server hands out is ever recorded.
            slots.set(state, new ArrayList<String>() {
                @Override
                public boolean add(String id) {
                    return false;
                }
            });
        }
        // The finally block puts the original slot list back so uploads work again for the rest of
        // the run.
        try {
            // Resetting the toast shadow makes the count below cover only this second pick.
            ShadowToast.reset();
            pickPicture(feedback);
            waitUntil(() -> ShadowToast.showedToast("上传文件失败"));
            assertEquals(2, ShadowToast.shownToastCount()); // the picture once, the refusal once
        } finally {
            synchronized (state) {
                slots.set(state, given);
            }
        }
    }

    /** Rider 1001 opens feedback from Settings. */
    private static Activity openFromSettings() throws Exception {
        Activity main = loginWithPassword("13800000001", "123456");
        click(main.findViewById(R.id.user_setting_btn));
        Activity setting = startNext(main);
        click(setting.findViewById(R.id.feedback));
        return startNext(setting);
    }

    /** Taps the add tile, picks the gallery and answers the picker with a small PNG; returns the picture grid. */
    private static RecyclerView pickPicture(Activity feedback) throws Exception {
        RecyclerView pics = feedback.findViewById(R.id.pics);
        // Child 0 is tapped as the add tile; it opens a dialog whose gallery button starts the
        // picker for a result.
        click(pics.getChildAt(0));
        click(latestDialog().findViewById(R.id.gallery));
        // The picker is never run. Its request is taken from the shadow, and the request code is
        // checked so the activity's result handler accepts the answer.
        ShadowActivity.IntentForResult picker = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode);
        // A real PNG file is written to the cache directory so the thumbnail and the upload have
        // bytes to read; flag 0 is Base64.DEFAULT.
        File png = new File(feedback.getCacheDir(), "feedback.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0));
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(png.getPath()));
        // The result carries the LocalMedia list under EXTRA_RESULT_SELECTION, the extra the
        // picture library itself returns.
        shadowOf(feedback).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        return pics;
    }

    /** The last feedback the server stand-in stored. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> lastFeedback() throws Exception {
        // Reads the server's private feedbacks list by reflection, under the state's lock, and
        // returns its last entry; an empty list makes get throw IndexOutOfBoundsException.
        Object state = serverState();
        Field feedbacks = state.getClass().getDeclaredField("feedbacks");
        feedbacks.setAccessible(true);
        synchronized (state) {
            List<Map<String, Object>> all = (List<Map<String, Object>>) feedbacks.get(state);
            return all.get(all.size() - 1);
        }
    }
}
