/*
 * Connects ReviewActivity's three view fields and two click handlers to its layout, and releases
 * them in unbind. indicate_img is an optional lookup, while title_tv and next_tv are required. The
 * next and tool_back views get debounced click listeners that forward to onNext and onBackClick.
 * Those views are kept so unbind can remove their listeners after nulling the activity's fields;
 * unbinding twice throws.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.orderscramble.R;

public class ReviewActivity_ViewBinding implements Unbinder {
    private ReviewActivity target;

    private View viewNext;
    private View viewToolBack;

    @UiThread
    public ReviewActivity_ViewBinding(final ReviewActivity target
            , View source) {
        this.target = target;

        View view;
        // Optional lookup, null if absent; the lookups below throw when their view is missing.
        target.indicate_img = Utils.findOptionalViewAsType(source, R.id.indicate_img, "field 'indicate_img'", ImageView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.big_title, "field 'title_tv'", TextView.class);
        // A single lookup binds next as both the next_tv field and the click target.
        view = Utils.findRequiredView(source, R.id.next, "field 'next_tv' and method 'onNext'");
        target.next_tv = Utils.castView(view, R.id.next, "field 'next_tv'", TextView.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.tool_back, "method 'onBackClick'");
        viewToolBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReviewActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicate_img = null;
        target.title_tv = null;
        target.next_tv = null;

        // Clears the listeners on the kept views so they no longer call into the released
        // activity.
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewToolBack.setOnClickListener(null);
        viewToolBack = null;
    }
}
