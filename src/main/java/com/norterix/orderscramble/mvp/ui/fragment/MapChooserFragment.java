/*
 * Offers ways to navigate from the device's current location to a destination: the AMap app, the
 * Baidu Maps app, or a web page when neither app is available. setDestination must be called
 * before the view is created, because onCreateView reads the availability flags to hide buttons
 * and onClick parses the stored coordinates. setBottomSheet optionally passes in the sheet that
 * hosts this fragment, so that a choice closes it. Each click builds a MapNavigator from the
 * location held by AMapLocationManager and the parsed target, then calls the navigate method that
 * matches the button.
 */
package com.norterix.orderscramble.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.base.BaseApplication;
import com.norterix.orderscramble.R;
import com.norterix.orderscramble.extra.map.AMapLocationManager;
import com.norterix.orderscramble.mvp.model.entity.LocationData;
import com.norterix.orderscramble.util.MapNavigator;

public class MapChooserFragment extends Fragment implements View.OnClickListener{

    private View rootView;
    String targetLatitude;
    String targetLongitude;
    /**
     * Optional; while it is null, onClick has nothing to dismiss and goes straight to navigation.
     */
    com.mic.bottomsheet.dialog.BottomSheetDialog bottomSheet;

    boolean amapAvailable,bmapAvailable;

    /**
     * The flags arrive in Baidu-then-AMap order, so swapping the two arguments at a call site
     * would hide the wrong button.
     */
    public void setDestination(String latitude, String longitude, boolean bmapAvailable, boolean amapAvailable){
        targetLatitude = latitude;
        targetLongitude = longitude;
        this.amapAvailable = amapAvailable;
        this.bmapAvailable = bmapAvailable;
    }

    public void setBottomSheet(com.mic.bottomsheet.dialog.BottomSheetDialog bottomSheet){
        this.bottomSheet = bottomSheet;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_choose_map, container, false);
        if (!amapAvailable) {
            rootView.findViewById(R.id.fragment_amap).setVisibility(View.GONE);
        }
        if (!bmapAvailable) {
            rootView.findViewById(R.id.fragment_bmap).setVisibility(View.GONE);
        }
        // The browser entry is only a fallback: it is visible when both apps are unavailable and
        // gone otherwise.
        if (!amapAvailable && !bmapAvailable) {
            rootView.findViewById(R.id.fragment_browser).setVisibility(View.VISIBLE);
        }else{
            rootView.findViewById(R.id.fragment_browser).setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.fragment_amap).setOnClickListener(this);
        rootView.findViewById(R.id.fragment_bmap).setOnClickListener(this);
        rootView.findViewById(R.id.fragment_browser).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The sheet is dismissed before navigation starts, whichever entry was tapped.
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }

        // The location is fetched once before the branches, which differ only in the navigate
        // method they call. Double.parseDouble throws if a target string was never set or is not
        // numeric.
        LocationData currentLocation = AMapLocationManager.getInstance().getCurrentLocation();
        if (v.getId() == R.id.fragment_amap) {//select amap
            MapNavigator navigator = new MapNavigator(BaseApplication.getContext(),currentLocation.getLatitude(),currentLocation.getLongitude(),Double.parseDouble(targetLatitude),Double.parseDouble(targetLongitude),"目标地址");
            navigator.navigateToAmap();
        }

        if (v.getId() == R.id.fragment_bmap) {//select bmap
            MapNavigator navigator = new MapNavigator(BaseApplication.getContext(),currentLocation.getLatitude(),currentLocation.getLongitude(),Double.parseDouble(targetLatitude),Double.parseDouble(targetLongitude),"目标地址");
            navigator.navigateToBaiduMap();
        }

        if (v.getId() == R.id.fragment_browser) {//select browser
            MapNavigator navigator = new MapNavigator(BaseApplication.getContext(),currentLocation.getLatitude(),currentLocation.getLongitude(),Double.parseDouble(targetLatitude),Double.parseDouble(targetLongitude),"目标地址");
            navigator.navigateToAmapWeb();
        }
    }
}
