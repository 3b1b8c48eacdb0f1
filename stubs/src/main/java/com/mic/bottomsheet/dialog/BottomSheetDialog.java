// Stand-in for the com.mic.bottomsheet library's BottomSheetDialog: a dialog at the bottom of the
// screen, built in code, with a title row, the given support fragment's view and a button bar
// (here one "取消" button, reported to OnButtonClickListener.onNegativeClick).
// The fragment is added to the host FragmentActivity's support FragmentManager without a
// container (a fragment manager only finds containers in the activity's own window, not in a
// dialog's), and the view it creates is then placed in the sheet; it is removed on dismiss.
package com.mic.bottomsheet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mic.bottomsheet.config.BottomSheetFragmentConfig;

public class BottomSheetDialog extends Dialog {

    private final Context hostContext;
    private final OnButtonClickListener listener;
    private final int textColor;
    private final float density;
    private final LinearLayout sheet;
    private final LinearLayout titleRow;
    private final TextView titleView;
    private final TextView closeView;
    private final FrameLayout content;
    private final LinearLayout buttonBar;
    private final int contentHeight;
    private Fragment fragment;
    private boolean autoDismiss;
    private boolean draggable;
    private float downY;

    public BottomSheetDialog(Context context, boolean dark, boolean cancelable, float dimAmount,
                             int contentHeight, OnButtonClickListener listener) {
        super(context);
        this.hostContext = context;
        this.listener = listener;
        this.contentHeight = contentHeight;
        this.density = context.getResources().getDisplayMetrics().density;
        this.textColor = dark ? Color.WHITE : Color.rgb(0x33, 0x33, 0x33);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(dark ? Color.rgb(0x30, 0x30, 0x30) : Color.WHITE);

        titleRow = new LinearLayout(context);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        titleRow.setVisibility(View.GONE);
        titleView = text(context, null, 17);
        titleRow.addView(titleView, new LinearLayout.LayoutParams(0, dp(48), 1f));
        closeView = text(context, "×", 22);
        closeView.setOnClickListener(v -> cancel());
        titleRow.addView(closeView, new LinearLayout.LayoutParams(dp(48), dp(48)));
        sheet.addView(titleRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        content = new FrameLayout(context);
        content.setId(View.generateViewId());
        sheet.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));

        buttonBar = new LinearLayout(context);
        sheet.addView(buttonBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        sheet.setOnTouchListener(this::onDrag);
        setContentView(sheet);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
        }
    }

    /** Shows the sheet with the fragment in it. */
    public void show(Fragment fragment, BottomSheetFragmentConfig config) {
        draggable = config.isDraggable();
        setSheet(fragment, config.getTitle(), config.isSheetClosable(), config.isAutoDismissEnabled(),
                config.isTwoRow(), config.isLeftBelow(), "取消");
    }

    /**
     * Puts the fragment, the title row and the buttons (labels by index; null is no button) into
     * the sheet and shows it. stacked puts the buttons one under another, reversed in reverse order.
     */
    protected void setSheet(Fragment newFragment, String title, boolean closable, boolean autoDismiss,
                            boolean stacked, boolean reversed, String... labels) {
        this.autoDismiss = autoDismiss;
        titleView.setText(title);
        closeView.setVisibility(closable ? View.VISIBLE : View.GONE);
        titleRow.setVisibility(title != null || closable ? View.VISIBLE : View.GONE);

        buttonBar.removeAllViews();
        buttonBar.setOrientation(stacked ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        for (int n = 0; n < labels.length; n++) {
            int index = reversed ? labels.length - 1 - n : n;
            if (labels[index] == null) {
                continue;
            }
            TextView button = text(getContext(), labels[index], 16);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(v -> {
                onButtonClick(index);
                if (this.autoDismiss) {
                    dismiss();
                }
            });
            buttonBar.addView(button, stacked
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48))
                    : new LinearLayout.LayoutParams(0, dp(48), 1f));
        }

        if (!isShowing()) {
            show();
        }
        removeFragment();
        FragmentManager manager = activity().getSupportFragmentManager();
        manager.beginTransaction().add(newFragment, "bottom_sheet_" + content.getId())
                .commitNowAllowingStateLoss();
        fragment = newFragment;
        View view = newFragment.getView();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    contentHeight == ViewGroup.LayoutParams.WRAP_CONTENT
                            ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Called with the index of the button that was tapped. */
    protected void onButtonClick(int index) {
        if (listener != null) {
            listener.onNegativeClick(this, index);
        }
    }

    @Override
    public void dismiss() {
        removeFragment();
        super.dismiss();
    }

    private void removeFragment() {
        if (fragment == null) {
            return;
        }
        Fragment old = fragment;
        fragment = null;
        content.removeAllViews();
        FragmentManager manager = old.getFragmentManager();
        if (manager != null && !manager.isDestroyed()) {
            manager.beginTransaction().remove(old).commitAllowingStateLoss();
        }
    }

    /** With draggable set, dragging the sheet down by a third of its height closes it. */
    private boolean onDrag(View view, MotionEvent event) {
        if (!draggable) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                view.setTranslationY(Math.max(0f, event.getRawY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean close = view.getTranslationY() > view.getHeight() / 3f;
                view.setTranslationY(0f);
                if (close) {
                    cancel();
                }
                return true;
            default:
                return false;
        }
    }

    private FragmentActivity activity() {
        Context context = hostContext;
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof FragmentActivity)) {
            throw new IllegalStateException("A bottom sheet needs a FragmentActivity context");
        }
        return (FragmentActivity) context;
    }

    private TextView text(Context context, String text, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * density);
    }
}
