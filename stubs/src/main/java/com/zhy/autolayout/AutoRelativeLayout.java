// Stand-in for AutoLayout's AutoRelativeLayout (com.zhy.autolayout): the app uses it only as a plain
// RelativeLayout; the screen-size scaling of the original is not rebuilt.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {
    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
