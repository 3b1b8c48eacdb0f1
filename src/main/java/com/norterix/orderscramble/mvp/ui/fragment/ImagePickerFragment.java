/*
 * Inflates a layout with camera and gallery buttons and sends clicks on both to the single
 * listener the host passes in through setClickListener.
 */
package com.norterix.orderscramble.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norterix.orderscramble.R;

public class ImagePickerFragment extends Fragment {

    private View rootView;
    private    View.OnClickListener clickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_imagepicker, container, false);
        // clickListener is read only here, so setClickListener must be called before onCreateView
        // runs; both buttons share one listener, which has to tell them apart by the clicked
        // view's id.
        rootView.findViewById(R.id.camera).setOnClickListener(clickListener);
        rootView.findViewById(R.id.gallery).setOnClickListener(clickListener);
        return rootView;
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }
}
