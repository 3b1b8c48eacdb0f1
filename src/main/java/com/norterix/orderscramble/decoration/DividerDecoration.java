/*
 * Draws a solid bar below every visible RecyclerView child. getItemOffsets reserves height pixels
 * under each item, and onDrawOver paints a rectangle of the chosen colour into that gap, inset by
 * the left and right padding. Instances can only be made through DividerBuilder, whose defaults
 * are a one-pixel black bar with no padding.
 */
package com.norterix.orderscramble.decoration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private int height;
    private int paddingLeft;
    private int paddingRight;
    private Paint paint;

    private DividerDecoration(int height, int paddingLeft, int paddingRight, int color) {
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        paint = new Paint();
        paint.setColor(color);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            // The bar fills exactly the reserved gap: a child whose bottom is 200 with height 2
            // gets a bar from 200 to 202, spanning the child's left to right edge minus padding.
            int top = view.getBottom();
            int bottom = top + height;
            int left = view.getLeft() + paddingLeft;
            int right = view.getRight() - paddingRight;
            c.save();
            c.drawRect(left, top, right, bottom, paint);
            c.restore();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, including the last, reserves the bar's height below itself.
        outRect.set(0, 0, 0, height);
    }

    public static class DividerBuilder {
        private final Resources resources;
        private int height;
        private int paddingLeft;
        private int paddingRight;
        private int color;

        public DividerBuilder(Context context) {
            resources = context.getResources();
            // COMPLEX_UNIT_PX returns the value unchanged, so height is in raw pixels, not dp; the
            // default is 1 px.
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1.0f, context.getResources().getDisplayMetrics());
            paddingLeft = 0;
            paddingRight = 0;
            color = Color.BLACK;
        }

        public DividerBuilder setHeight(float height) {
            // The value is in pixels, and the int cast truncates, e.g. 1.5f gives 1 and 0.8f gives
            // 0, which hides the bar.
            this.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, height, resources.getDisplayMetrics());
            return this;
        }

        public DividerBuilder setColorRes(@ColorRes int colorRes) {
            // The resource is resolved to a colour int right away, so a later setColor call
            // replaces it.
            setColor(resources.getColor(colorRes));
            return this;
        }

        public DividerBuilder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        /**
         * Each call builds a new decoration with its own Paint, copying the builder's current
         * values.
         */
        public DividerDecoration build() {
            return new DividerDecoration(height, paddingLeft, paddingRight, color);
        }
    }
}
