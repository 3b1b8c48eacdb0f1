/*
 * Collects photo evidence for an order and submits it through UploadEvidencePresenter. start()
 * puts the order serial number and an intercity flag into the intent, and getModules returns them,
 * with the flag as 1 or 0. When the presenter calls bindOrderEntity, the activity registers as a
 * java.util.Observer on the entity and shows its pictures in a four-column grid. Picked images are
 * compressed off the main thread and handed to the presenter, and each entity change refreshes the
 * grid and enables the finish button only while there is at least one photo.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.norterix.orderscramble.di.component.DaggerUploadEvidenceComponent;
import com.norterix.orderscramble.di.module.UploadEvidenceModule;
import com.norterix.orderscramble.mvp.contract.FinishOrderContract;
import com.norterix.orderscramble.mvp.model.entity.FinishOrderEntity;
import com.norterix.orderscramble.mvp.presenter.UploadEvidencePresenter;
import com.norterix.orderscramble.mvp.ui.adapter.EvidencePicAdapter;
import com.norterix.orderscramble.mvp.ui.widget.CustomToast;
import com.norterix.orderscramble.util.ImagePicker;
import com.norterix.orderscramble.util.LoadingHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class UploadEvidenceActivity extends BaseActivity<UploadEvidencePresenter> implements FinishOrderContract.FinishOrderView
        , Observer {
    RxPermissions rxPermissions;
    EvidencePicAdapter adapter;

    /**
     * The finish button submits the evidence; update() keeps it disabled while the photo count is
     * zero.
     */
    @OnClick(R.id.finish)
    public void finishClicked() {
        mPresenter.submitEvidence();
    }

    @BindView(R.id.finish)
    TextView tv_finish;
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.picRecyclerView)
    RecyclerView recyclerView;

    @OnClick(R.id.back)
    public void onClickBack() {
        killMyself();
    }

    /**
     * @param context    上下文,用于启动 Activity
     * @param serialNum  上传订单的流水号
     */
    public static void start(Context context, String serialNum,boolean isIntercity) {
        // The extras keys written here must match the keys getModules reads back.
        Intent intent = new Intent(context, UploadEvidenceActivity.class);
        intent.putExtra("PARAM_SERIAL_NUM",serialNum);
        intent.putExtra("PARAM_ISRANGE",isIntercity);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUploadEvidenceComponent
                .builder()
                .appComponent(appComponent)
                .uploadEvidenceModule(new UploadEvidenceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_uploadevidence;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText(R.string.upload_evidencetitle);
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

    /**
     * The intercity flag becomes 1 or 0, and a missing flag counts as false, so 0.
     */
    @Override
    public Object[] getModules() {
        return new Object[]{getIntent().getStringExtra("PARAM_SERIAL_NUM"),
                getIntent().getBooleanExtra("PARAM_ISRANGE",false) ? 1 : 0};
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void openCamera() {
        ImagePicker.openCamera(this);
    }

    @Override
    public void openGallery() {
        // At most five photos in total: with 2 already in the adapter, the gallery allows 3 more.
        // Uses adapter, so bindOrderEntity must have run first.
        ImagePicker.openGallery(this, 5 - adapter.getPhotoCount(), PictureConfig.TYPE_IMAGE);
    }

    @Override
    public void showWarning(String message) {
        CustomToast.makeLongToast(BaseApplication.getContext(), message, 0).show();
    }

    @Override
    public void showSuccess(String message) {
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
    public void bindOrderEntity(FinishOrderEntity entity) {
        // The activity subscribes before the adapter is built; notifications from the entity then
        // reach update(), which refreshes this adapter.
        entity.addObserver(this);
        adapter = new EvidencePicAdapter(entity.picList(),entity.getLocalMap(),(picUrl)->{
                BigImageActivity.start(this,picUrl);
        });
        // 给RecyclerView设置适配器
        recyclerView.setAdapter(adapter);
        // Thumbnails are laid out four per row, and a tap on one opens its URL in
        // BigImageActivity.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results of the picture-chooser request are handled, so a cancelled pick
        // does nothing.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                final List<String> res = new ArrayList<>();
                for (LocalMedia medie : selectList) {
                    res.add(medie.getPath());
                }
                // The presenter learns the expected count before compression starts. The error
                // path resets it to 0 so no upload is left pending.
                mPresenter.prepareUpload(res.size());
                // 在 IO 线程压缩图片,再回到主线程上传
                Flowable.just(res)
                        .observeOn(Schedulers.io())
                        .map(i -> Luban.with(this).load(i).get())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((files) -> {
                            // Luban's get() compresses synchronously, so it runs on the io
                            // scheduler. Compression errors reach the error callback below instead
                            // of crashing.
                            mPresenter.uploadFiles(files);
                        }, e -> {
                            mPresenter.prepareUpload(0);
                            showWarning("上传文件失败");
                        });
            }
        }
    }

    @Override
    public Observer getObserver() {
        return this;
    }

    @Override
    public void update(Observable observable, Object o) {
        // Observable notifications can come from any thread, so a dummy value is pushed onto the
        // main thread before touching views. Its value 0 is ignored.
        io.reactivex.Observable.just(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<Integer>(com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    @Override
                    public void onNext(Integer integer) {
                        updateFinishButton(integer);
                    }

                    private void updateFinishButton(Integer ret) {
                        adapter.refreshItems();
                        // The finish button is enabled exactly when the adapter holds one or more
                        // photos, after the adapter has re-read its items.
                        if (adapter.getPhotoCount() <= 0) {
                            tv_finish.setEnabled(false);
                        } else {
                            tv_finish.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * An event bus post with this tag, delivered on the main thread, makes the presenter request
     * the order's files. The serial number passed in is not used.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "uploadevidencerequest")
    public void go2Files(String serialNum) {
        mPresenter.requestFiles();
    }
}
