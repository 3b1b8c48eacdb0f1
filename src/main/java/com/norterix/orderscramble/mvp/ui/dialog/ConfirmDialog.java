/*
 * Builds a two-button confirmation dialog through chained setters that only store values. onCreate
 * then applies them to the inflated layout, so the setters must be called before the dialog is
 * first shown. Either button first cancels the dialog, then passes the stored tag to the
 * ButtonListener if one is set.
 */
package com.norterix.orderscramble.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.norterix.orderscramble.R;

public class ConfirmDialog extends Dialog {
    /**
     * Defaults apply when no setter is called: the dialog can be cancelled with back or an outside
     * touch, and the dialog_information layout is used.
     */
    boolean cancelable = true;
    String title;
    String subTitle;
    String confirmText;
    String cancelText;
    Object tag;
    ButtonListener listener;
    /**
     * A custom layout must contain the title and comfirm views. The sub_title and cancel views may
     * be left out, since onCreate checks them for null.
     */
    int layoutId = R.layout.dialog_information;

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.dialog_information);
    }

    public ConfirmDialog setDialogCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ConfirmDialog setListener(ButtonListener listener) {
        this.listener = listener;
        return this;
    }

    public ConfirmDialog setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public ConfirmDialog setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public ConfirmDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        // One flag drives both the back-button and the touch-outside behaviour.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        TextView tvTitle = findViewById(R.id.title);
        TextView tvSubTitle = findViewById(R.id.sub_title);
        TextView tvConfirm = findViewById(R.id.comfirm);
        tvConfirm.setText(confirmText);
        TextView tvCancel = findViewById(R.id.cancel);
        tvTitle.setText(title);
        if (tvSubTitle != null)
            tvSubTitle.setText(subTitle);
        // cancel() runs before the callback, so the dialog is already closing when the listener
        // reacts.
        tvConfirm.setOnClickListener(v -> {
            cancel();
            if (listener != null) {
                listener.onConfirm(tag);
            }
        });
        if (tvCancel != null) {
            tvCancel.setText(cancelText);
            tvCancel.setOnClickListener(v -> {
                cancel();
                if (listener != null) {
                    listener.onCancel(tag);
                }
            });
        }

    }

    /**
     * Both callbacks receive the object set with setTag, or null if setTag was never called.
     */
    public interface ButtonListener {
        void onCancel(Object tag);

        void onConfirm(Object tag);
    }
}
