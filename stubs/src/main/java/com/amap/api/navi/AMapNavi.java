// Stand-in for the AMap navigation SDK's AMapNavi (not rebuilt: no routing service is asked): one
// instance per process; a ride route is the straight path between its two points. Listeners hear
// of init and of each route on the main thread, as in the SDK.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {

    private static AMapNavi instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private final HashMap<Integer, AMapNaviPath> naviPaths = new HashMap<>();
    private AMapNaviPath naviPath;
    private int nextRouteId = 1;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    /** Drops the instance; the next getInstance makes a new one. */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.listeners.clear();
            instance = null;
        }
    }

    /** There is nothing to load, so a new listener is told at once that init succeeded. */
    public void addAMapNaviListener(final AMapNaviListener listener) {
        listeners.add(listener);
        mainHandler.post(() -> {
            if (listeners.contains(listener)) {
                listener.onInitNaviSuccess();
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** The route is the straight line from start to end; it replaces the last calculated one. */
    public boolean calculateRideRoute(NaviLatLng start, NaviLatLng end) {
        AMapNaviPath path = new AMapNaviPath();
        path.setList(Arrays.asList(start, end));
        final int[] ids;
        synchronized (this) {
            ids = new int[]{nextRouteId++};
            naviPaths.clear();
            naviPaths.put(ids[0], path);
            naviPath = path;
        }
        final AMapCalcRouteResult result = new AMapCalcRouteResult();
        mainHandler.post(() -> {
            for (AMapNaviListener listener : listeners) {
                listener.onCalculateRouteSuccess(ids);
                listener.onCalculateRouteSuccess(result);
            }
        });
        return true;
    }

    public synchronized AMapNaviPath getNaviPath() {
        return naviPath;
    }

    public synchronized HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return new HashMap<>(naviPaths);
    }
}
