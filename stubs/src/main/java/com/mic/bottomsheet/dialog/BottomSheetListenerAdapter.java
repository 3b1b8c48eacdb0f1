// Stand-in for the com.mic.bottomsheet library's BottomSheetListenerAdapter: the callbacks of a
// BottomSheet, all empty so that callers override only what they need. onConfirm is the left
// button (reason 0), onCancel the right button (reason 1), onDismissed a close by the back key,
// a touch outside, the close mark or a drag (reason -1).
package com.mic.bottomsheet.dialog;

public class BottomSheetListenerAdapter {

    public void onDismissed(BottomSheet bottomSheet, int reason) {
    }

    public void onCancel(BottomSheet bottomSheet, int reason) {
    }

    public void onConfirm(BottomSheet bottomSheet, int reason) {
    }
}
