// Stand-in for MVPArms' DefaultAdapter: a RecyclerView adapter over a list, inflating
// getLayoutId(viewType) and filling rows through the BaseHolder from getHolder. A row click
// reports the row's position in the RecyclerView (which counts any header a wrapping list adds).
package com.jess.arms.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class DefaultAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {
    protected List<T> mInfos;
    protected OnRecyclerViewItemClickListener mOnItemClickListener;

    public DefaultAdapter(List<T> infos) {
        this.mInfos = infos;
    }

    public abstract BaseHolder<T> getHolder(View v, int viewType);

    public abstract int getLayoutId(int viewType);

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        BaseHolder<T> holder = getHolder(view, viewType);
        // Unlike MVPArms, which also passes the row's item from mInfos, this stub hands the
        // listener no row data.
        holder.mOnViewClickListener = (v, position) -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, viewType, position);
            }
        };
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        holder.setData(mInfos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    /** Replaces the rows; the list given to the constructor is updated in place. */
    public void setData(List<T> data) {
        if (mInfos == null) {
            mInfos = new ArrayList<>();
        }
        if (data != mInfos) {
            mInfos.clear();
            if (data != null) {
                mInfos.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    /** Appends rows to the list given to the constructor. */
    public void addData(List<T> data) {
        if (mInfos == null) {
            mInfos = new ArrayList<>();
        }
        if (data != null) {
            mInfos.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /** Calls onRelease on every row the RecyclerView shows. */
    public static void releaseAllHolder(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (viewHolder instanceof BaseHolder) {
                ((BaseHolder) viewHolder).onRelease();
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        /** position is the row's position in the RecyclerView. */
        void onItemClick(View view, int viewType, int position);
    }
}
