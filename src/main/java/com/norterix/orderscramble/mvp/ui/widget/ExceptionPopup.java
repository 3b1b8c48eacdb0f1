package com.norterix.orderscramble.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norterix.orderscramble.mvp.model.entity.ExceptionEntity;
import com.norterix.orderscramble.mvp.ui.adapter.ExceptionAdapter;

import java.util.ArrayList;

/**
 * Bottom popup for reporting an order exception: a single-choice list of exception types and a
 * confirm button. Confirm hands the listener a view whose tag is the checked ExceptionEntity; the
 * popup stays open until the caller dismisses it, once the report request has finished.
 */
public class ExceptionPopup {

    private static final int COLOR_ACCENT = 0xFF0092FF;
    private static final int COLOR_DISABLED = 0xFFBBBBBB;

    private final PopupWindow window;

    /**
     * This clears the checked flag on the entities passed in, so the caller's list changes too.
     * Nothing is shown until showAt is called.
     */
    public ExceptionPopup(Context context, View.OnClickListener listener, ArrayList<ExceptionEntity> exceptions) {
        // Selection starts empty every time the popup opens.
        for (ExceptionEntity exception : exceptions) {
            exception.setIschecked(false);
        }
        ExceptionAdapter adapter = new ExceptionAdapter(context, exceptions);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText("选择异常原因");
        title.setTextColor(0xFF333333);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER);
        int pad = dp(context, 14);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = makeButton(context, "取消", 0xFF666666);
        // Confirm starts grey and disabled, and turns to the accent colour once the adapter
        // reports a checked row.
        TextView confirm = makeButton(context, "确定", COLOR_DISABLED);
        confirm.setEnabled(false);
        // Each button takes half of the row width, at a fixed height of 48 dp.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, dp(context, 48), 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, dp(context, 48), 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The popup is focusable, so it takes key events, including back, while it is shown.
        window = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is needed for touches outside the popup and the back key to close it.
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);

        // Confirm is only possible once a row is checked.
        adapter.setListener(() -> {
            confirm.setEnabled(true);
            confirm.setTextColor(COLOR_ACCENT);
        });
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            // The entity's own flag is tested again, so confirm does nothing unless the entity
            // returned is currently checked.
            ExceptionEntity checked = adapter.getCheckedException();
            if (!checked.isIschecked()) {
                return;
            }
            // The listener reads the chosen entity from the clicked view's tag. The popup is left
            // open here.
            v.setTag(checked);
            listener.onClick(v);
        });
    }

    /**
     * Shows the popup along the bottom of the window that holds the anchor.
     */
    public void showAt(View anchor) {
        window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Calling this twice, or before showAt, does nothing.
     */
    public void dismiss() {
        if (window.isShowing()) {
            window.dismiss();
        }
    }

    private static TextView makeButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    private static int dp(Context context, float value) {
        // The result is rounded to the nearest pixel: 14 dp at density 2.625 is 36.75, which gives
        // 37 px.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
