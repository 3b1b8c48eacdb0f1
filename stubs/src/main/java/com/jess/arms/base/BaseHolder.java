// Stand-in for MVPArms' BaseHolder: a RecyclerView row that binds its ButterKnife views, is
// filled by setData and reports clicks on the row to its DefaultAdapter.
package com.jess.arms.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    OnViewClickListener mOnViewClickListener;

    public BaseHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    /** Shows the data of the row at this position. */
    public abstract void setData(T data, int position);

    /** Releases what the row holds (images, for instance) when the list goes away. */
    protected void onRelease() {
    }

    @Override
    public void onClick(View view) {
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onViewClick(view, getLayoutPosition());
        }
    }

    interface OnViewClickListener {
        void onViewClick(View view, int position);
    }
}
