// Stand-in for MVPArms' BaseApplication: the app's Application (named in the manifest). Hands its
// lifecycle to AppDelegate and the AppComponent to ArmsUtils.obtainAppComponentFromContext.
package com.jess.arms.base;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.jess.arms.base.delegate.AppDelegate;
import com.jess.arms.di.component.AppComponent;

public class BaseApplication extends Application implements App {
    private static BaseApplication sInstance;
    private AppDelegate mAppDelegate;

    /** The running application, as a Context. */
    public static Context getContext() {
        return sInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sInstance = this;
        if (mAppDelegate == null) {
            mAppDelegate = new AppDelegate(base);
        }
        mAppDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        if (mAppDelegate == null) {
            mAppDelegate = new AppDelegate(this);
        }
        mAppDelegate.onCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mAppDelegate != null) {
            mAppDelegate.onTerminate(this);
        }
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        // Called before attachBaseContext has made the delegate, this stub throws a bare
        // NullPointerException, while MVPArms first checks the delegate with Preconditions and
        // names AppDelegate in its message.
        return mAppDelegate.getAppComponent();
    }
}
