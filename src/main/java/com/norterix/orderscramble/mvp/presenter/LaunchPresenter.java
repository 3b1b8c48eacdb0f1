/*
 * Drives the launch screen. On create it requests a fixed set of runtime permissions. Only if
 * every one is granted does it read device info and ask the model for the latest app version. The
 * version check ends either in the view's update dialog or in a two-tick countdown that opens
 * login when no deliveryman ID is cached, or the main grab page otherwise. If a permission is
 * denied, a non-cancellable dialog lists the missing ones and sends the user to system settings.
 * As a DownloadListener it shows download progress and installs the finished package.
 */
package com.norterix.orderscramble.mvp.presenter;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.TextView;

import com.jess.arms.base.BaseApplication;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.mvp.BasePresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.callback.DownloadListener;
import com.norterix.orderscramble.mvp.contract.LaunchContract;
import com.norterix.orderscramble.mvp.model.entity.BaseJson;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.model.entity.VersionInfo;
import com.norterix.orderscramble.mvp.ui.activity.LoginActivity;
import com.norterix.orderscramble.mvp.ui.activity.MainActivity;
import com.norterix.orderscramble.mvp.ui.dialog.ConfirmDialog;
import com.norterix.orderscramble.util.DeviceInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class LaunchPresenter extends BasePresenter<LaunchContract.LaunchModel2, LaunchContract.LaunchView>
        implements DownloadListener {
    private RxErrorHandler errorHandler;
    private Application application;

    private com.jess.arms.http.imageloader.ImageLoader imageLoader;
    private com.jess.arms.integration.AppManager appManager;

    public LaunchPresenter(LaunchContract.LaunchModel2 model, LaunchContract.LaunchView rootView,
                           RxErrorHandler handler, Application application,
                           com.jess.arms.http.imageloader.ImageLoader imageLoader, com.jess.arms.integration.AppManager appManager) {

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
    public void onCreate(Bundle savedInstanceState, Object... args) {
        super.onCreate(savedInstanceState, args);
        requestPermissions();

    }

    /**
     * Set to false by the per-permission subscriber on the first denial, and read once in
     * doOnComplete after every result has arrived.
     */
    private boolean allGranted = true;

    RxPermissions permissions;
    /**
     * Holds the denied permission names in arrival order. They are used as keys into the label map
     * to build the dialog text.
     */
    ArrayList<String> deniedPermissions = new ArrayList<>();

    private void requestPermissions() {
        permissions = new RxPermissions(mRootView.getActivity());
        // Label shown in the denial dialog for each requested permission. A permission added to
        // the request without an entry here would be listed as "• null".
        ArrayMap<String, String> permissionArrays = new ArrayMap<>();
        permissionArrays.put("android.permission.ACCESS_COARSE_LOCATION", "获取网络定位");
        permissionArrays.put("android.permission.ACCESS_FINE_LOCATION", "获取精确位置");
        permissionArrays.put("android.permission.ACCESS_NETWORK_STATE", "获取网络状态");
        permissionArrays.put("android.permission.ACCESS_WIFI_STATE", "获取WIFI状态");
        permissionArrays.put("android.permission.CHANGE_WIFI_STATE", "修改WIFI状态");
        permissionArrays.put("android.permission.INTERNET", "网络访问");
        permissionArrays.put("android.permission.WRITE_EXTERNAL_STORAGE", "写入文件");
        permissionArrays.put("android.permission.CALL_PHONE", "电话拨打");
        permissionArrays.put("android.permission.READ_EXTERNAL_STORAGE", "读取文件");
        permissionArrays.put("android.permission.READ_PHONE_STATE", "获取手机状态");
        permissionArrays.put("android.permission.RECEIVE_BOOT_COMPLETED", "获取自动启动权限");
        permissionArrays.put("android.permission.WRITE_SYNC_SETTINGS", "修改配置的权限");
        permissionArrays.put("android.permission.GET_ACCOUNTS", "获取账户信息");
        // requestEach emits one result per permission. doOnComplete runs only after the last
        // result, so the granted-or-denied decision sees all of them.
        permissions.requestEach(
                //网络定位
                Manifest.permission.ACCESS_COARSE_LOCATION,
                //精确位置
                Manifest.permission.ACCESS_FINE_LOCATION,
                //网络状态
                Manifest.permission.ACCESS_NETWORK_STATE,
                //获取wifi的状态
                Manifest.permission.ACCESS_WIFI_STATE,
                //改变wifi状态
                Manifest.permission.CHANGE_WIFI_STATE,
                //允许程序网络连接
                Manifest.permission.INTERNET,
                //外部存储器写入的权限
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                //允许程序拨打电话
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECEIVE_BOOT_COMPLETED,
                Manifest.permission.WRITE_SYNC_SETTINGS,
                Manifest.permission.GET_ACCOUNTS)
                .doOnComplete(() -> {
                    //请求完成之后的处理
                    if (allGranted) {
                        requestDeviceInfo();
                        checkVersion();
                    } else {
                        //设置提示框
                        StringBuilder builder = new StringBuilder();
                        // With more than one denial, every entry, the last one included, ends in a
                        // newline. Two denials give "• A\n• B\n", while a single denial gives just
                        // "• A".
                        int size = deniedPermissions.size();
                        for (String deniedPermission : deniedPermissions) {
                            builder.append("• " + permissionArrays.get(deniedPermission));
                            //当权限数量不为1的时候
                            if (size != 1) {
                                builder.append("\n");
                            }
                        }
                        // The dialog cannot be cancelled. Its only action opens the settings page
                        // and then calls the view's killMyself().
                        new ConfirmDialog(mRootView.getActivity()).setLayoutId(R.layout.dialog_permission).setDialogCancelable(false)
                                .setTitle("您还需要开启以下权限才能够使用" +
                                        mRootView.getActivity().getString(R.string.app_name) + ":")
                                .setConfirmText("退出并设置")
                                .setSubTitle(builder.toString())
                                .setListener(new ConfirmDialog.ButtonListener() {
                                    @Override
                                    public void onCancel(Object o) {
                                        //暂不处理
                                    }

                                    @Override
                                    public void onConfirm(Object o) {
                                        // On Marshmallow and later, a package: URI opens this
                                        // app's own details page. Older releases get the general
                                        // settings screen.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            Uri packageURI = Uri.parse("package:" + application.getPackageName());
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                            mRootView.launchActivity(intent);
                                        } else {
                                            mRootView.launchActivity(new Intent(Settings.ACTION_SETTINGS));
                                        }
                                        mRootView.killMyself();
                                    }
                                }).show();
                    }
                })
                .subscribe(permission -> {
                    // Granted results change nothing, so allGranted stays true only when no result
                    // was denied.
                    if (!permission.granted) {
                        allGranted = false;
                        deniedPermissions.add(permission.name);
                    }
                });
    }

    /**
     * Requests phone-state access through PermissionUtil with the view's RxPermissions. On success
     * the phone info is stored in the static DeviceInfo.phoneInfo. Either kind of refusal only
     * shows a message and leaves phoneInfo as it was. checkVersion is started right after this
     * call and does not wait for it.
     */
    public void requestDeviceInfo() {
        PermissionUtil.readPhonestate(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                DeviceInfo.phoneInfo = com.jess.arms.utils.DeviceUtils.getPhoneInfo(application);
            }

            @Override
            public void onRequestPermissionFailure(List<String> denyPermissions) {
                mRootView.showMessage("用户取消操作");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> denyPermissions) {
                mRootView.showMessage("程序需要获取手机信息才能正常运行，请去设置中心设置权限");
            }
        }, mRootView.getRxPermissions(), errorHandler);
    }


    /**
     * Counts timeout one-second ticks, with the first tick posted one second from now.
     */
    private void startCountdown(int timeout, @Nullable TextView countdownView) {

        CountdownHandler countdownHandler = new CountdownHandler(timeout, countdownView);
        // Posting a null Runnable still enqueues a message with no callback, and the Handler
        // delivers such a message to handleMessage. Each tick is driven this way.
        countdownHandler.postDelayed(null, 1000);
    }

    /**
     * Bound to the looper of the thread that creates it. From checkVersion's callbacks that is the
     * main thread, because results are observed on the main thread.
     */
    class CountdownHandler extends Handler {
        private int remainingCount;
        private TextView textView;

        public CountdownHandler(int count, @Nullable TextView txtView) {
            super();
            remainingCount = count;
            textView = txtView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The decrement comes before the check. A count of 2 goes from 2 to 1 on the first
            // tick and is reposted, then goes from 1 to 0 on the second tick and navigates, about
            // two seconds after the start.
            remainingCount--;
            if (remainingCount == 0) {

                // An empty cached deliveryman ID leads to login. The intent is started through
                // ArmsUtils' context rather than the launch activity, with NEW_TASK and CLEAR_TOP
                // set.
                if (TextUtils.isEmpty(GeneralCache.getDiliverymanID())) {

                    Intent intent = new Intent(com.jess.arms.utils.ArmsUtils.getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    com.jess.arms.utils.ArmsUtils.startActivity(intent);
                }else {
                    // With a cached ID the main screen opens on its grab page, and the launch
                    // activity is finished so Back does not return to it.
                    MainActivity.start(MainActivity.pageTypeGrab, mRootView.getActivity());
                    mRootView.getActivity().finish();
                }
            } else {
                postDelayed(null, 1000);
            }
        }
    }

    @Override
    public void onProgress(long progress, long max, boolean done) {
        // Multiplying before dividing keeps the integer percentage: 512 of 2048 gives 51200 / 2048
        // = 25%.
        long pro = progress * 100;
        mRootView.showLogoText("已下载" + (pro / max) + "%");
    }

    @Override
    public void onComplete(String path) {
        // The path is re-emitted with subscribeOn set to the main thread, so the installer intent
        // is built and started there.
        Observable.just(path)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String path) {
                        install(path);
                    }

                    private void install(String path) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                            File file = new File(path);
                            if (file.exists()) {
                                Uri uri = FileProvider.getUriForFile(BaseApplication.getContext(),
                                        "com.norterix.orderscramble.provider", file);
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                                appManager.getTopActivity().startActivity(intent);
                                mRootView.killMyself();
                            }
                        } else {
                            if (new File(path).exists()) {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
                                appManager.getTopActivity().startActivity(intent);
                                mRootView.killMyself();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                    }
                });

    }

    @Override
    public void onError() {
        // A download failure only shows a message and starts no countdown.
        mRootView.showMessage("下载安装包失败");
    }


    /**
     * Starts the same two-tick countdown that checkVersion uses on its non-update paths.
     */
    public void goToNextPage() {
        startCountdown(2, null);
    }

    /**
     * Shows loading on subscribe and hides it when the stream ends. Every outcome except a
     * required update leads to startCountdown(2): a failed or empty response, a version needing no
     * update, an exception while comparing, and a request error.
     */
    public void checkVersion() {
        mModel.getAppInfo()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseJson<VersionInfo> versionInfo = (BaseJson<VersionInfo>) o;
                        handleVersion(versionInfo);
                    }


                    private void handleVersion(BaseJson<VersionInfo> versionInfo) {

                        // Loading is hidden here as well as in doFinally, so the view's hideLoading() may be
                        // called twice.
                        mRootView.hideLoading();
                       // Any exception while reading or comparing versions falls back to the
                       // countdown, so startup carries on instead of stopping on the launch
                       // screen.
                       try {
                           if (versionInfo.isSuccess() && versionInfo.getResult() != null) {
                               String serverVersion = VersionInfo.getServerVersion(versionInfo.getResult());
                               String appVersionName = VersionInfo.getAppVersionName();
                               if (VersionInfo.isUpdateRequired(serverVersion, appVersionName)) {
                                   // A required update is the only path that starts no countdown
                                   // here. The view's dialog receives the download URL and the tip
                                   // text.
                                   mRootView.showUpdateDialog(versionInfo.getResult().getDownLoadUrl(),
                                           versionInfo.getResult().getUpdateTip());
                               } else {
                                   startCountdown(2, null);
                               }
                           }else {
                               startCountdown(2, null);
                           }
                       }catch (Exception e){
                           startCountdown(2, null);
                       }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Hides loading, reports the error through the shared handler, and still
                        // continues startup through the countdown.
                        mRootView.hideLoading();
                        super.onError(t);
                        startCountdown(2, null);
                    }
                });
    }
}
