/*
 * Shows a DatePicker limited to a window from just before now to about five years ahead, and
 * returns the picked date as text. onCreateView must run before getSelectedDate, since the picker
 * field is only assigned there.
 */
package com.norterix.orderscramble.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.norterix.orderscramble.R;

public class HealthDateFragment extends Fragment {

    private View rootView;
    private DatePicker datePicker;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_choose_health_date, container,false);
        datePicker = (DatePicker) rootView.findViewById(R.id.datePicker);
        //设定最小日期
        datePicker.setMinDate(System.currentTimeMillis() -1000);
        //设定最大时间（5年后时间）
        datePicker.setMaxDate(System.currentTimeMillis() + (long) 5 * 365 * 24 * 3600 * 1000);
        return rootView;
    }

    public String getSelectedDate(){
        // DatePicker months are zero-based, hence the +1, and nothing is zero-padded: month index
        // 2 and day 7 give a text ending in "-3-7".
        return datePicker.getYear() + "-" +(datePicker.getMonth() + 1 )+ "-" + datePicker.getDayOfMonth();
    }
}
