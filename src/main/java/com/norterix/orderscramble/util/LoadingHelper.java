package com.norterix.orderscramble.util;

import android.app.Activity;

import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.ui.widget.LoadingDialog;

public class LoadingHelper {
    public static LoadingDialog dialog;

    /**
     * The single shared dialog belongs to one activity; another activity's call dismisses it and
     * builds one of its own.
     */
    public static void showLoading(Activity activity) {
        if (dialog != null && dialog.getOwnerActivity() != activity) {
            dismissLoading();
        }
        if (dialog == null) {
            dialog = new LoadingDialog(activity, R.style.CustomProgressDialog);
        }
        dialog.show();
    }

    public static void dismissLoading() {
        if (dialog != null) {
            // Clearing the reference makes the next showLoading build a dialog for the activity it
            // is given.
            dialog.dismissDialog();
            dialog = null;
        }
    }
}
