/*
 * Runs a two-step form: step one takes a name, an ID number, a work type and the front and back
 * photos, and step two takes the hand-held photo. A tap on a photo stores its slot in
 * currentImageSlot and calls the presenter's takePhoto. A picked image comes back through
 * onActivityResult, is compressed off the main thread and is uploaded by the presenter. The upload
 * callbacks (showUploadProgress, showImage, showUploadFailed, setImageUrl) all act on whatever
 * slot currentImageSlot holds at that moment. Form values live in the presenter's ReviewData:
 * showReviewData copies them into the views, and updateNextButtons reads them to enable each
 * step's next button.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.widget.autolayout.AutoScrollView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.config.PictureConfig;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.di.component.DaggerUploadIdComponent;
import com.norterix.orderscramble.di.module.UploadIdModule;
import com.norterix.orderscramble.mvp.contract.ReviewSubsetContract;
import com.norterix.orderscramble.mvp.model.entity.ReviewData;
import com.norterix.orderscramble.mvp.presenter.UploadIdPresenter;
import com.norterix.orderscramble.mvp.ui.widget.CustomToast;
import com.norterix.orderscramble.util.AnimationHelper;
import com.norterix.orderscramble.util.ImagePicker;
import com.norterix.orderscramble.util.LoadingHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class UploadIdActivity extends BaseActivity<UploadIdPresenter> implements TextWatcher, ReviewSubsetContract.ReviewSubsetView {
    /**
     * Handed to callers through getRxPermissions; nothing else in this class reads it.
     */
    RxPermissions rxPermissions;
    @Nullable @BindView(R.id.tv_title) TextView tv_title;
    @Nullable @BindView(R.id.activity_upload_id_next) TextView activity_upload_id_next;
    @Nullable @BindView(R.id.activity_upload_id2_next) TextView activity_upload_id2_next;
    @Nullable @BindView(R.id.activity_id_health_img) SimpleDraweeView activity_id_health_img;
    @Nullable @BindView(R.id.activity_id_health_img2) SimpleDraweeView activity_id_health_img2;
    @Nullable @BindView(R.id.activity_id2_health_img) SimpleDraweeView activity_id2_health_img;
    @Nullable @BindView(R.id.activity_id_health_img_hint) TextView activity_id_health_img_hint;
    @Nullable @BindView(R.id.activity_id_health_img_hint2) TextView activity_id_health_img_hint2;
    @Nullable @BindView(R.id.activity_id2_health_img_hint) TextView activity_id2_health_img_hint;
    @Nullable @BindView(R.id.activity_upload_id_workproperty) TextView activity_upload_id_workproperty;
    @Nullable @BindView(R.id.activity_upload_id_name_input) EditText activity_upload_id_name_input;
    @Nullable @BindView(R.id.activity_upload_id_code_input) EditText activity_upload_id_code_input;

    /**
     * True while the first panel is the active step. next() clears it and onBackPressed sets it
     * again, and both refreshStepLayout and updateNextButtons branch on it.
     */
    private boolean isFirstStep = true;

    /**
     * These flags start true, so a hint tap before any upload falls through to picking a new
     * photo. Only showUploadFailed clears a flag.
     */
    private boolean frontUploadOk = true, backUploadOk = true, handUploadOk = true;
    /**
     * Set only on failure to the key passed to showUploadFailed. The reUpload methods pass it back
     * to mPresenter.uploadImage.
     */
    private String frontRetryPath, backRetryPath, handRetryPath;

    /**
     * The toolbar back button goes through onBackPressed, so on step two it returns to step one
     * instead of closing the screen.
     */
    @OnClick(R.id.ab_back)
    public void onBack() {
        onBackPressed();
    }

    /**
     * The slot is set before the presenter call so that openCamera and the upload and result
     * callbacks later act on the front-side views.
     */
    @OnClick(R.id.activity_id_health_img)
    public void onimg1click() {
        currentImageSlot = 298;
        mPresenter.takePhoto(298);
    }

    /**
     * Same pattern as onimg1click, for the back side (slot 299).
     */
    @OnClick(R.id.activity_id_health_img2)
    public void onimg2click() {
        currentImageSlot = 299;
        mPresenter.takePhoto(299);
    }

    /**
     * Same pattern as onimg1click, for the hand-held photo (slot 300), which only step two shows.
     */
    @OnClick(R.id.activity_id2_health_img)
    public void onimg3click() {
        currentImageSlot = 300;
        mPresenter.takePhoto(300);
    }

    /**
     * Only reachable once updateNextButtons has enabled the button; it switches to step two and
     * re-runs the panel swap.
     */
    @OnClick(R.id.activity_upload_id_next)
    public void next() {
        isFirstStep = false;
        refreshStepLayout();
    }

    /**
     * updateNextButtons enables this button only once ReviewData has a hand-held photo URL, and
     * the presenter then takes over.
     */
    @OnClick(R.id.activity_upload_id2_next) public void next2() {
        mPresenter.openHealthActivity();
    }

    /**
     * setWorkType applies the chosen index (0 or 1) to the label and to ReviewData.
     */
    @OnClick(R.id.activity_upload_id_workproperty)
    public void chooseWorkProperty() {
        mPresenter.showWorkTypePicker();
    }

    /**
     * Builds the component with a module holding this view, then injects this activity's fields
     * from the graph.
     */
    @Override public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUploadIdComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .uploadIdModule(new UploadIdModule(this))
            .build()
            .inject(this);
    }

    @Override public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_uploadid;
    }

    @Override public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override public void showLoading() {
        LoadingHelper.showLoading(this);
    }

    @Override public void hideLoading() {
        LoadingHelper.dismissLoading();
    }

    /**
     * Rejects a null message before showing it as a snackbar through ArmsUtils; launchActivity
     * below checks its intent the same way.
     */
    @Override public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    @Override public void finishActivity() {
        finish();
    }

    @NonNull @Override public Object[] getModules() {
        return new Object[0];
    }

    /**
     * Passes the IS_FIRST extra (true when absent) to the presenter's setAutoLoad. It then
     * registers this activity as the text watcher on both inputs, so afterTextChanged mirrors them
     * into ReviewData, and lays out the starting step.
     */
    @Override public void initView() {
        mPresenter.setAutoLoad(getIntent().getBooleanExtra("IS_FIRST", true));
        activity_upload_id_name_input.addTextChangedListener(this);
        activity_upload_id_code_input.addTextChangedListener(this);
        tv_title.setText("身份证");
        refreshStepLayout();
    }

    /**
     * Scrolls to the top and animates out the panel of the other step. Only when that animation
     * ends does it hide that panel, show the current step's panel and animate it in. The buttons
     * are re-checked right away, before the animation ends.
     */
    private void refreshStepLayout() {
        AutoScrollView scrllview = (AutoScrollView) findViewById(R.id.scrollView);
        scrllview.fullScroll(View.FOCUS_UP);

        // Step one: panel activity_upload_id2 leaves and activity_upload_id enters; the else
        // branch swaps them the other way.
        if (isFirstStep) {
            AnimationHelper.animateOut(findViewById(R.id.activity_upload_id2), new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationStart(View view) {
                }

                @Override
                public void onAnimationEnd(View view) {
                    findViewById(R.id.activity_upload_id2).setVisibility(View.GONE);
                    findViewById(R.id.activity_upload_id).setVisibility(View.VISIBLE);
                    AnimationHelper.animateIn(findViewById(R.id.activity_upload_id), null);
                }

                @Override
                public void onAnimationCancel(View view) {
                }
            });
        } else {
            AnimationHelper.animateOut(findViewById(R.id.activity_upload_id), new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationStart(View view) {
                }

                @Override
                public void onAnimationEnd(View view) {
                    findViewById(R.id.activity_upload_id).setVisibility(View.GONE);
                    findViewById(R.id.activity_upload_id2).setVisibility(View.VISIBLE);

                    AnimationHelper.animateIn(findViewById(R.id.activity_upload_id2), null);
                }

                @Override
                public void onAnimationCancel(View view) {
                }
            });
        }

        updateNextButtons();
    }

    @Override public FragmentActivity getActivity() {
        return this;
    }

    /**
     * Fills both steps from the given data. The name and number inputs are filled, and for each
     * photo with a URL the image is shown and its hint gets the same text that showImage sets
     * after a success. Without a URL the image is set to an empty URI and the hint is hidden.
     * Setting the input text fires afterTextChanged, which writes the input values into the
     * presenter's ReviewData.
     */
    @Override public void showReviewData(final ReviewData reviewData) {
        //第一页的照片
        String idCard = reviewData.getIDCard();
        String diliverymanName = reviewData.getDiliverymanName();

        ((EditText) findViewById(R.id.activity_upload_id_name_input)).setText(diliverymanName);
        ((EditText) findViewById(R.id.activity_upload_id_code_input)).setText(idCard);

        if (!TextUtils.isEmpty(reviewData.getIDCardFrontPictureUrl())) {
            ((SimpleDraweeView) findViewById(R.id.activity_id_health_img)).setImageURI(reviewData.getIDCardFrontPictureUrl());
            findViewById(R.id.activity_id_health_img_hint).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.activity_id_health_img_hint)).setText("重新上传");
        } else {
            ((SimpleDraweeView) findViewById(R.id.activity_id_health_img)).setImageURI("");
            findViewById(R.id.activity_id_health_img_hint).setVisibility(View.GONE);
        }

        // Work property "0" and "1" pick the same two labels that setWorkType uses. Any other
        // value leaves the label as it was, which keeps the step-one button disabled if the label
        // is still empty.
        if (reviewData != null && !TextUtils.isEmpty(reviewData.getWorkProperty())) {
            if (TextUtils.equals("0", reviewData.getWorkProperty())) {
                activity_upload_id_workproperty.setText("全职");
            } else if (TextUtils.equals("1", reviewData.getWorkProperty())) {
                activity_upload_id_workproperty.setText("兼职");
            }
        }

        if (!TextUtils.isEmpty(reviewData.getIDCardContraryPictureUrl())) {
            ((SimpleDraweeView) findViewById(R.id.activity_id_health_img2)).setImageURI(reviewData.getIDCardContraryPictureUrl());
            findViewById(R.id.activity_id_health_img_hint2).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.activity_id_health_img_hint2)).setText("重新上传");
        } else {
            ((SimpleDraweeView) findViewById(R.id.activity_id_health_img2)).setImageURI("");
            findViewById(R.id.activity_id_health_img_hint2).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(reviewData.getIDCardContraryHandPictureUrl())) {
            ((SimpleDraweeView) findViewById(R.id.activity_id2_health_img)).setImageURI(reviewData.getIDCardContraryHandPictureUrl());
            findViewById(R.id.activity_id2_health_img_hint).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.activity_id2_health_img_hint)).setText("重新上传");
        } else {
            ((SimpleDraweeView) findViewById(R.id.activity_id2_health_img)).setImageURI("");
            findViewById(R.id.activity_id2_health_img_hint).setVisibility(View.GONE);
        }

        updateNextButtons();
    }

    // Picture being picked: 298 front side, 299 back side, 300 hand-held
    private int currentImageSlot;

    /**
     * Stores the uploaded URL in ReviewData for the current slot; these URLs, not the images on
     * screen, decide what updateNextButtons enables. While the slot is still 0, before any tap,
     * nothing is stored.
     */
    @Override
    public void setImageUrl(String url) {
        if (currentImageSlot == 298) {
            mPresenter.getReviewData().setIDCardFrontPictureUrl(url);
        }
        if (currentImageSlot == 299) {
            mPresenter.getReviewData().setIDCardContraryPictureUrl(url);
        }
        if (currentImageSlot == 300) {
            mPresenter.getReviewData().setIDCardContraryHandPictureUrl(url);
        }
    }

    @Override public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    /**
     * Starts the screen with IS_FIRST set; initView passes it on to the presenter's setAutoLoad.
     */
    public static void start(Context context, boolean isFirst) {
        Intent starter = new Intent(context, UploadIdActivity.class);
        starter.putExtra("IS_FIRST", isFirst);
        context.startActivity(starter);
    }

    /**
     * Opens the app's settings screen whatever the type, so a refused permission can be granted
     * there.
     */
    @Override
    public void onRequestFailed(int type) {
        ImagePicker.openAppSettings(this);
    }

    /**
     * The camera permission was granted: takes the photo for slot type (298 front, 299 back, 300
     * hand-held); onActivityResult uploads it.
     */
    @Override
    public void openCamera(int type) {
        currentImageSlot = type;
        ImagePicker.openCamera(this);
    }

    @Override
    public void showError(String message) {
        CustomToast.makeLongToast(BaseApplication.getContext(), message, 0).show();
    }

    /**
     * Only a successful CHOOSE_REQUEST result is handled. The first picked path is compressed with
     * Luban on the io scheduler and then uploaded by the presenter on the main thread. Any error
     * in that chain marks the current slot failed with an empty key, so that slot's hint tap opens
     * a new pick instead of a retry.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // picture chosen with PictureSelector
                case PictureConfig.CHOOSE_REQUEST:
                    Flowable.just(PictureSelector.obtainMultipleResult(data).get(0).getPath())
                        .observeOn(Schedulers.io())
                        .map(new Function<String, File>() {
                            @Override public File apply(@io.reactivex.annotations.NonNull String path) throws Exception {
                                return compress(path);
                            }

                            public File compress(@io.reactivex.annotations.NonNull String path) throws Exception {
                                return Luban.with(BaseApplication.getContext()).get(path);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override public void accept(@io.reactivex.annotations.NonNull File file) throws Exception {
                                upload(file);
                            }

                            public void upload(@io.reactivex.annotations.NonNull File file) throws Exception {
                                mPresenter.uploadImage(file.getAbsolutePath());
                            }
                        }, e -> showUploadFailed(""));
                    break;
            }
        }
        // Runs for every result, cancelled ones included, so the buttons follow any ReviewData
        // change made while the picker was open.
        updateNextButtons();
    }

    /**
     * From step two, back returns to step one; only on step one does it finish the activity.
     */
    @Override
    public void onBackPressed() {
        if (isFirstStep) {
            finish();
        } else {
            isFirstStep = true;
            refreshStepLayout();
        }
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Both inputs share this watcher, so any edit copies both current texts into ReviewData and
     * then re-checks the buttons.
     */
    @Override public void afterTextChanged(Editable editable) {
        mPresenter.getReviewData().setDiliverymanName(activity_upload_id_name_input.getText().toString());
        mPresenter.getReviewData().setIDCard(activity_upload_id_code_input.getText().toString());
        updateNextButtons();
    }

    /**
     * Step one's button needs an ID number of at least 18 characters, a non-empty name, front and
     * back URLs in ReviewData and a non-empty work label. For example, a 17-character number keeps
     * it disabled even with everything else set. Step two's button needs only the hand-held URL.
     * Only the current step's button is updated.
     */
    private void updateNextButtons() {
        if (isFirstStep) {
            if (activity_upload_id_code_input.getText().toString().length() >= 18
                && activity_upload_id_name_input.getText().toString().length() > 0
                && !TextUtils.isEmpty(mPresenter.getReviewData().getIDCardContraryPictureUrl())
                && !TextUtils.isEmpty(mPresenter.getReviewData().getIDCardFrontPictureUrl())
                && !TextUtils.isEmpty(activity_upload_id_workproperty.getText().toString()))
                activity_upload_id_next.setEnabled(true);
            else activity_upload_id_next.setEnabled(false);
        } else {
            if (TextUtils.isEmpty(mPresenter.getReviewData().getIDCardContraryHandPictureUrl()))
                activity_upload_id2_next.setEnabled(false);
            else activity_upload_id2_next.setEnabled(true);
        }
    }

    /**
     * Makes the current slot's hint visible and sets its text; the success flags and retry keys
     * are left as they are.
     */
    @Override
    public void showUploadProgress() {
        if (currentImageSlot == 298) {
            activity_id_health_img_hint.setVisibility(View.VISIBLE);
            activity_id_health_img_hint.setText("上传中......");
        }
        if (currentImageSlot == 299) {
            activity_id_health_img_hint2.setVisibility(View.VISIBLE);
            activity_id_health_img_hint2.setText("上传中......");
        }
        if (currentImageSlot == 300) {
            activity_id2_health_img_hint.setVisibility(View.VISIBLE);
            activity_id2_health_img_hint.setText("上传中......");
        }
    }

    /**
     * Posts to the UI thread, so it may be called from any thread. It marks the current slot as
     * succeeded, which makes that slot's next hint tap start a new pick, and then re-checks the
     * buttons.
     */
    @Override
    public void showImage(final String key) {
        runOnUiThread(() -> {
            CustomToast.makeToast(getApplicationContext(), "上传成功", Toast.LENGTH_SHORT).show();
            if (currentImageSlot == 298) {
                frontUploadOk = true;
                activity_id_health_img_hint.setVisibility(View.VISIBLE);
                activity_id_health_img_hint.setText("重新上传");

                // The key is shown as the image URI. The ReviewData URL is set only through
                // setImageUrl.
                activity_id_health_img.setImageURI(key);
            }
            if (currentImageSlot == 299) {
                backUploadOk = true;
                activity_id_health_img_hint2.setVisibility(View.VISIBLE);
                activity_id_health_img_hint2.setText("重新上传");

                activity_id_health_img2.setImageURI(key);
            }
            if (currentImageSlot == 300) {
                handUploadOk = true;
                activity_id2_health_img_hint.setVisibility(View.VISIBLE);
                activity_id2_health_img_hint.setText("重新上传");

                activity_id2_health_img.setImageURI(key);
            }
            updateNextButtons();
        });
    }

    /**
     * Posts to the UI thread, clears the current slot's success flag and stores the key, so a tap
     * on that slot's hint retries with the key instead of picking again. The buttons are not
     * re-checked here.
     */
    @Override
    public void showUploadFailed(String key) {
        runOnUiThread(() -> {
            if (currentImageSlot == 298) {
                frontUploadOk = false;
                activity_id_health_img_hint.setVisibility(View.VISIBLE);
                activity_id_health_img_hint.setText("上传失败，重新上传");

                frontRetryPath = key;
            }
            if (currentImageSlot == 299) {
                backUploadOk = false;
                activity_id_health_img_hint2.setVisibility(View.VISIBLE);
                activity_id_health_img_hint2.setText("上传失败，重新上传");

                backRetryPath = key;
            }
            if (currentImageSlot == 300) {
                handUploadOk = false;
                activity_id2_health_img_hint.setVisibility(View.VISIBLE);
                activity_id2_health_img_hint.setText("上传失败，重新上传");

                handRetryPath = key;
            }
        });
    }

    @OnClick(R.id.activity_id_health_img_hint)
    public void reUploadFileZhenmian() {
        // Retries the saved key for this slot only after a failure. Otherwise it opens a new pick for
        // this slot.
        if (!frontUploadOk && !TextUtils.isEmpty(frontRetryPath)) {
            // The slot is restored first because currentImageSlot may point at another photo by
            // now, and the upload callbacks read it.
            currentImageSlot = 298;
            mPresenter.uploadImage(frontRetryPath);
        } else onimg1click();
    }

    /**
     * Same retry-or-pick rule as reUploadFileZhenmian, for the back side (slot 299).
     */
    @OnClick(R.id.activity_id_health_img_hint2)
    public void reUploadFileFanmian() {
        if (!backUploadOk && !TextUtils.isEmpty(backRetryPath)) {
            currentImageSlot = 299;
            mPresenter.uploadImage(backRetryPath);
        } else onimg2click();
    }

    /**
     * Same retry-or-pick rule, for the hand-held photo (slot 300).
     */
    @OnClick(R.id.activity_id2_health_img_hint)
    public void reUploadFileShouchi() {
        if (!handUploadOk && !TextUtils.isEmpty(handRetryPath)) {
            currentImageSlot = 300;
            mPresenter.uploadImage(handRetryPath);
        } else onimg3click();
    }

    /**
     * Index 0 or 1 sets the label and stores "0" or "1" in ReviewData, the same codes that
     * showReviewData reads. Any other index changes nothing but still re-checks the buttons.
     */
    @Override
    public void setWorkType(int which) {
        if(which == 0){
            activity_upload_id_workproperty.setText("全职");
            mPresenter.getReviewData().setWorkProperty("0");
        }else if(which==1){
            activity_upload_id_workproperty.setText("兼职");
            mPresenter.getReviewData().setWorkProperty("1");
        }
        updateNextButtons();
    }
}
