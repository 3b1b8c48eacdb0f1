/*
 * Wraps the caller's adapter so that a refresh header sits at position 0 and, while load-more is
 * enabled, a footer sits at the end. A downward drag while the header is attached grows the
 * header. Releasing it past its trigger height keeps it open and calls onRefresh. When scrolling
 * stops with the last row visible, the footer is shown and onLoadMore is called. loadingData and
 * the header's refreshing flag keep the two from running together, and they stay set until
 * refreshComplete or loadMoreComplete clears them.
 */
package com.norterix.orderscramble.mvp.ui.widget.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norterix.orderscramble.mvp.ui.widget.LoadingFooter;

/**
 * RecyclerView with pull-to-refresh and load-more.
 * The adapter given to setAdapter is wrapped: position 0 is always the refresh header (zero height
 * unless pulled or refreshing), so rows sit one position further down in the RecyclerView than in
 * their adapter. While load-more is enabled the footer follows the last row; it shows only while a
 * page is loading.
 */
public class XRecyclerView extends RecyclerView {

    /**
     * Negative view types for the header and footer. The wrapped adapter must not use these
     * values, or its rows would be treated as the header or footer.
     */
    private static final int TYPE_REFRESH_HEADER = -10001;
    private static final int TYPE_FOOTER = -10002;
    // Header height grows by one pixel for every DRAG_RATE pixels of finger movement.
    private static final float DRAG_RATE = 2f;

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * True from the moment load-more fires until loadMoreComplete, refreshComplete, or disabling
     * load-more clears it. While it is true, both pulling and further load-more are blocked.
     */
    private boolean loadingData = false;
    /**
     * -1 means no gesture is being tracked. It is reset on up or cancel.
     */
    private float lastY = -1;

