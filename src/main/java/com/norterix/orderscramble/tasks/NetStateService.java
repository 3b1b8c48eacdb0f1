package com.norterix.orderscramble.tasks;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.jess.arms.utils.ArmsUtils;
import com.norterix.orderscramble.mvp.ui.widget.CustomToast;

import org.simple.eventbus.EventBus;

/**
 * Watches the network for the whole life of the app. Losing it tells the user, if a screen is
 * showing; getting it back reloads the home page data, which may have changed meanwhile.
 * Registered on the application context, so nothing needs to be declared in the manifest.
 */
public class NetStateService {

    /**
     * Static, so only one receiver is registered per process, however often start is called.
     */
    private static BroadcastReceiver receiver;
    // Null until the first broadcast, which only reports the state at registration.
    private static Boolean connected;

    public static void start(Application application) {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onNetworkChanged(context, isConnected(context));
            }
        };
        // The receiver is registered on the application context and nothing here unregisters it,
        // so it lives as long as the process.
        application.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static void onNetworkChanged(Context context, boolean nowConnected) {
        Boolean before = connected;
        connected = nowConnected;
        // Only a real change is acted on. The first broadcast and repeats of the same state are
        // ignored.
        if (before == null || before == nowConnected) {
            return;
        }
        if (!nowConnected) {
            // With no activity showing, the loss is not reported.
            if (ArmsUtils.obtainAppComponentFromContext(context).appManager().getCurrentActivity() != null) {
                CustomToast.makeToast(context, "网络好像出现了问题", Toast.LENGTH_SHORT).show();
            }
        } else {
            // The payload is empty; subscribers react to the tag alone.
            EventBus.getDefault().post("", "notification_refresh_homedata");
        }
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No manager or no active network counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
