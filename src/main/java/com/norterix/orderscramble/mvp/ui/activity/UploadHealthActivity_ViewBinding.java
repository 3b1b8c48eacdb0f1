/*
 * Connects UploadHealthActivity's fields and click handlers to the views of an inflated layout,
 * and undoes that connection in unbind. The constructor looks up each view by id in source and
 * assigns it to the matching activity field. For the six clickable views it installs a listener
 * that calls the activity method and keeps the view in a field of its own. Views fetched with
 * findRequiredView must exist in the layout; optional lookups may leave a field null. unbind can
 * succeed only once, and a second call throws IllegalStateException.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.orderscramble.R;

public class UploadHealthActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind clears it and uses it to detect a repeated call.
     */
    private UploadHealthActivity target;

    /**
     * Clickable views kept only so unbind can detach their listeners; the back arrow has no field
     * on the activity, so backView is its only reference.
     */
    private View chooseTypeView;
    private View chooseDateView;
    private View nextView;
    private View hintView;
    private View imgView;
    private View backView;

    @UiThread
    public UploadHealthActivity_ViewBinding(UploadHealthActivity target, View source) {
        this.target = target;

        View view;
        // Optional lookup: if the layout lacks the title, the field stays null and no error is
        // raised.
        target.txt_titlemain = Utils.findOptionalViewAsType(source, R.id.txt_titlemain, "field 'txt_titlemain'", TextView.class);
        // Required because a click handler depends on it; the same view is cast into the activity
        // field and also stored for unbind.
        view = Utils.findRequiredView(source, R.id.activity_upload_health_choose_upload_type, "method 'onChooseTypeClick'");
        target.activity_upload_health_choose_upload_type = Utils.castView(view, R.id.activity_upload_health_choose_upload_type, "field 'activity_upload_health_choose_upload_type'", TextView.class);
        chooseTypeView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap calls onChooseTypeClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChooseTypeClick();
            }
        });
        // Plain findViewById without a type check, so a missing modules view simply leaves the
        // field null.
        target.activity_upload_health_modules = source.findViewById(R.id.activity_upload_health_modules);
        target.activity_upload_health_input = Utils.findOptionalViewAsType(source, R.id.activity_upload_health_input, "field 'activity_upload_health_input'", EditText.class);
        view = Utils.findRequiredView(source, R.id.activity_upload_health_choose_date, "method 'onChooseDateClick'");
        target.activity_upload_health_choose_date = Utils.castView(view, R.id.activity_upload_health_choose_date, "field 'activity_upload_health_choose_date'", TextView.class);
        chooseDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChooseDateClick();
            }
        });
        target.upload_health_hint_photo_hint = Utils.findOptionalViewAsType(source, R.id.upload_health_hint_photo_hint, "field 'upload_health_hint_photo_hint'", TextView.class);
        // The next button is both a field, enabled or disabled by setUploadState, and a click
        // target.
        view = Utils.findRequiredView(source, R.id.activity_upload_health_next, "method 'next'");
        target.activity_upload_health_next = Utils.castView(view, R.id.activity_upload_health_next, "field 'activity_upload_health_next'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next();
            }
        });
        // The hint label is the retry control; taps go to reUploadFile.
        view = Utils.findRequiredView(source, R.id.activity_upload_health_hint, "method 'reUploadFile'");
        target.activity_upload_health_hint = Utils.castView(view, R.id.activity_upload_health_hint, "field 'activity_upload_health_hint'", TextView.class);
        hintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reUploadFile();
            }
        });
        target.upload_health_hint = Utils.findOptionalViewAsType(source, R.id.upload_health_hint, "field 'upload_health_hint'", TextView.class);
        // Tapping the image starts a photo request through uploadHealthForCamera.
        view = Utils.findRequiredView(source, R.id.activity_upload_health_img, "method 'uploadHealthForCamera'");
        target.activity_upload_health_img = Utils.castView(view, R.id.activity_upload_health_img, "field 'activity_upload_health_img'", SimpleDraweeView.class);
        imgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.uploadHealthForCamera();
            }
        });
        // The back arrow is bound only to a click, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadHealthActivity target = this.target;
        // Target is cleared before anything else, so any later call fails here instead of touching
        // views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so the activity no longer refers to the layout's views.
        target.txt_titlemain = null;
        target.activity_upload_health_choose_upload_type = null;
        target.activity_upload_health_modules = null;
        target.activity_upload_health_input = null;
        target.activity_upload_health_choose_date = null;
        target.upload_health_hint_photo_hint = null;
        target.activity_upload_health_next = null;
        target.activity_upload_health_hint = null;
        target.upload_health_hint = null;
        target.activity_upload_health_img = null;

        // Each anonymous listener captures the activity, so it is removed before the stored view
        // reference is dropped.
        chooseTypeView.setOnClickListener(null);
        chooseTypeView = null;
        chooseDateView.setOnClickListener(null);
        chooseDateView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        hintView.setOnClickListener(null);
        hintView = null;
        imgView.setOnClickListener(null);
        imgView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
