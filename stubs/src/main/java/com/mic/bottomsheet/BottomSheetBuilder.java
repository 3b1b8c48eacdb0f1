// Stand-in for the com.mic.bottomsheet library's BottomSheetBuilder: collects the look and the
// listener of a bottom sheet, then builds it in one of the two styles the app uses
// (createDialog() -> BottomSheet with a BottomSheetListenerAdapter, build() -> BottomSheetDialog
// with an OnButtonClickListener).
package com.mic.bottomsheet;

import android.content.Context;
import android.view.ViewGroup;

import com.mic.bottomsheet.dialog.BottomSheet;
import com.mic.bottomsheet.dialog.BottomSheetDialog;
import com.mic.bottomsheet.dialog.BottomSheetListenerAdapter;
import com.mic.bottomsheet.dialog.OnButtonClickListener;

public class BottomSheetBuilder {

    private final Context context;
    private boolean dark;
    private boolean cancelable = true;
    private float dimAmount = 0.5f;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private BottomSheetListenerAdapter callback;
    private OnButtonClickListener buttonListener;

    /** The context must be (or wrap) the FragmentActivity whose fragments are shown in the sheet. */
    public BottomSheetBuilder(Context context) {
        this.context = context;
    }

    /** Dark sheet (dark background, light text) instead of a light one. */
    public BottomSheetBuilder setDark(boolean dark) {
        this.dark = dark;
        return this;
    }

    /** How far the screen behind the sheet is dimmed (0 none, 1 black). */
    public BottomSheetBuilder setPeekOnDismiss(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BottomSheetBuilder setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /** Whether the back key and a touch outside close the sheet. */
    public BottomSheetBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** Height in pixels of the area that holds the fragment (default: as tall as its content). */
    public BottomSheetBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public BottomSheetBuilder setBottomSheetCallback(BottomSheetListenerAdapter callback) {
        this.callback = callback;
        return this;
    }

    public BottomSheetBuilder setOnItemClickListener(OnButtonClickListener listener) {
        this.buttonListener = listener;
        return this;
    }

    public BottomSheet createDialog() {
        return new BottomSheet(context, dark, cancelable, dimAmount, height, callback);
    }

    public BottomSheetDialog build() {
        return new BottomSheetDialog(context, dark, cancelable, dimAmount, height, buttonListener);
    }
}
