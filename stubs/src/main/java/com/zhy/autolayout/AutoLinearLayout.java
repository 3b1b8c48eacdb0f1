// Stand-in for AutoLayout's AutoLinearLayout (com.zhy.autolayout): the app uses it only as a plain
// LinearLayout; the screen-size scaling of the original is not rebuilt.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {
    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
