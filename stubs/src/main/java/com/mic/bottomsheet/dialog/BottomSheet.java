// Stand-in for the com.mic.bottomsheet library's BottomSheet (the dialog made by
// BottomSheetBuilder.createDialog()): a BottomSheetDialog whose fragment comes with a
// BottomSheetFragmentBuilder and whose events go to a BottomSheetListenerAdapter: the left button
// calls onConfirm(sheet, 0), the right button onCancel(sheet, 1), and closing by the back key,
// a touch outside or the close mark calls onDismissed(sheet, -1).
package com.mic.bottomsheet.dialog;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.mic.bottomsheet.config.BottomSheetFragmentBuilder;

public class BottomSheet extends BottomSheetDialog {

    private final BottomSheetListenerAdapter callback;

    public BottomSheet(Context context, boolean dark, boolean cancelable, float dimAmount, int contentHeight,
                       BottomSheetListenerAdapter callback) {
        super(context, dark, cancelable, dimAmount, contentHeight, null);
        this.callback = callback;
        setOnCancelListener(dialog -> {
            if (this.callback != null) {
                this.callback.onDismissed(this, -1);
            }
        });
    }

    /** Shows the fragment in the sheet, with the title and buttons that the builder describes. */
    public void addBuilderToSheet(Fragment fragment, BottomSheetFragmentBuilder builder) {
        setSheet(fragment, builder.getTitle(), builder.isSheetClosable(), builder.isAutoDismissEnabled(),
                builder.isTwoRow(), builder.isLeftBelow(), builder.getLeftButton(), builder.getRightButton());
    }

    @Override
    protected void onButtonClick(int index) {
        if (callback == null) {
            return;
        }
        if (index == 0) {
            callback.onConfirm(this, index);
        } else {
            callback.onCancel(this, index);
        }
    }
}
