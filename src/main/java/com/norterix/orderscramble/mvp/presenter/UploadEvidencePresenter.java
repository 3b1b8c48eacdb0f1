package com.norterix.orderscramble.mvp.presenter;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.jess.arms.c.f;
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

/**
 * Presenter that collects up to five evidence photos for an order, uploads them one at a time and
 * submits the finished order.
 */
public class UploadEvidencePresenter extends BasePresenter<FinishOrderContract.FinishOrderModel, FinishOrderContract.FinishOrderView> implements View.OnClickListener{

    private FinishOrderEntity orderEntity = new FinishOrderEntity();
    private com.mic.bottomsheet.d.a_2 bottomSheet;
    private RxErrorHandler errorHandler;
    private Application application;
    private com.jess.arms.http.imageloader.c imageLoader;//用于加载图片的管理类
    private com.jess.arms.b.c appManager;

    private int uploadCount=0;

    public UploadEvidencePresenter(FinishOrderContract.FinishOrderModel model, FinishOrderContract.FinishOrderView rootView
            , RxErrorHandler handler, Application application, com.jess.arms.http.imageloader.c imageLoader,
            com.jess.arms.b.c appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    @Override
    public void a(Bundle bundle, Object... args) {
        super.a(bundle, args);
        // args[0] must be the serial number String and args[1] the Integer ring flag; any other
        // order or type throws a ClassCastException.
        orderEntity.setSerialNumber((String) args[0]);
        orderEntity.setIsRang((Integer) args[1]);
        d_3.bindOrderEntity(orderEntity);
        // The observer is added before listening starts so it receives the first change.
        orderEntity.addObserver(d_3.getOrderObserver());
        orderEntity.startListen();
    }

    public void showPhotoChooser() {

        // Photos already attached plus uploads still pending must stay under 5 before the chooser
        // is offered.
        if(orderEntity.picList().size()+uploadCount<5){
            bottomSheet = new com.mic.bottomsheet.a_2((FragmentActivity) d_3.getActivity())
                    .a(false)
                    .a(0.15f)
                    .a(new com.mic.bottomsheet.d.c() {
                        @Override
                        public void a(com.mic.bottomsheet.d.a_2 bottomSheet, int index) {
                            bottomSheet.a();
                        }

                        @Override
                        public void b(com.mic.bottomsheet.d.a_2 bottomSheet, int index) {

                        }

                        @Override
                        public void c(com.mic.bottomsheet.d.a_2 bottomSheet, int index) {
                            bottomSheet.a();
                        }
                    })
                    .b();
            bottomSheet.b();
            com.mic.bottomsheet.e.b_2 builder = new com.mic.bottomsheet.e.b_2()
                    .a(false);
            ImagePickerFragment imagePickerFragment = new ImagePickerFragment();
            imagePickerFragment.setClickListener(this);
            bottomSheet.a(imagePickerFragment, builder);
        }

    }

    @Override
    public void onClick(View v) {
        // Both checks close the sheet before acting, so the camera or gallery opens with the
        // chooser dismissed.
        if (v.getId() == R.id.camera) {
            bottomSheet.a();
            requestCameraPermission();
        }
        if (v.getId() == R.id.gallery) {
            bottomSheet.a();
            d_3.openGallery();
        }
    }


    /** 动态申请相机权限 **/
    public void requestCameraPermission() {
        // Denial without "never ask again" shows a toast; a permanent denial points the user to
        // system settings.
        f.a(new f.a_2() {
            @Override
            public void a() {
                d_3.openCamera();
            }

            @Override
            public void a(List<String> deniedPermissions) {
                d_3.b("用户取消操作");
            }

            @Override
            public void b(List<String> deniedPermissions) {
                d_3.showPermissionTip("请到设置中心手动开启相机权限");
            }
        }, d_3.getRxPermissions(), errorHandler);
    }


    /**
     * Uploads run one after another: the next file starts only from the previous upload's
     * callback, so at most one is in flight.
     */
    private void uploadNext(final Iterator<File> it){
        if(it.hasNext()){
            final String path = it.next().getAbsolutePath();
            // A file with an empty path ends the chain, so any files after it are not uploaded.
            if(!TextUtils.isEmpty(path)){
                d_3.e_();
                ImageUploader.uploadImage(path, url -> {
                    // Decremented on success and failure alike, so a failed image frees its slot
                    // under the five-photo limit.
                    uploadCount--;
                    if (!TextUtils.isEmpty(url)) {
                        d_3.b();
                        orderEntity.addPics(url, path);
                        uploadNext(it);
                    } else {
                        d_3.b();
                        d_3.b("上传文件失败");
                        uploadNext(it);
                    }
                },d_3);
            }
        }
    }

    public void uploadFiles(final List<File> files) {
        uploadNext(files.iterator());
    }

    /**
     * The order entity goes as it stands; photos still uploading are not waited for.
     */
    public void submitEvidence() {
            d_3.e_();
            c_3.submitFinishOrder(orderEntity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                        @Override
                        public void onNext(BaseJson baseRxJson) {
                            d_3.b();
                            if (baseRxJson.isSuccess()) {
                                d_3.showSuccess("上报成功");
                                d_3.d();
                            } else {
                                d_3.b(baseRxJson.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            d_3.b();
                            d_3.b("网络好像出现了问题");
                        }
                    });
    }

    /**
     * Should be the number of files about to be uploaded; each finished upload counts it down by
     * one.
     */
    public void setUploadCount(int uploadCount) {
        this.uploadCount = uploadCount;
    }
}
