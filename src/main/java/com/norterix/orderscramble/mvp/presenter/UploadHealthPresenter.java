/*
 * Drives the health-certificate review screen around one ReviewData object. The object is filled
 * from the server, from image uploads and from bottom-sheet pickers, and the presenter tells the
 * view whether the chosen document is complete. Network calls run on the io scheduler, their
 * results are handled on the main thread, and the streams are tied to the view's lifecycle. The
 * static certificateType decides which document the screen works on, and updateUploadState is
 * re-run after most changes to reviewData or to that type. The photo picker keeps its sheet in a
 * field, so onClick relies on requestPhoto having opened it.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.mic.bottomsheet.BottomSheetBuilder;
import com.mic.bottomsheet.config.BottomSheetFragmentBuilder;
import com.mic.bottomsheet.dialog.BottomSheet;
import com.mic.bottomsheet.dialog.BottomSheetListenerAdapter;
import com.yglibary.util.AesUtil;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.image.ImageUploader;
import com.norterix.orderscramble.mvp.contract.UploadHealthContract;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.ReviewData;
import com.norterix.orderscramble.mvp.ui.activity.ReviewResultActivity;
import com.norterix.orderscramble.mvp.ui.fragment.HealthDateFragment;
import com.norterix.orderscramble.mvp.ui.fragment.HealthOrReceiptFragment;
import com.norterix.orderscramble.mvp.ui.fragment.ImagePickerFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class UploadHealthPresenter extends BasePresenter<UploadHealthContract.UploadHealthModel2, UploadHealthContract.UploadHealthView>
                                   implements View.OnClickListener{

    /**
     * This is static, so every instance shares it and it outlives the presenter. Value 1 selects
     * the receipt branch and 0 the certificate branch, both in updateUploadState and in
     * uploadFile.
     */
    public static int certificateType = 1;
    /**
     * Set only by requestPhoto and read by onClick to close the picker before the camera or
     * gallery opens. It stays null until requestPhoto has run.
     */
    private BottomSheet bottomSheet;
    private RxErrorHandler errorHandler;
    private Application application;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;
    private com.jess.arms.integration.AppManager appManager;

    /**
     * This is the single working copy that submit sends, uploads fill in and pickers edit. It
     * starts as an empty ReviewData, so submit and uploadFile have an object to work on before any
     * server data arrives.
     */
    private ReviewData reviewData;

    public UploadHealthPresenter(UploadHealthContract.UploadHealthModel2 model, UploadHealthContract.UploadHealthView rootView
            , RxErrorHandler handler, Application application, com.jess.arms.http.imageloader.ImageLoader imageLoader
            , com.jess.arms.integration.AppManager appManager) {
        super(model, rootView);
        this.reviewData = new ReviewData();
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    // 销毁时释放持有的引用
    @Override
    public void onDestroy() {
        // The framework references are dropped once super.onDestroy() has run. Any callback that fires
        // later must not rely on errorHandler.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    // 以下为健康证的实现代码

    // 创建时初始化界面
    @Override
    public void onCreate(Bundle savedInstanceState, Object... args) {
        super.onCreate(savedInstanceState, args);
        mRootView.initView();
    }

    /**
     * 设置复审数据
     */
    public void setReviewData(ReviewData data) {
        // Replaces the working copy outright. It then pushes the current static certificateType
        // and the new data to the view before recomputing completion. A null argument still
        // reaches showReviewData but leaves updateUploadState with nothing to do.
        this.reviewData = data;
        mRootView.setCertificateType(certificateType);
        mRootView.showReviewData(data);
        updateUploadState();
    }

    /**
     * 设置健康证上传状态 (1: 已完成, 0: 未完成)
     */
    public void updateUploadState() {
        // Does nothing while reviewData is null. That can happen after requestReviewData or
        // setReviewData receive a null result.
        if (reviewData != null) {
            // Example: type 1 with a receipt URL set gives state 1, whatever the certificate
            // fields hold.
            if (certificateType == 1) {// 体检回执
                if (TextUtils.isEmpty(reviewData.getHealthCertificateReceiptUrl()))
                    mRootView.setUploadState(0);
                else
                    mRootView.setUploadState(1);
            } else {// 健康证
                // All three certificate fields must be non-empty. For example, a number and
                // validity with no image URL give 0 until uploadFile stores a URL.
                if (TextUtils.isEmpty(reviewData.getHealthCertificate())
                    || TextUtils.isEmpty(reviewData.getHealthCertificateValidity())
                    || TextUtils.isEmpty(reviewData.getHealthCertificateUrl()))
                    mRootView.setUploadState(0);
                else
                    mRootView.setUploadState(1);
            }
        }
    }

    /**
     * 提交复审
     */
    public void submit() {
        // The flag is set only after a successful response further down. A second call made while
        // the first request is still pending therefore passes this check.
        if (this.reviewData.isSubmit()) {
            mRootView.showError("请不要重复提交");
            return;
        }

        // The request body is built from clone().encryptAES() rather than from reviewData
        // directly. reviewData itself is the object later marked as submitted and passed to
        // ReviewResultActivity.
        mModel.submitReview(this.reviewData.clone().encryptAES())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseJson -> {
                    mRootView.hideLoading();
                    // On success the flag makes later submit calls stop at the guard above. A
                    // failure whose code equals ERROR_AUTHROITY shows nothing here, and any other
                    // failure shows the server's message.
                    if (baseJson.isSuccess()) {
                        mRootView.showMessage("提交成功");
                        reviewData.setSubmit(true);
                        ReviewResultActivity.start(mRootView.getContext(), reviewData);
                    } else if (!baseJson.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                        mRootView.showError(baseJson.getMessage());
                    }
                })
                .doOnError(throwable -> {
                    // Stream errors hide the spinner and show a generic message. doOnError does
                    // not consume the error, so it continues down to the ErrorHandleSubscriber
                    // built with errorHandler.
                    mRootView.hideLoading();
                    mRootView.showError("网络好像出现了问题");
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {

                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleResult(baseJson);
                    }

                    public void handleResult(BaseJson<Void> baseJson) {
                    }

                });
    }

    /**
     * 上传图片
     */
    public void uploadFile(String path) {
        // A null or empty path returns before any progress indicator is shown.
        if (TextUtils.isEmpty(path))
            return;
        mRootView.showUploadProgress();
        ImageUploader.uploadImage(path, url -> {
            // A null or empty URL from the uploader counts as failure and is reported with the
            // local path that was tried.
            if (TextUtils.isEmpty(url)) {
                mRootView.showUploadFailed(path);
            } else {
                mRootView.hideUploadProgress();
                // Type 0 stores the URL as the certificate image, and any other value stores it as
                // the receipt image. Completion is then recomputed so the view reflects the new
                // file.
                if (certificateType == 0)
                    reviewData.setHealthCertificateUrl(url);
                else
                    reviewData.setHealthCertificateReceiptUrl(url);
                mRootView.showImage(url);
                updateUploadState();
            }
        }, mRootView);
    }

    /**
     * 获取复审数据
     */
    public void requestReviewData() {
        // Fetches the server copy and, on success, replaces reviewData with the decrypted result.
        // Unlike submit, a non-authority failure shows a fixed message instead of the server's.
        mModel.getReviewData()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseJson -> {
                    mRootView.hideLoading();
                    if (baseJson.isSuccess()) {
                        // Completion is not recomputed on this path, so the upload-state indicator
                        // keeps its previous value until updateUploadState runs.
                        reviewData = decryptReviewData(baseJson.getResult());
                        mRootView.showReviewData(reviewData);
                    } else if (!baseJson.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                        mRootView.showError("服务器开小差了");
                    }
                })
                .doOnError(throwable -> {
                    mRootView.hideLoading();
                    mRootView.showError("网络好像出现了问题");
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<ReviewData>>(errorHandler) {

                    @Override
                    public void onNext(BaseJson<ReviewData> baseJson) {
                        handleResult(baseJson);
                    }

                    public void handleResult(BaseJson<ReviewData> baseJson) {
                    }

                });
    }

    /**
     * Decrypts the certificate number and the ID card in place and returns the same object.
     * Exceptions are printed and swallowed, so if the first decrypt throws, the ID card stays as
     * received. A null argument lands in the catch block and null is returned.
     */
    public ReviewData decryptReviewData(ReviewData reviewData) {
        try {
            reviewData.setHealthCertificate(AesUtil.decrypt(reviewData.getHealthCertificate()));
            reviewData.setIDCard(AesUtil.decrypt(reviewData.getIDCard()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reviewData;
    }

    /**
     * 弹出健康证类型选择弹窗
     */
    public void chooseUploadType() {
        // Opens the document-type picker. Only onCancel applies the choice made in
        // HealthOrReceiptFragment; onDismissed and onConfirm just recompute completion and close
        // the sheet.
        BottomSheet bottomSheet = new BottomSheetBuilder(mRootView.getContext())
                .setDark(false)
                .setBottomSheetCallback(new BottomSheetListenerAdapter() {
                    @Override
                    public void onDismissed(BottomSheet bottomSheet, int reason) {
                        updateUploadState();
                        bottomSheet.dismiss();
                    }

                    @Override
                    public void onCancel(BottomSheet bottomSheet, int reason) {
                        // defaultIndex and selectedIndex are static on the fragment, so a
                        // committed choice carries over to the next time the picker opens. When
                        // the two indices are equal, the type and the view are left untouched.
                        if (HealthOrReceiptFragment.defaultIndex != HealthOrReceiptFragment.selectedIndex) {
                            HealthOrReceiptFragment.defaultIndex = HealthOrReceiptFragment.selectedIndex;
                            certificateType = HealthOrReceiptFragment.defaultIndex;
                            mRootView.setCertificateType(certificateType);
                            updateUploadState();
                        }
                        bottomSheet.dismiss();
                    }

                    @Override
                    public void onConfirm(BottomSheet bottomSheet, int reason) {
                        updateUploadState();
                        bottomSheet.dismiss();
                    }
                })
                .createDialog();
        bottomSheet.show();

        BottomSheetFragmentBuilder builder = new BottomSheetFragmentBuilder()
                .setLeftButton("返回")
                .setRightButton("确定")
                .setTitle("选择证件")
                .setTwoRowLeftButton(false, false)
                .setSheetClosable(true)
                .setAutoDismissEnabled(true);
        bottomSheet.addBuilderToSheet(new HealthOrReceiptFragment(), builder);
    }

    /**
     * 弹出健康证图像来源选择器
     */
    public void requestPhoto() {
        // Stored in the field, replacing any earlier sheet, so onClick dismisses the sheet shown
        // most recently.
        this.bottomSheet = new BottomSheetBuilder(mRootView.getContext())
                .setDark(false)
                .setPeekOnDismiss(0.15f)
                .setBottomSheetCallback(new BottomSheetListenerAdapter() {
                    @Override
                    public void onDismissed(BottomSheet bottomSheet, int reason) {
                        bottomSheet.dismiss();
                    }

                    @Override
                    public void onCancel(BottomSheet bottomSheet, int reason) {
                    }

                    @Override
                    public void onConfirm(BottomSheet bottomSheet, int reason) {updateUploadState();
                        bottomSheet.dismiss();
                    }
                })
                .createDialog();
        bottomSheet.show();

        BottomSheetFragmentBuilder builder = new BottomSheetFragmentBuilder()
                .setTwoRowLeftButton(false);

        ImagePickerFragment picker = new ImagePickerFragment();
        // The presenter itself receives the picker's clicks, which routes the camera and gallery
        // taps to onClick.
        picker.setClickListener(this);
        bottomSheet.addBuilderToSheet(picker, builder);
    }

    @Override
    public void onClick(View v) {
        // Each branch dismisses the picker sheet first. The camera goes through the permission
        // check, while the gallery opens directly. Clicks on any other view do nothing.
        if (v.getId() == R.id.camera) {
            bottomSheet.dismiss();
            checkCameraPermission();
        }
        if (v.getId() == R.id.gallery) {
            bottomSheet.dismiss();
            mRootView.openGallery();
        }
    }

    /**
     * 检测相机权限
     */
    public void checkCameraPermission() {
        // There are three outcomes: a grant opens the camera, a plain denial shows an error, and a
        // permanent denial shows a tip about enabling the permission in settings.
        PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                mRootView.openCamera();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                mRootView.showError("用户取消操作");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                mRootView.showPermissionTip("请到设置中心手动开启相机权限");
            }
        }, mRootView.getRxPermissions(), errorHandler);
    }

    public void chooseDate() {

        // Created before the sheet so the callbacks below can read the chosen date from it.
        HealthDateFragment dateFragment = new HealthDateFragment();
        BottomSheet dateSheet = new BottomSheetBuilder(mRootView.getContext())
                .setPeekOnDismiss(0.3f)
                .setDark(false)
                .setBottomSheetCallback(new BottomSheetListenerAdapter() {
                    @Override
                    public void onDismissed(BottomSheet bottomSheet, int reason) {
                        bottomSheet.dismiss();
                        updateUploadState();
                    }

                    @Override
                    public void onCancel(BottomSheet bottomSheet, int reason) {
                        // This is the only callback that writes the date, into both reviewData and
                        // the view, before completion is recomputed. The other two callbacks only
                        // recompute and close.
                        reviewData.setHealthCertificateValidity(dateFragment.getSelectedDate());
                        mRootView.setValidityDate(dateFragment.getSelectedDate());
                        bottomSheet.dismiss();
                        updateUploadState();
                    }

                    @Override
                    public void onConfirm(BottomSheet bottomSheet, int reason) {
                        updateUploadState();
                        bottomSheet.dismiss();
                    }
                })
                .createDialog();
        dateSheet.show();

        dateSheet.addBuilderToSheet(dateFragment, new BottomSheetFragmentBuilder()
                .setLeftButton("返回")
                .setRightButton("确定")
                .setTitle("选择日期")
                .setTwoRowLeftButton(false, false)
                .setSheetClosable(true)
                .setAutoDismissEnabled(true)
        );
    }

    /**
     * Returns the live working object, so a caller's edits affect later submit calls and
     * completion checks.
     */
    public ReviewData getReviewData() {
        return reviewData;
    }
}