    private final RefreshHeader refreshHeader;
    // The footer row is this container; setFootView swaps the view inside it.
    private final FrameLayout footContainer;
    private View footView;
    /**
     * Null until setAdapter is given a non-null adapter. Load-more checks this.
     */
    private WrapAdapter wrapAdapter;

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = new RefreshHeader(context);
        footContainer = new FrameLayout(context);
        // RecyclerView.LayoutParams because this container is itself the footer row's item view.
        footContainer.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Installs a default footer before any adapter exists, so footView is never null for the
        // methods that hide or show it.
        setFootView(new LoadingFooter(context));
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        // An unchanged value returns early, which avoids a needless full rebind.
        if (loadingMoreEnabled == enabled) {
            return;
        }
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadingData = false;
            footView.setVisibility(GONE);
        }
        if (wrapAdapter != null) {
            // Toggling adds or removes the footer row, which changes the item count, so everything
            // is rebound.
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The style is ignored: every style shows the platform spinner.
     */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * Replaces the default "加载中..." footer.
     */
    public void setFootView(View view) {
        // A new footer starts in the state that matches whether a load is running.
        view.setVisibility(loadingData ? VISIBLE : GONE);
        footContainer.removeAllViews();
        footContainer.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footView = view;
    }

    /**
     * Ends a pull-to-refresh or a load-more: the header closes and the footer hides. Safe to call
     * when nothing is running.
     */
    public void refreshComplete() {
        refreshHeader.reset();
        loadMoreComplete();
    }

    /**
     * Ends a load-more: the footer hides and the next scroll to the end can load again.
     */
    public void loadMoreComplete() {
        loadingData = false;
        footView.setVisibility(GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter clears the list, and onScrollStateChanged then skips load-more.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more fires only when scrolling has settled and neither a load nor a refresh is
        // running.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || wrapAdapter == null
                || !loadingMoreEnabled || loadingData || refreshHeader.refreshing) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids pass this check too. An empty
        // list never loads more.
        if (!(layoutManager instanceof LinearLayoutManager) || wrapAdapter.adapter.getItemCount() == 0) {
            return;
        }
        // The footer is zero height until loading starts, so reaching the last row is enough.
        int lastRow = wrapAdapter.getItemCount() - 2;
        // Example: with 10 rows and load-more on, the count is 12 and lastRow is 10, which is the
        // wrapped position of the tenth row.
        if (((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= lastRow) {
            loadingData = true;
            footView.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // If no down event was seen, the first event seeds lastY, so its delta is zero instead of
        // a jump.
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down the screen.
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (canPull()) {
                    // Example: a 100px downward move grows the header by 50px.
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    // While the header is open the drag belongs to it, not to the list.
                    if (refreshHeader.getVisibleHeight() > 0 && !refreshHeader.refreshing) {
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // release runs only when pulling is possible. onRefresh is called only when that
                // release started a refresh.
                if (canPull() && refreshHeader.release() && loadingListener != null) {
                    loadingListener.onRefresh();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    private boolean canPull() {
        // The header is attached only while the top of the list is on screen.
        return pullRefreshEnabled && !loadingData && refreshHeader.getParent() != null;
    }

    /**
     * Refresh header: its height follows the pull; released past the trigger height it stays open
     * while refreshing.
     */
    private static class RefreshHeader extends LinearLayout {

        /**
         * 60dp rounded to pixels, for example 120px at density 2.
         */
        private final int triggerHeight;
        private final TextView label;
        private final ProgressBar spinner;
        /**
         * Package-visible so XRecyclerView can read it directly. Only release sets it, and only
         * reset clears it.
         */
        boolean refreshing;

        RefreshHeader(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            float density = context.getResources().getDisplayMetrics().density;
            triggerHeight = (int) (60 * density + 0.5f);

            int size = (int) (20 * density + 0.5f);
            spinner = new ProgressBar(context);
            spinner.setVisibility(GONE);
            addView(spinner, new LayoutParams(size, size));

            label = new TextView(context);
            label.setTextColor(0xFF999999);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            labelParams.leftMargin = (int) (8 * density + 0.5f);
            addView(label, labelParams);

            // Starts at zero height. The height in the layout params is the header's visible
            // height throughout.
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }

        int getVisibleHeight() {
            return getLayoutParams().height;
        }

        void onMove(float delta) {
            // Moves are ignored while refreshing. Upward moves are ignored while the header is
            // closed, so pushing up scrolls the list normally.
            if (refreshing || (getVisibleHeight() <= 0 && delta <= 0)) {
                return;
            }
            // Clamped at zero: for example, height 30 with delta -50 gives 0.
            setVisibleHeight((int) Math.max(0, getVisibleHeight() + delta));
            // The label switches once the height passes the trigger height, which is the same test
            // release uses.
            label.setText(getVisibleHeight() > triggerHeight ? "释放立即刷新" : "下拉刷新");
        }

        /**
         * Returns true when this release starts a refresh.
         */
        boolean release() {
            if (refreshing) {
                return false;
            }
            // Past the trigger, the header snaps back to exactly the trigger height and stays
            // open. Otherwise it collapses.
            if (getVisibleHeight() > triggerHeight) {
                refreshing = true;
                label.setText("正在刷新...");
                spinner.setVisibility(VISIBLE);
                setVisibleHeight(triggerHeight);
                return true;
            }
            setVisibleHeight(0);
            return false;
        }

        void reset() {
            refreshing = false;
            spinner.setVisibility(GONE);
            setVisibleHeight(0);
        }

        private void setVisibleHeight(int height) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = height;
            // Setting the params again requests a new layout. Changing the height field alone
            // would not.
            setLayoutParams(params);
        }
    }

    /**
     * Puts the refresh header before the rows of the wrapped adapter and the footer after them.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        /**
         * The caller's adapter. onScrollStateChanged reads its count to know the real number of
         * rows.
         */
        final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            // Shifts every reported position by one for the header. Example: rows inserted at 0
            // are announced at 1.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + 1, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // A move is reported as a full data change instead of a shifted move.
                    notifyDataSetChanged();
                }
            });
        }

        private boolean isFooter(int position) {
            // The footer exists only while load-more is enabled. Otherwise the last position is an
            // ordinary row.
            return loadingMoreEnabled && position == getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            // Example: 3 rows give 5 positions with the footer (header 0, rows 1 to 3, footer 4)
            // and 4 without it.
            return adapter.getItemCount() + (loadingMoreEnabled ? 2 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                // Header and footer use the single views owned by XRecyclerView, held in
                // SimpleHolder.
                return new SimpleHolder(refreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleHolder(footContainer);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position == 0 || isFooter(position)) {
                // The header and footer have nothing to bind.
                return;
            }
            adapter.onBindViewHolder(holder, position - 1);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            // Only holders the wrapped adapter created are passed back to it.
            if (!(holder instanceof SimpleHolder)) {
                adapter.onViewRecycled(holder);
            }
        }
    }

    /**
     * Its type marks header and footer holders, so onViewRecycled can tell them apart from the
     * wrapped adapter's holders.
     */
    private static class SimpleHolder extends ViewHolder {
        SimpleHolder(View itemView) {
            super(itemView);
        }
    }
}
