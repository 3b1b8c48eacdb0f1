/*
 * Runs the ID-upload step of the review. It can fetch and decrypt the review data on creation,
 * uploads photos and hands their URLs to the view, and checks camera permission. It also lets the
 * user pick a work type and opens UploadHealthActivity with the current review data. Whether the
 * fetch happens depends on autoLoad, which must be set before onCreate runs. The chosen work type
 * lives in the static workType and in static indices of WorkPropertyFragment, so it is shared
 * across instances.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.mic.bottomsheet.BottomSheetBuilder;
import com.mic.bottomsheet.config.BottomSheetFragmentBuilder;
import com.mic.bottomsheet.dialog.BottomSheet;
import com.mic.bottomsheet.dialog.BottomSheetListenerAdapter;
import com.yglibary.util.AesUtil;
import com.norterix.orderscramble.image.ImageUploader;
import com.norterix.orderscramble.mvp.contract.ReviewSubsetContract;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.ReviewData;
import com.norterix.orderscramble.mvp.ui.activity.UploadHealthActivity;
import com.norterix.orderscramble.mvp.ui.fragment.WorkPropertyFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class UploadIdPresenter extends BasePresenter<ReviewSubsetContract.ReviewSubsetModel, ReviewSubsetContract.ReviewSubsetView> {

    /**
     * Static, so shared by every instance. It is changed only by showWorkTypePicker's onCancel.
     */
    public static int workType = 0;
    /**
     * Defaults to true, and onCreate fetches data only when it is false.
     */
    private boolean autoLoad = true;

    private RxErrorHandler errorHandler;
    private Application application;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;
    private com.jess.arms.integration.AppManager appManager;

    /**
     * Starts empty, so openHealthActivity passes an empty ReviewData if no fetch has succeeded. A
     * failed fetch leaves it unchanged; a successful one replaces it.
     */
    private ReviewData reviewData;

    public UploadIdPresenter(ReviewSubsetContract.ReviewSubsetModel model, ReviewSubsetContract.ReviewSubsetView rootView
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
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Takes effect only if called before onCreate, since the flag is read nowhere else.
     */
    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    // 创建时初始化界面, 未设置自动加载时从服务器获取复审数据
    @Override
    public void onCreate(Bundle savedInstanceState, Object... args) {
        super.onCreate(savedInstanceState, args);
        mRootView.initView();

        // Example: setAutoLoad(false) before creation shows loading, fetches getReviewSubsetData
        // on the io scheduler and, on success, shows the decrypted data on the main thread. With
        // the default true, nothing is requested.
        if (!autoLoad) {
            mModel.getReviewSubsetData()
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> mRootView.showLoading())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(baseJson -> {
                        mRootView.hideLoading();
                        if (baseJson.isSuccess()) {
                            reviewData = decryptReviewData(baseJson.getResult());
                            mRootView.showReviewData(reviewData);
                        } else if (!baseJson.getCode().equals(BaseJson.ErrorCodes.ERROR_AUTHROITY.getmValue())) {
                            mRootView.showMessage(baseJson.getMessage());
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
    }

    /**
     * Decrypts in place as the health presenter does. Exceptions are printed and swallowed, so a
     * failure on the certificate number leaves the ID card undecrypted, and a null input returns
     * null.
     */
    private ReviewData decryptReviewData(ReviewData reviewData) {
        try {
            reviewData.setHealthCertificate(AesUtil.decrypt(reviewData.getHealthCertificate()));
            reviewData.setIDCard(AesUtil.decrypt(reviewData.getIDCard()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reviewData;
    }

    /**
     * 上传图片
     */
    public void uploadImage(String path) {
        // A null or empty path is ignored before the progress indicator appears.
        if (TextUtils.isEmpty(path))
            return;
        mRootView.showUploadProgress();
        ImageUploader.uploadImage(path, url -> {
            if (TextUtils.isEmpty(url)) {
                mRootView.showUploadFailed(path);
            } else {
                // The URL goes only to the view; this presenter's reviewData is not updated here.
                mRootView.setImageUrl(url);
                mRootView.showImage(url);
            }
        }, mRootView);
    }

    public void openHealthActivity() {
        Intent intent = new Intent();
        intent.setClass(mRootView.getContext(), UploadHealthActivity.class);
        // The health screen receives the current reviewData under the key "data", with IS_OVERDUE
        // set to false.
        intent.putExtra("data", reviewData);
        intent.putExtra("IS_OVERDUE", false);
        mRootView.startActivity(intent);
    }

    public ReviewData getReviewData() {
        return reviewData;
    }

    /**
     * type is passed unchanged to openCamera once permission is granted. A denial shows an error,
     * and a permanent denial shows the settings hint as a plain message.
     */
    public void takePhoto(int type) {
        PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                mRootView.openCamera(type);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                mRootView.showError("用户取消操作");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                mRootView.showMessage("请到设置中心手动开启相机权限");
            }
        }, mRootView.getRxPermissions(), errorHandler);
    }

    /**
     * 弹出工作性质选择对话框
     */
    public void showWorkTypePicker() {
        BottomSheet bottomSheet = new BottomSheetBuilder(mRootView.getContext())
                .setDark(false)
                .setBottomSheetCallback(new BottomSheetListenerAdapter() {
                    // Dismiss and confirm only close the sheet; the work type is not touched by
                    // either.
                    @Override
                    public void onDismissed(BottomSheet bottomSheet, int reason) {
                        bottomSheet.dismiss();
                    }

                    @Override
                    public void onCancel(BottomSheet bottomSheet, int reason) {
                        // The fragment's selection is committed only if it differs from the stored
                        // default. setWorkType is called either way, so cancelling without a
                        // change re-sends the current workType.
                        if (WorkPropertyFragment.defaultIndex != WorkPropertyFragment.selectedIndex) {
                            WorkPropertyFragment.defaultIndex = WorkPropertyFragment.selectedIndex;
                            workType = WorkPropertyFragment.defaultIndex;
                        }
                        mRootView.setWorkType(workType);
                        bottomSheet.dismiss();
                    }

                    @Override
                    public void onConfirm(BottomSheet bottomSheet, int reason) {
                        bottomSheet.dismiss();
                    }
                })
                .createDialog();
        bottomSheet.show();

        BottomSheetFragmentBuilder builder = new BottomSheetFragmentBuilder()
                .setLeftButton("返回")
                .setRightButton("确定")
                .setTitle("选择工作性质")
                .setTwoRowLeftButton(false, false)
                .setSheetClosable(true)
                .setAutoDismissEnabled(true);
        bottomSheet.addBuilderToSheet(new WorkPropertyFragment(), builder);

    }
}
