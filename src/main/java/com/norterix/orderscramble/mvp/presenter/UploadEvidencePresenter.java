/*
 * Collects photo evidence for finishing an order and submits it. onCreate fills a
 * FinishOrderEntity from the serial number and isRang value passed as arguments, binds it to the
 * view and registers the view's observer on it before startListen. requestFiles opens a bottom
 * sheet with a picker whose camera and gallery buttons call back into onClick. Picked files are
 * then uploaded one at a time, each returned url is added to the entity, and submitEvidence sends
 * the whole entity to the model.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.mvp.BasePresenter;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.image.ImageUploader;
import com.norterix.orderscramble.mvp.contract.FinishOrderContract;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.FinishOrderEntity;
import com.norterix.orderscramble.mvp.ui.fragment.ImagePickerFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class UploadEvidencePresenter extends BasePresenter<FinishOrderContract.FinishOrderModel, FinishOrderContract.FinishOrderView> implements View.OnClickListener{

    /**
     * Single entity for the whole screen; pictures accumulate in it across uploads, and
     * submitEvidence sends it.
     */
    private FinishOrderEntity orderEntity = new FinishOrderEntity();
    private com.mic.bottomsheet.dialog.BottomSheetDialog bottomSheet;
    private RxErrorHandler errorHandler;
    private Application application;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;//用于加载图片的管理类
    private com.jess.arms.integration.AppManager appManager;

    /**
     * Uploads announced by prepareUpload that have not yet called back; requestFiles counts them
     * toward the picture limit.
     */
    private int uploadCount=0;

    public UploadEvidencePresenter(FinishOrderContract.FinishOrderModel model, FinishOrderContract.FinishOrderView rootView
            , RxErrorHandler handler, Application application, com.jess.arms.http.imageloader.ImageLoader imageLoader,
            com.jess.arms.integration.AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    @Override
    public void onCreate(Bundle bundle, Object... args) {
        super.onCreate(bundle, args);
        // args must hold a String serial number at index 0 and an Integer at index 1; anything
        // else fails with a cast or index exception.
        orderEntity.setSerialNumber((String) args[0]);
        orderEntity.setIsRang((Integer) args[1]);
        mRootView.bindOrderEntity(orderEntity);
        orderEntity.addObserver(mRootView.getObserver());
        orderEntity.startListen();
    }

    public void requestFiles() {

        // The picker opens only while stored pictures plus pending uploads stay under 5. With 3
        // stored and 1 pending, 4 < 5 and it opens; with 4 stored and 1 pending it does nothing.
        if(orderEntity.picList().size()+uploadCount<5){
            bottomSheet = new com.mic.bottomsheet.BottomSheetBuilder((FragmentActivity) mRootView.getActivity())
                    .setCancelable(false)
                    .setDimAmount(0.15f)
                    .setOnItemClickListener(new com.mic.bottomsheet.dialog.OnButtonClickListener() {
                        @Override
                        public void onPositiveClick(com.mic.bottomsheet.dialog.BottomSheetDialog bottomSheet, int index) {
                            bottomSheet.dismiss();
                        }

                        @Override
                        public void onNeutralClick(com.mic.bottomsheet.dialog.BottomSheetDialog bottomSheet, int index) {

                        }

                        @Override
                        public void onNegativeClick(com.mic.bottomsheet.dialog.BottomSheetDialog bottomSheet, int index) {
                            bottomSheet.dismiss();
                        }
                    })
                    .build();
            bottomSheet.show();
            com.mic.bottomsheet.config.BottomSheetFragmentConfig config = new com.mic.bottomsheet.config.BottomSheetFragmentConfig()
                    .setDraggable(false);
            ImagePickerFragment imagePickerFragment = new ImagePickerFragment();
            imagePickerFragment.setClickListener(this);
            bottomSheet.show(imagePickerFragment, config);
        }

    }

    @Override
    public void onClick(View v) {
        // bottomSheet is the one built in requestFiles, so onClick relies on requestFiles having
        // run. Both buttons close the sheet before opening their source.
        if (v.getId() == R.id.camera) {
            bottomSheet.dismiss();
            requestCameraPermission();
        }
        if (v.getId() == R.id.gallery) {
            bottomSheet.dismiss();
            mRootView.openGallery();
        }
    }


    /** 动态申请相机权限 **/
    public void requestCameraPermission() {
        // The camera opens only after the permission is granted. A plain denial and a permanent
        // denial get different messages, and the latter points the user to system settings.
        PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                mRootView.openCamera();
            }

            @Override
            public void onRequestPermissionFailure(List<String> deniedPermissions) {
                mRootView.showWarning("用户取消操作");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                mRootView.showPermissionTip("请到设置中心手动开启相机权限");
            }
        }, mRootView.getRxPermissions(), errorHandler);
    }


    /**
     * Uploads strictly one at a time: the next file starts only from the callback of the previous
     * one. Each callback decrements uploadCount whether or not a url came back, and a failed file
     * is skipped with a warning rather than stopping the rest. An empty path ends the chain, since
     * only the upload callback calls uploadNext again.
     */
    private void uploadNext(final Iterator<File> it){
        if(it.hasNext()){
            final String path = it.next().getAbsolutePath();
            if(!TextUtils.isEmpty(path)){
                mRootView.showLoading();
                ImageUploader.uploadImage(path, url -> {
                    uploadCount--;
                    if (!TextUtils.isEmpty(url)) {
                        mRootView.hideLoading();
                        orderEntity.addPics(url, path);
                        uploadNext(it);
                    } else {
                        mRootView.hideLoading();
                        mRootView.showWarning("上传文件失败");
                        uploadNext(it);
                    }
                },mRootView);
            }
        }
    }

    public void uploadFiles(final List<File> files) {
        uploadNext(files.iterator());
    }

    public void submitEvidence() {
            mRootView.showLoading();
            // The loader is hidden in both onNext and onError. On success the screen closes
            // itself; otherwise the server message or a network warning is shown.
            mModel.submitFinishOrder(orderEntity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                        @Override
                        public void onNext(BaseJson baseRxJson) {
                            mRootView.hideLoading();
                            if (baseRxJson.isSuccess()) {
                                mRootView.showSuccess("上报成功");
                                mRootView.killMyself();
                            } else {
                                mRootView.showWarning(baseRxJson.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            mRootView.hideLoading();
                            mRootView.showWarning("网络好像出现了问题");
                        }
                    });
    }

    /**
     * Sets the pending upload count that requestFiles adds to the stored pictures, and each upload
     * callback in uploadNext takes one off. For example, prepareUpload(2) followed by two
     * callbacks brings it back to 0.
     */
    public void prepareUpload(int uploadCount) {
        this.uploadCount = uploadCount;
    }
}
