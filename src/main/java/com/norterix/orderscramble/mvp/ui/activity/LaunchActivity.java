/*
 * Launch screen that offers an app update and downloads it, choosing the path by network type.
 * showUpdateDialog offers to upgrade now or later, and "later" asks the presenter to move on.
 * "Upgrade" downloads right away on WiFi; on mobile data it opens a second dialog that either
 * downloads anyway or sends the user to WiFi settings. The chosen URL is kept in downloadUrl so
 * onActivityResult can retry when the user returns from settings. Each download splits the URL
 * into a base and a file name and passes both, with the presenter and this activity, to
 * DownloadManager.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.callback.DownloadManager;
import com.norterix.orderscramble.di.component.DaggerLaunchComponent;
import com.norterix.orderscramble.di.module.LaunchModule;
import com.norterix.orderscramble.mvp.contract.LaunchContract;
import com.norterix.orderscramble.mvp.presenter.LaunchPresenter;
import com.norterix.orderscramble.mvp.ui.dialog.ConfirmDialog;
import com.norterix.orderscramble.mvp.ui.widget.CustomToast;
import com.norterix.orderscramble.util.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class LaunchActivity extends BaseActivity<LaunchPresenter>
        implements LaunchContract.LaunchView {

    @BindView(R.id.logo_text)
    TextView tv_logo;

    RxPermissions rxPermissions;
    /**
     * app地址
     */
    private String downloadUrl = "";

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLaunchComponent
                .builder()
                .appComponent(appComponent)
                .launchModule(new LaunchModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_launch;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        // Shows presenter messages as a short custom toast.
        CustomToast.makeLongToast(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Object[] getModules() {
        return new Object[0];
    }

    /**
     * The URL travels as the dialog tag and comes back in the button callbacks, so the listener
     * reads it from the tag rather than from the method parameter.
     */
    @Override
    public void showUpdateDialog(String url, String content) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this)
                .setTitle("有新版本啦")
                .setSubTitle(content)
                .setTag(url)
                .setDialogCancelable(true)
                .setConfirmText("立即升级")
                .setCancelText("稍后升级")
                .setLayoutId(R.layout.dialog_update)
                .setListener(new ConfirmDialog.ButtonListener() {
                    @Override
                    public void onCancel(Object tag) {
                        // Declining hands control back to the presenter through goToNextPage.
                        mPresenter.goToNextPage();
                    }

                    //点击下载更新，则判断WiFi连接情况
                    @Override
                    public void onConfirm(Object tag) {
                        final String downloadUrl = (String) tag;
                        // Saved on the activity so onActivityResult can retry after a trip to WiFi
                        // settings.
                        LaunchActivity.this.downloadUrl = downloadUrl;
                        if (!NetworkUtils.isWifiConnected(LaunchActivity.this)) {
                            showMobileDataDialog(downloadUrl);
                        } else {
                            // Makes the logo text view visible; it is the same view tv_logo binds,
                            // which showLogoText writes to.
                            findViewById(R.id.logo_text).setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(downloadUrl)) {
                                // Splits at the last slash: for "a/b/app.apk", last is 3, so url
                                // becomes "a/b/" and fileName "app.apk". With no slash, last is
                                // -1, so url is empty and fileName is the whole string.
                                int last = downloadUrl.lastIndexOf("/");
                                String url = downloadUrl.substring(0, last + 1);
                                String fileName = downloadUrl.substring(last + 1);
                                DownloadManager.download(url, fileName, mPresenter, LaunchActivity.this);
                            }
                        }
                    }
                });
        // show() runs first, then back press and outside taps are disabled, so the user must
        // choose a button.
        confirmDialog.show();
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Asked when WiFi is not connected. Its cancel button opens WiFi settings, but re-checks first
     * so an already connected device downloads straight away; its confirm button downloads over
     * mobile data.
     */
    private void showMobileDataDialog(final String downloadUrl) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this)
                .setTitle("您正在使用手机数据流量，是否继续升级?")
                .setTag(downloadUrl)
                .setDialogCancelable(true)
                .setConfirmText("继续下载")
                .setCancelText("去打开WiFi")
                .setLayoutId(R.layout.dialog_information_setting)
                .setListener(new ConfirmDialog.ButtonListener() {
                    @Override
                    public void onCancel(Object tag) {
                        if (!NetworkUtils.isWifiConnected(LaunchActivity.this)) {
                            // The result lands in onActivityResult, which re-checks WiFi and
                            // either reopens this dialog or downloads.
                            startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
                        } else {
                            findViewById(R.id.logo_text).setVisibility(View.VISIBLE);
                            final String downloadUrl = (String) tag;
                            if (!TextUtils.isEmpty(downloadUrl)) {
                                int last = downloadUrl.lastIndexOf("/");
                                String url = downloadUrl.substring(0, last + 1);
                                String fileName = downloadUrl.substring(last + 1);
                                DownloadManager.download(url, fileName, mPresenter, LaunchActivity.this);
                            }
                        }

                    }

                    @Override
                    public void onConfirm(Object tag) {
                        findViewById(R.id.logo_text).setVisibility(View.VISIBLE);
                        // Confirming downloads over the current mobile connection, using the URL
                        // carried in the tag.
                        final String downloadUrl = (String) tag;
                        if (!TextUtils.isEmpty(downloadUrl)) {
                            int last = downloadUrl.lastIndexOf("/");
                            String url = downloadUrl.substring(0, last + 1);
                            String fileName = downloadUrl.substring(last + 1);
                            DownloadManager.download(url, fileName, mPresenter, LaunchActivity.this);
                        }
                    }
                });
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }


    @Override
    public void showLogoText(String text) {
        // subscribeOn(mainThread) makes the subscription, and so the synchronous just() emission,
        // run on the main thread, which lets callers on other threads update the view.
        Observable.just(text).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String logoText) throws Exception {
                        setLogoText(logoText);
                    }

                    private void setLogoText(String logoText) throws Exception {
                        // The null check skips the update when tv_logo is not bound.
                        if (null != tv_logo) {
                            tv_logo.setText(logoText);
                        }
                    }
                });
    }

    /**
     * Ignores requestCode and resultCode and re-checks WiFi whatever returns here. Without WiFi it
     * shows the mobile-data dialog again, even with an empty downloadUrl; with WiFi it downloads
     * only when downloadUrl is set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!NetworkUtils.isWifiConnected(this)) {
            showMobileDataDialog(downloadUrl);
        } else if (!TextUtils.isEmpty(downloadUrl)) {
            findViewById(R.id.logo_text).setVisibility(View.VISIBLE);
            int last = downloadUrl.lastIndexOf("/");
            String url = downloadUrl.substring(0, last + 1);
            String fileName = downloadUrl.substring(last + 1);
            DownloadManager.download(url, fileName, mPresenter, this);
        }
    }
}
