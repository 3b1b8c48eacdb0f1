/*
 * Binds OrderListFragment's annotated fields to views found under the given root and connects the
 * go-to-work view to goToWork through a debouncing listener. The constructor throws if a required
 * view is missing or has the wrong type, and the error message names the field or method involved.
 * unbind clears the same fields and the listener and can succeed only once.
 */
package com.norterix.orderscramble.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.orderscramble.R;

public class OrderListFragment_ViewBinding implements Unbinder {
    private OrderListFragment target;

    @UiThread
    public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.orderlist_recycler, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.orderlist_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.emptyView = Utils.findRequiredView(source, R.id.layout_empty, "field 'emptyView'");
        target.restView = Utils.findRequiredView(source, R.id.layout_rest, "field 'restView'");
        target.mViewStub = Utils.findRequiredViewAsType(source,R.id.orderlist_viewstub, "field 'mViewStub'", ViewStub.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_gotowork, "method 'goToWork'");
        // Kept in a field so that unbind can detach the listener later.
        goToWorkView = view;
        // DebouncingOnClickListener ignores clicks that follow too quickly, so rapid taps do not
        // call goToWork twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goToWork();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind fail at the check above.
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.emptyView = null;
        target.restView = null;
        target.mViewStub = null;
        goToWorkView.setOnClickListener(null);
        goToWorkView = null;
    }

    private View goToWorkView;
}
