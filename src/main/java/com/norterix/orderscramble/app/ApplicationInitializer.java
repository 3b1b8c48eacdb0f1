/*
 * Runs the app-wide start-up steps that the framework calls through AppLifecycles;
 * GlobalConfiguration.injectAppLifecycle registers this class. attachBaseContext installs MultiDex
 * first. onCreate then sets up bootstrap, patch loading, preferences and the background services,
 * and returns early inside LeakCanary's analyzer process. Otherwise it goes on to set up location,
 * Umeng, image loading, the device id and the framework's RefWatcher entry. onTerminate does
 * nothing.
 */
package com.norterix.orderscramble.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.utils.DeviceUtils;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.norterix.orderscramble.extra.map.AMapLocationManager;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.ordercache.AppPreferences;
import com.norterix.orderscramble.patch.PatchLoader;
import com.norterix.orderscramble.tasks.BackgroundJobService;
import com.norterix.orderscramble.tasks.NetStateService;
import com.norterix.orderscramble.umeng.UmengUtils;
import com.norterix.orderscramble.util.AppBootstrap;
import com.norterix.orderscramble.util.ContextManager;
import com.norterix.orderscramble.util.DeviceInfo;

public class ApplicationInitializer implements AppLifecycles {

    @Override
    public void attachBaseContext(Context base) {
        // MultiDex must be installed here, before onCreate, so that classes stored in secondary
        // dex files can be loaded.
        MultiDex.install(base);
    }

    @Override
    public void onCreate(Application application) {
        // These steps and the two services below run before the LeakCanary check, so they also run
        // in the analyzer process.
        AppBootstrap.init(application);

        PatchLoader.load();
        ContextManager.getInstance();
        AppPreferences.init();

        // The background job service starts only when a delivery-man id is cached and the device
        // runs API 21 (Lollipop) or newer.
        if (!TextUtils.isEmpty(GeneralCache.getDiliverymanID()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BackgroundJobService.init(application);
        }
        NetStateService.start(application);
        if (LeakCanary.isInAnalyzerProcess(application)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        GeneralCache.clearCountTime(application);
        AMapLocationManager.getInstance();

        // 友盟
        new UmengUtils().initUmeng();

        // Fresco must be initialised first, because BigImageViewer is handed a Fresco-backed
        // loader built from the same application.
        Fresco.initialize(application);
        com.github.piasy.biv.BigImageViewer.initialize(com.github.piasy.biv.loader.fresco.FrescoImageLoader.with(application));
        initAppInfo(application);

        // Stores LeakCanary's no-op RefWatcher.DISABLED under the class-name key.
        // GlobalConfiguration's onFragmentDestroyed casts this entry and calls watch, so the entry
        // must exist before any fragment is destroyed, and with it no leaks are tracked.
        com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(application).extras().put(RefWatcher.class.getName(), RefWatcher.DISABLED);
        com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(application).appManager().setHandleListener((callback, msg) -> {
            // 根据不同的 what 即可判断不同的通知类型
            int what = msg.what;
        });
    }

    @Override
    public void onTerminate(Application application) {
    }

    /**
     * Stores the framework's device id in the static DeviceInfo.appInfo field.
     */
    private void initAppInfo(Application application) {
        DeviceInfo.appInfo = DeviceUtils.getDeviceId(application);
    }
}
