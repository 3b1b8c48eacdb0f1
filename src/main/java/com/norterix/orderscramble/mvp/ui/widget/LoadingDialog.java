package com.norterix.orderscramble.mvp.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Blocking progress dialog: a spinner with a "加载中..." label on a dark rounded panel. The back key
 * does not close it; only dismissDialog does.
 */
public class LoadingDialog extends Dialog {

    private final Activity activity;

    public LoadingDialog(Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
        setOwnerActivity(activity);
        // Neither the back key nor a touch outside the dialog closes it, so the screen stays
        // blocked until dismissDialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int pad = dp(20);
        panel.setPadding(pad, pad, pad, pad);
        panel.setMinimumWidth(dp(120));
        GradientDrawable background = new GradientDrawable();
        // The 0xCC alpha makes the panel about 80% opaque (204 of 255).
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(8));
        panel.setBackground(background);

        ProgressBar spinner = new ProgressBar(activity);
        panel.addView(spinner, new LinearLayout.LayoutParams(dp(40), dp(40)));

        TextView label = new TextView(activity);
        label.setText("加载中...");
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = dp(10);
        panel.addView(label, labelParams);

        setContentView(panel);
    }

    /**
     * Skipped once the owning activity is finishing, since a dialog cannot be attached to a window
     * that is going away.
     */
    @Override
    public void show() {
        // The dialog is also skipped while it is already showing, so repeated calls during one
        // request do not stack.
        if (activity.isFinishing() || isShowing()) {
            return;
        }
        super.show();
    }

    /**
     * Safe to call at any time, also when the dialog is not showing or its activity is gone.
     */
    public void dismissDialog() {
        // Once the activity is destroyed its window is gone, so dismiss is only called while that
        // window still exists.
        if (isShowing() && !activity.isDestroyed()) {
            dismiss();
        }
    }

    private int dp(float value) {
        // The result is rounded to the nearest pixel: 120 dp at density 1.5 gives 180 px.
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
