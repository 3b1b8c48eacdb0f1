// Stand-in for the com.mic.bottomsheet library's OnButtonClickListener: the button callbacks of a
// BottomSheetDialog; "which" is the index of the button in the sheet's button bar.
package com.mic.bottomsheet.dialog;

public interface OnButtonClickListener {

    void onPositiveClick(BottomSheetDialog dialog, int which);

    void onNeutralClick(BottomSheetDialog dialog, int which);

    void onNegativeClick(BottomSheetDialog dialog, int which);
}
