/*
 * Lets the user pick full-time or part-time work and exposes the choice through the static
 * selectedIndex, which is 0 for full-time and 1 for part-time. Each view creation resets
 * selectedIndex to defaultIndex and paints that row, and each click stores the new index and
 * repaints. Because both indices are static, every instance shares them, so a caller can set
 * defaultIndex before the view is created to preselect a row and can read selectedIndex
 * afterwards.
 */
package com.norterix.orderscramble.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norterix.orderscramble.R;

public class WorkPropertyFragment extends Fragment implements View.OnClickListener {

    private View rootView;

    public static int defaultIndex = 0;
    public static int selectedIndex = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        selectedIndex = defaultIndex;
        rootView = inflater.inflate(R.layout.fragment_choose_workproperty, container,false);
        rootView.findViewById(R.id.fragment_full_time_item).setOnClickListener(this);
        rootView.findViewById(R.id.fragment_part_time_item).setOnClickListener(this);
        updateSelection(defaultIndex);
        return rootView;
    }

    /**
     * Marks the chosen row by showing its check image and tinting its label blue. The other row's
     * image becomes INVISIBLE, so the layout keeps its space, and its label turns grey. Any index
     * other than 0 selects part-time.
     */
    private void updateSelection(int index) {
        if (index == 0) {
            rootView.findViewById(R.id.fragment_item_ftime_img).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.fragment_item_ptime_img).setVisibility(View.INVISIBLE);
            ((TextView)rootView.findViewById(R.id.fragment_item_full_time)).setTextColor(Color.parseColor("#0092FF"));
            ((TextView)rootView.findViewById(R.id.fragment_item_part_time)).setTextColor(Color.parseColor("#666666"));
        }else{
            rootView.findViewById(R.id.fragment_item_ftime_img).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.fragment_item_ptime_img).setVisibility(View.VISIBLE);
            ((TextView)rootView.findViewById(R.id.fragment_item_part_time)).setTextColor(Color.parseColor("#0092FF"));
            ((TextView)rootView.findViewById(R.id.fragment_item_full_time)).setTextColor(Color.parseColor("#666666"));
        }
    }

    @Override
    public void onClick(View v) {
        // Only two listeners are registered, so any click that is not on the full-time row counts
        // as part-time.
        if (v.getId() == R.id.fragment_full_time_item) {
            selectedIndex = 0;
        } else {
            selectedIndex = 1;
        }
        updateSelection(selectedIndex);
    }
}
