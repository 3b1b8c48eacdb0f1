// Stand-in for AutoLayout's AutoFrameLayout (com.zhy.autolayout): the app uses it only as a plain
// FrameLayout; the screen-size scaling of the original is not rebuilt.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {
    public AutoFrameLayout(Context context) {
        super(context);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
