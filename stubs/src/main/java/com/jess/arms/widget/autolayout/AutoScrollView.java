// Stand-in for MVPArms' AutoScrollView: a ScrollView usable from layouts (AutoLayout's
// screen-size scaling is not done here).
package com.jess.arms.widget.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class AutoScrollView extends ScrollView {

    public AutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
