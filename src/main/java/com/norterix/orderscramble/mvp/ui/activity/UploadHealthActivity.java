/*
 * Screen for entering and submitting a health certificate or its receipt: the user picks a type
 * and a validity date, types the certificate number and attaches a photo, which is compressed and
 * then uploaded through the presenter. The view and UploadHealthPresenter share two pieces of
 * state: the presenter's ReviewData object and the static UploadHealthPresenter.certificateType,
 * where 0 means certificate and 1 means receipt. initView sets that type back to 0 on each launch
 * and decides where the data comes from: either overdue flag makes the presenter fetch it,
 * otherwise the serialized "data" extra is handed over. Upload results come back through
 * showUploadProgress, hideUploadProgress and showUploadFailed, which record whether a tap on the
 * hint label should retry the upload or pick a new photo. next() blanks the fields of the type not
 * chosen before submitting.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.di.component.DaggerUploadHealthComponent;
import com.norterix.orderscramble.di.module.UploadHealthModule;
import com.norterix.orderscramble.mvp.contract.UploadHealthContract;
import com.norterix.orderscramble.mvp.model.entity.ReviewData;
import com.norterix.orderscramble.mvp.presenter.UploadHealthPresenter;
import com.norterix.orderscramble.mvp.ui.fragment.HealthOrReceiptFragment;
import com.norterix.orderscramble.mvp.ui.widget.CustomToast;
import com.norterix.orderscramble.util.ImagePicker;
import com.norterix.orderscramble.util.LoadingHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Activity 上传健康证
 */
public class UploadHealthActivity extends BaseActivity<UploadHealthPresenter> implements UploadHealthContract.UploadHealthView, TextWatcher {
    @Nullable
    @BindView(R.id.activity_upload_health_choose_upload_type)
    TextView activity_upload_health_choose_upload_type;
    @Nullable
    @BindView(R.id.activity_upload_health_modules)
    View activity_upload_health_modules;
    @Nullable
    @BindView(R.id.activity_upload_health_input)
    EditText activity_upload_health_input;

    /**
     * Hands the type choice to the presenter; this method changes no label itself, and the labels
     * are switched in setCertificateType.
     */
    @OnClick(R.id.activity_upload_health_choose_upload_type)
    void onChooseTypeClick() {
        mPresenter.chooseUploadType();
    }

    @Nullable
    @BindView(R.id.activity_upload_health_choose_date)
    TextView activity_upload_health_choose_date;

    @OnClick(R.id.activity_upload_health_choose_date)
    void onChooseDateClick() {
        mPresenter.chooseDate();
    }

    @Nullable
    @BindView(R.id.upload_health_hint_photo_hint)
    TextView upload_health_hint_photo_hint;
    @Nullable
    @BindView(R.id.activity_upload_health_next)
    TextView activity_upload_health_next;

    /**
     * Keeps only the fields of the chosen type so the submission never carries both. Type 0 keeps
     * the number, validity and certificate image and blanks the receipt URL. Type 1 keeps only the
     * receipt URL. The edited object is set back on the presenter before submit runs.
     */
    @OnClick(R.id.activity_upload_health_next)
    void next() {
        ReviewData data = mPresenter.getReviewData();
        if (UploadHealthPresenter.certificateType == 0) {//上传的健康证
            data.setHealthCertificateReceiptUrl("");
        } else {// 上传的回执单
            data.setHealthCertificate("");
            data.setHealthCertificateValidity("");
            data.setHealthCertificateUrl("");
        }
        mPresenter.setReviewData(data);
        mPresenter.submit();
    }

