package com.norterix.orderscramble.mvp.ui.widget;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * DrawerLayout for AutoLayout screens. DrawerLayout refuses to be measured with anything but exact
 * sizes; inside an AutoLayout parent it can get AT_MOST specs, so those are turned into exact ones
 * of the size offered.
 */
public class AutoDrawerLayout extends DrawerLayout {

    public AutoDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(exact(widthMeasureSpec), exact(heightMeasureSpec));
    }

    private static int exact(int measureSpec) {
        // An AT_MOST size is kept as the exact size, so the drawer fills all the space offered.
        // For example, AT_MOST 1080 px becomes EXACTLY 1080 px. UNSPECIFIED and EXACTLY specs pass
        // through unchanged.
        if (View.MeasureSpec.getMode(measureSpec) == View.MeasureSpec.AT_MOST) {
            return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), View.MeasureSpec.EXACTLY);
        }
        return measureSpec;
    }
}
