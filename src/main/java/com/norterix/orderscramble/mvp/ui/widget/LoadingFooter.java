/*
 * Builds a centred horizontal footer row in code, a spinner followed by a grey label. Every dp
 * size is converted to pixels from the screen density.
 */
package com.norterix.orderscramble.mvp.ui.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * List footer shown while the next page loads: a small spinner and "加载中...".
 */
public class LoadingFooter extends LinearLayout {

    public LoadingFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Each dp value is multiplied by density, and the added 0.5f rounds to the nearest pixel.
        // At density 1.33, 12dp gives 15.96 + 0.5 = 16.46, which becomes 16 px; without the 0.5 it
        // would truncate to 15.
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density + 0.5f);
        setPadding(pad, pad, pad, pad);

        // The spinner is forced to a 20dp square instead of its default size, to match the small
        // footer.
        int size = (int) (20 * density + 0.5f);
        ProgressBar spinner = new ProgressBar(context);
        addView(spinner, new LayoutParams(size, size));

        TextView label = new TextView(context);
        label.setText("加载中...");
        label.setTextColor(0xFF999999);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.leftMargin = (int) (8 * density + 0.5f);
        addView(label, labelParams);
    }
}
