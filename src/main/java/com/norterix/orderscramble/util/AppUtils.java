/*
 * Collects static Android helpers: process identification, permission and GPS checks, keyboard and
 * navigation-bar measurements, phone-number masking and a digit-and-letter test. The session
 * helpers work together: showKickoffDialog shows a one-time blocking dialog on the top activity
 * whose confirm button calls logoutAndNavigate, and logoutIfUnauthorized calls the same logout
 * when no deliveryman ID is cached outside the entry screens. logoutAndNavigate clears the token,
 * cached user data and login flag before closing MainActivity and opening LoginActivity.
 */
package com.norterix.orderscramble.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.zxing.client.android.CaptureActivity;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.utils.ArmsUtils;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.model.entity.GeneralCache;
import com.norterix.orderscramble.mvp.ui.activity.InputRegisterCodeActivity;
import com.norterix.orderscramble.mvp.ui.activity.LaunchActivity;
import com.norterix.orderscramble.mvp.ui.activity.LoginActivity;
import com.norterix.orderscramble.mvp.ui.activity.MainActivity;
import com.norterix.orderscramble.mvp.ui.activity.RegisterActivity;
import com.norterix.orderscramble.mvp.ui.activity.StarterActivity;
import com.norterix.orderscramble.mvp.ui.dialog.ConfirmDialog;
import com.norterix.orderscramble.ordercache.AppPreferences;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class AppUtils {
    private static MediaPlayer sharedPlayer = null;

    public static String getProcessName(Context context) {
        // Scans the running processes for this pid; a null context or no match gives "", which
        // isMainProcess then reads as not the main process.
        if (context != null) {
            int pid = android.os.Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return "";
    }

    @SuppressLint("NewApi")
    public static final boolean hasLocationPermission(Context context) {
        PackageManager pm = context.getPackageManager();
        // The permission is checked against BaseApplication's package name, not the package of the
        // context passed in.
        return pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, BaseApplication.getContext().getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("NewApi")
    public static final boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network location being on does not count.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @SuppressLint("NewApi")
    public static final boolean isNotificationAllowed(Context con) {
        AppOpsManager appOpsMgr = (AppOpsManager) con.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = con.getApplicationInfo();
        String pkg = con.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        try {
            // checkOpNoThrow and OP_POST_NOTIFICATION are reached by reflection; the field is
            // static, so the argument passed to get is ignored.
            Class appOpsCls = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMtd = appOpsCls.getMethod("checkOpNoThrow",
                    int.class, int.class, String.class);
            Field opPostNotificationValue = appOpsCls.getDeclaredField("OP_POST_NOTIFICATION");
            int value = (int) opPostNotificationValue.get(Integer.class);
            Integer callResult = (Integer) checkOpNoThrowMtd.invoke(appOpsMgr, value, uid, pkg);
            // Only MODE_ALLOWED counts; any other mode gives false.
            return (callResult == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Every reflection failure lands here, so being unable to check reads as notifications not
        // allowed.
        return false;
    }

    @SuppressLint("RxLeakedSubscription")
    public static final void showKickoffDialog(String content) {
        // The preference flag lets the dialog appear once; it is set before showing, so a failure
        // to show still blocks later attempts.
        if (AppPreferences.getInstance().isKickoffDialogShown())
            return;
        AppPreferences.getInstance().setKickoffDialogShown(true);
        Log.d("Expelled", "call window");
        // Observable.just hands the dialog work to the main thread, so this can be called from any
        // thread.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(signal -> {
                    try {
                        // Attached to whichever activity is on top and not cancelable, so only the
                        // confirm button closes it; any exception while building or showing it is
                        // swallowed.
                        new ConfirmDialog(ArmsUtils.obtainAppComponentFromContext(ArmsUtils.getContext()).appManager().getTopActivity())
                                .setConfirmText("确定")
                                .setTitle("提示")
                                .setSubTitle(content)
                                .setDialogCancelable(false)
                                .setLayoutId(R.layout.dialog_information_kickoff)
                                .setListener(new ConfirmDialog.ButtonListener() {

                                    @Override
                                    public void onCancel(Object obj) {

                                    }

                                    @Override
                                    public void onConfirm(Object obj) {
                                        logoutAndNavigate();
                                    }

                                })
                                .show();
                    } catch (Exception e) {
                        ;
                    }
                })
                .subscribe();
    }

    public static final void logoutAndNavigate() {
        // Session state is cleared first, so nothing opened afterwards reads the old user.
        DeviceInfo.token = "";
        GeneralCache.clearUserInfo();
        GeneralCache.clearHealthExpiringShown();
        AppPreferences.getInstance().setLoggedIn(false);

        ArmsUtils.obtainAppComponentFromContext(ArmsUtils.getContext()).appManager().killActivity(MainActivity.class);
        Intent login = new Intent(ArmsUtils.getContext(), LoginActivity.class);
        // NEW_TASK allows the start from a non-activity context; CLEAR_TOP drops any activities
        // above an existing LoginActivity instance.
        login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ArmsUtils.obtainAppComponentFromContext(ArmsUtils.getContext()).appManager().startActivity(login);
    }

    public static final boolean isKeyboardVisible(Activity con) {
        int height = con.getWindow().getDecorView().getHeight();

        Rect outRect = new Rect();
        con.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);

        // Decor height less the visible frame's bottom and the navigation bar: with 2340 px,
        // bottom 2214 and a 126 px bar the result is 0 (hidden); with the keyboard raising bottom
        // to 1400 it is 814 (visible).
        int keyboardHeight = height - outRect.bottom - getNavigationBarHeight(con);

        // Any non-zero difference, negative included, is reported as visible.
        return keyboardHeight != 0;
    }

    public static final int getNavigationBarHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;

        // getMetrics leaves out system decorations and getRealMetrics does not, so the gap is the
        // bar height: 2340 real and 2214 usable give 126; no gap gives 0.
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * Examples: "12" gives "****"; "12345" gives "1****3"; "13812345678" gives "138****78".
     */
    public static final String maskPhoneNumber(String orig) {
        String result = "";

        if (TextUtils.isEmpty(orig)) {
            result = "";
        } else if (orig.length() < 3) {
            result = "****";
        } else if (orig.length() >= 3 && orig.length() < 6) {
            // Lengths 3 to 5 keep only the first and third characters; a fourth or fifth is
            // dropped.
            result = orig.charAt(0) + "****" + orig.charAt(2);
        } else if (orig.length() >= 6) {
            // The second substring runs from length - 2 to length, so only the first three and
            // last two characters survive.
            result = orig.substring(0, 3) + "****" + orig.substring(orig.length() - 2, orig.length() - 2 + 2);
        }

        return result;
    }

    public static final void logoutIfUnauthorized() {
        // While one of these six screens is on top nothing happens, even without a deliveryman ID.
        if (ArmsUtils.obtainAppComponentFromContext(ArmsUtils.getContext()).appManager().getTopActivity() instanceof LaunchActivity ||
                ArmsUtils.obtainAppComponentFromContext(ArmsUtils.getContext()).appManager().getTopActivity() instanceof LoginActivity ||
                ArmsUtils.obtainAppComponentFromContext(ArmsUtils.getContext()).appManager().getTopActivity() instanceof RegisterActivity ||
                ArmsUtils.obtainAppComponentFromContext(ArmsUtils.getContext()).appManager().getTopActivity() instanceof CaptureActivity ||
                ArmsUtils.obtainAppComponentFromContext(ArmsUtils.getContext()).appManager().getTopActivity() instanceof StarterActivity ||
                ArmsUtils.obtainAppComponentFromContext(ArmsUtils.getContext()).appManager().getTopActivity() instanceof InputRegisterCodeActivity) {
            return;
        }

        if (TextUtils.isEmpty(GeneralCache.getDiliverymanID())) {
            AppUtils.logoutAndNavigate();
        }
    }

    public static boolean isMainProcess(Context con) {
        String name = getProcessName(con);
        return (con.getApplicationContext().getPackageName().equals(name));
    }


    public static boolean containsDigitAndLetter(String s) {
        // An empty string returns false; a null one throws here when its length is read.
        if (s.length() == 0)
            return false;

        boolean flag = false;
        boolean character = false;
        char[] chars = s.toCharArray();
        for (char c : chars) {
            // Character.isDigit and isLetter accept any Unicode digit or letter, so full-width
            // digits or Chinese characters count: "ab1" gives true, "1234" gives false.
            if (Character.isDigit(c) && !flag) {
                flag = true;
            }
            if (Character.isLetter(c) && !character) character = true;
        }
        if (!flag || !character) {
            return false;
        }
        return true;
    }
}
