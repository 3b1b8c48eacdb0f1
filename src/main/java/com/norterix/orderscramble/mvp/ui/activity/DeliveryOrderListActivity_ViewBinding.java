/*
 * Attaches DeliveryOrderListActivity's list, title view and ViewStub from the layout root, and
 * routes the back button to back(View) through a debouncing click listener. unbind nulls those
 * fields, removes the listener and may run only once.
 */
package com.norterix.orderscramble.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.orderscramble.R;
import com.norterix.orderscramble.mvp.ui.widget.xrecyclerview.XRecyclerView;

public class DeliveryOrderListActivity_ViewBinding implements Unbinder {
    private DeliveryOrderListActivity target;

    /**
     * Kept so unbind can remove the back button's listener.
     */
    private View view2131296499;

    @UiThread
    public DeliveryOrderListActivity_ViewBinding(final DeliveryOrderListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the named field if the id is missing or the view has another
        // type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.delivery_recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.mViewStub = Utils.findRequiredViewAsType(source, R.id.viewstub, "field 'mViewStub'", ViewStub.class);
        view = Utils.findRequiredView(source, R.id.imgview_back, "method 'back'");
        view2131296499 = view;
        // Repeated clicks arriving right after a handled one are dropped, so one quick double tap
        // calls back once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeliveryOrderListActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tv_title = null;
        target.mViewStub = null;

        view2131296499.setOnClickListener(null);
        view2131296499 = null;
    }
}