    /**
     * Opens the screen with IS_OVERDUE true; initView then hides the type chooser and loads
     * review data from the presenter.
     */
    public static final void startForOverdue(Context context) {
        Intent intent = new Intent(context, UploadHealthActivity.class);
        intent.putExtra("IS_OVERDUE", true);
        intent.putExtra("IS_HEALTHOVERDUE", false);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with IS_HEALTHOVERDUE true; initView loads review data but keeps the type
     * chooser visible.
     */
    public static final void startForHealthOverdue(Context context) {
        Intent intent = new Intent(context, UploadHealthActivity.class);
        intent.putExtra("IS_OVERDUE", false);
        intent.putExtra("IS_HEALTHOVERDUE", true);
        context.startActivity(intent);
    }

    @Nullable
    @BindView(R.id.activity_upload_health_hint)
    TextView activity_upload_health_hint;
    @Nullable
    @BindView(R.id.upload_health_hint)
    TextView upload_health_hint;
    @Nullable
    @BindView(R.id.activity_upload_health_img)
    SimpleDraweeView activity_upload_health_img;
    /**
     * Returned to the presenter through getRxPermissions; this class never assigns it.
     */
    RxPermissions rxPermissions;
    /**
     * Starts true, so the first tap on the hint label opens the photo request rather than a retry;
     * showUploadFailed sets it false and hideUploadProgress sets it back to true.
     */
    private boolean uploadSucceeded = true;
    /**
     * Path of the compressed file whose upload failed. An empty string, set after a success or
     * when compression itself failed, makes reUploadFile request a new photo instead.
     */
    private String failedFilePath;

    @Nullable
    @BindView(R.id.txt_titlemain)
    TextView txt_titlemain;

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity passed to UploadHealthModule as its view,
        // then injects into this activity.
        DaggerUploadHealthComponent.builder()
                .appComponent(appComponent)
                .uploadHealthModule(new UploadHealthModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle bundle) {
        // Layout whose views the binding class connects to the fields above.
        return R.layout.activity_uploadheath;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void showLoading() {
        LoadingHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingHelper.dismissLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public Object[] getModules() {
        return new Object[0];
    }

    @Override
    public void initView() {
        // Registered before showReviewData fills the number field, so that setText also runs
        // afterTextChanged and updates the submit state.
        activity_upload_health_input.addTextChangedListener(this);
        // Both static selections are reset so that a new launch does not inherit the type chosen
        // on a previous screen.
        UploadHealthPresenter.certificateType = 0;
        HealthOrReceiptFragment.defaultIndex = 0;
        // IS_HEALTHOVERDUE is tested first, so if both flags were true the type chooser would stay
        // visible. In the last branch getSerializableExtra returns null when the caller passed no
        // "data" extra, and that null is what the presenter receives.
        if (getIntent().getBooleanExtra("IS_HEALTHOVERDUE", false)) {
            mPresenter.requestReviewData();
        } else if (getIntent().getBooleanExtra("IS_OVERDUE", false)) {
            findViewById(R.id.activity_upload_health_choose_liner).setVisibility(View.GONE);
            mPresenter.requestReviewData();
        } else {
            ReviewData data = (ReviewData) getIntent().getSerializableExtra("data");
            mPresenter.setReviewData(data);
        }
    }

    @Override
    public void showReviewData(ReviewData data) {
        // The type header is drawn first; the image, hint and date set below then override what
        // setCertificateType put in place.
        setCertificateType(UploadHealthPresenter.certificateType);
        // Type 1 reads the receipt URL; any other value reads the certificate URL. For example,
        // type 0 with an empty certificate URL clears the image and hides the retry hint, while a
        // non-empty URL loads the image and offers "重新上传".
        String url;
        if (UploadHealthPresenter.certificateType == 1) {
            url = data.getHealthCertificateReceiptUrl();
        } else {
            url = data.getHealthCertificateUrl();
        }
        if (!TextUtils.isEmpty(url)) {
            activity_upload_health_img.setImageURI(url);
            findViewById(R.id.activity_upload_health_hint).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.activity_upload_health_hint)).setText("重新上传");
        } else {
            activity_upload_health_img.setImageURI("");
            findViewById(R.id.activity_upload_health_hint).setVisibility(View.GONE);
        }
        // When no validity is stored, the placeholder "请选择" is shown instead of an empty label.
        activity_upload_health_choose_date.setText(TextUtils.isEmpty(data.getHealthCertificateValidity()) ? "请选择" : data.getHealthCertificateValidity());
        activity_upload_health_input.setText(data.getHealthCertificate());
        // Lets the presenter recompute the submit state once every field has been filled.
        mPresenter.updateUploadState();
    }

    @Override
    public void setValidityDate(String date) {
        activity_upload_health_choose_date.setText(date);
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @OnClick(R.id.activity_upload_health_img)
    public void uploadHealthForCamera() {
        mPresenter.requestPhoto();
    }

    @Override
    public void openCamera() {
        ImagePicker.openCamera(this);
    }

    @Override
    public void openGallery() {
        ImagePicker.openGallery(this);
    }

    @Override
    public void setCertificateType(int type) {
        // Any value other than 1 is treated as a certificate. For each type, the stored URL of
        // that type is shown, or a placeholder drawable if there is no review data or the URL is
        // empty. The modules view is hidden for receipts and shown for certificates.
        if (type == 1) { // 上传回执单
            txt_titlemain.setText("回执单");
            upload_health_hint.setText(R.string.upload_receipt);
            activity_upload_health_choose_upload_type.setText(R.string.upload_receipt_title);
            activity_upload_health_modules.setVisibility(View.GONE);
            upload_health_hint_photo_hint.setText(R.string.upload_health_hint_receipt_hint);
            if (mPresenter.getReviewData() == null || TextUtils.isEmpty(mPresenter.getReviewData().getHealthCertificateReceiptUrl())) {
                activity_upload_health_img.setImageResource(R.mipmap.id_receipts);
            } else {
                activity_upload_health_img.setImageURI(mPresenter.getReviewData().getHealthCertificateReceiptUrl());
            }
        } else { // 上传健康证
            txt_titlemain.setText("健康证");
            upload_health_hint.setText(R.string.upload_health);
            activity_upload_health_choose_upload_type.setText(R.string.upload_health_title);
            activity_upload_health_modules.setVisibility(View.VISIBLE);
            upload_health_hint_photo_hint.setText(R.string.upload_health_hint_photo_hint);
            if (mPresenter.getReviewData() == null || TextUtils.isEmpty(mPresenter.getReviewData().getHealthCertificateUrl())) {
                activity_upload_health_img.setImageResource(R.mipmap.id_health);
            } else {
                activity_upload_health_img.setImageURI(mPresenter.getReviewData().getHealthCertificateUrl());
            }
        }
        // INVISIBLE keeps the label's space in the layout; upload callbacks and showReviewData
        // make it visible again.
        activity_upload_health_hint.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setUploadState(int state) {
        // State 0 disables the next button and any other value enables it.
        if (state == 0) {
            activity_upload_health_next.setEnabled(false);
        } else {
            activity_upload_health_next.setEnabled(true);
        }
    }

    @Override
    public void showImage(String imageUri) {
        activity_upload_health_img.setImageURI(imageUri);
    }

    @Override
    public void showUploadProgress() {
        activity_upload_health_hint.setVisibility(View.VISIBLE);
        activity_upload_health_hint.setText("上传中......");
    }

    @Override
    public void hideUploadProgress() {
        // Posted with runOnUiThread so that callers on any thread can report success. It clears
        // the retry state, so a later tap on the hint asks for a new photo.
        runOnUiThread(() -> {
            uploadSucceeded = true;
            failedFilePath = "";
            CustomToast.makeToast(getApplicationContext(), "上传成功", Toast.LENGTH_SHORT).show();
            activity_upload_health_hint.setText("重新上传");
            activity_upload_health_hint.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showUploadFailed(String filePath) {
        // The retry fields are set on the calling thread before the label update is posted. An
        // empty path, as sent after a compression error, makes the next tap on the hint start a
        // new pick instead of a retry.
        uploadSucceeded = false;
        failedFilePath = filePath;
        runOnUiThread(() -> activity_upload_health_hint.setText("上传失败，重新上传"));
    }

    @OnClick(R.id.activity_upload_health_hint)
    public void reUploadFile() {
        // Retries only when the last upload failed with a known path. For example, after
        // showUploadFailed with path p a tap uploads p again, while after showUploadFailed("") or
        // a success it calls uploadHealthForCamera.
        if (uploadSucceeded || "".equals(failedFilePath)) {
            uploadHealthForCamera();
        } else {
            mPresenter.uploadFile(failedFilePath);
        }
    }

    @Override
    public void showLongToast(String message) {
        CustomToast.makeLongToast(BaseApplication.getContext(), message, 0).show();
    }

    @Override
    public void showError(String message) {
        CustomToast.makeToast(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A hint that a permission is missing and where to turn it on.
     */
    @Override
    public void showPermissionTip(String message) {
        CustomToast.makeLongToast(BaseApplication.getContext(), message, 0).show();
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful picture-selector result is handled, and only the first selected item
        // is used.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String originPath = selectList.get(0).getPath();
            activity_upload_health_hint.setVisibility(View.VISIBLE);
            activity_upload_health_hint.setText(R.string.upload_health_uploading);
            // compress the picked image off the main thread, then upload the result
            Flowable.just(originPath).observeOn(Schedulers.io())
                    .map(path -> Luban.with(BaseApplication.getContext()).get(path))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(file -> {
                        // Runs on the main thread with the compressed file. A compression error
                        // goes to showUploadFailed with an empty path, so the hint then offers a
                        // new pick rather than a retry.
                        mPresenter.uploadFile(file.getAbsolutePath());
                    }, e -> showUploadFailed(""));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Writes each edit of the number into the presenter's ReviewData in place, then lets the
        // presenter re-evaluate the next button. This also fires when showReviewData sets the
        // text.
        ReviewData data = mPresenter.getReviewData();
        data.setHealthCertificate(activity_upload_health_input.getText().toString());
        mPresenter.updateUploadState();
    }
}
