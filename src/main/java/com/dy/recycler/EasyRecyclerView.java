/*
 * A frame that stacks a RecyclerView inside a SwipeRefreshLayout under progress, empty and error
 * views, showing exactly one of them at a time through show. An adapter set with
 * setAdapterWithProgress starts on the progress view. After that, an adapter data observer
 * switches to the list or the empty view on each change. Pull to refresh stays disabled until a
 * refresh listener is set, and every view switch ends any refresh animation.
 */
package com.dy.recycler;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dy.f.R;
import com.dy.recycler.adapter.RecyclerArrayAdapter;

/**
 * 带下拉刷新和进度、空、错误三种状态视图的列表。
 * 列表、进度、空、错误四个视图同一时间只显示一个。
 */
public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recycler;
    private final View progressView, emptyView, errorView;
    /** 被监听数据变化的适配器 */
    private RecyclerView.Adapter observed;

    /**
     * Changes, insertions and removals all recheck emptiness; moves are not overridden because
     * they don't change the count.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recycler = new RecyclerView(context);
        recycler.setId(R.id.easy_recycler);
        refreshLayout = new SwipeRefreshLayout(context);
        // Disabled so that pulling does nothing until setRefreshListener is called.
        refreshLayout.setEnabled(false);
        refreshLayout.addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Progress, empty and error views are added after the list, so they draw above it.
        progressView = new ProgressBar(context);
        progressView.setId(R.id.easy_progress);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = makeText(context, R.id.easy_empty, "暂无数据");
        errorView = makeText(context, R.id.easy_error, "加载失败");
        // Starts with the list visible and the three state views hidden.
        showRecycler();
    }

    private View makeText(Context context, int id, String text) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    /** 数据变化后：停止刷新，RecyclerArrayAdapter没有数据也没有头部时显示空视图，否则显示列表 */
    private void update() {
        RecyclerView.Adapter adapter = recycler.getAdapter();
        // Only a RecyclerArrayAdapter can produce the empty view: its data count and header count
        // must both be zero, and the footer is ignored. Any other adapter always shows the list.
        if (adapter instanceof RecyclerArrayAdapter
                && ((RecyclerArrayAdapter) adapter).getCount() == 0
                && ((RecyclerArrayAdapter) adapter).getHeaderCount() == 0) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    private void show(View view) {
        // Every switch ends any refresh animation, so a data change after a pull hides the
        // spinner.
        refreshLayout.setRefreshing(false);
        // Hidden together with the list, so pull to refresh is reachable only while the list is
        // showing.
        refreshLayout.setVisibility(view == recycler ? VISIBLE : GONE);
        recycler.setVisibility(view == recycler ? VISIBLE : GONE);
        progressView.setVisibility(view == progressView ? VISIBLE : GONE);
        emptyView.setVisibility(view == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(view == errorView ? VISIBLE : GONE);
    }

    public RecyclerView getRecyclerView() {
        return recycler;
    }

    public RecyclerView.Adapter getAdapter() {
        return recycler.getAdapter();
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recycler.setLayoutManager(manager);
    }

    private void setAdapter(RecyclerView.Adapter adapter, boolean observe) {
        // Unregisters from the previous adapter first, so it stops switching views.
        if (observed != null) {
            observed.unregisterAdapterDataObserver(observer);
            observed = null;
        }
        recycler.setAdapter(adapter);
        if (observe) {
            // When observe is true, adapter must be non-null.
            adapter.registerAdapterDataObserver(observer);
            observed = adapter;
        }
    }

    /** 设置适配器并显示进度，之后每次数据变化切换到列表或空视图 */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        // Progress is shown after the adapter is set and stays until the first data change
        // notification.
        setAdapter(adapter, true);
        showProgress();
    }

    /** 设置适配器，数据变化不切换视图 */
    public void setAdapterNoDataObserver(RecyclerView.Adapter adapter) {
        setAdapter(adapter, false);
    }

    public void showRecycler() {
        show(recycler);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public void showProgress() {
        show(progressView);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recycler.addItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recycler.addOnScrollListener(listener);
    }

    public void scrollToPosition(int position) {
        recycler.scrollToPosition(position);
    }

    /** 设置下拉刷新的监听，同时打开下拉刷新 */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        // Enabling is what makes pulling work, since the constructor disabled it.
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }
}
