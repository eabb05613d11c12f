/*
 * An adapter whose positions run headers, then data rows, then one optional footer. The footer
 * shows the layout registered for the current footerState through setMore, setNoMore or setError.
 * Binding the footer is what triggers loading more and the error-show callback. addAll, clear,
 * pauseMore and resumeMore change the state and then notify through refresh, which defers the
 * notification while the RecyclerView is mid-layout. The loading flag limits onLoadMore to one
 * call until one of those four methods resets it.
 */
package com.dy.recycler.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 数组适配器：位置依次为头部、数据行、页脚。
 * 页脚显示"加载更多"、"没有更多"或"加载失败"中的一种。
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** 头部：视图由它创建一次，每次显示时绑定 */
    public interface ItemView {
        View onCreateView(ViewGroup parent);
        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnErrorListener {
        void onErrorShow();
        void onErrorClick();
    }

    /** position是数据中的位置，不含头部 */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Footer type is -1; header types count down from -1000 by header index, so each header gets
     * its own type and view.
     */
    private static final int TYPE_FOOTER = -1;
    private static final int TYPE_HEADER = -1000;
    /**
     * Indexes into footerLayouts. FOOTER_NONE's slot is never set and stays 0, so that state shows
     * no footer.
     */
    private static final int FOOTER_NONE = 0, FOOTER_MORE = 1, FOOTER_NO_MORE = 2, FOOTER_ERROR = 3;

    private final Context context;
    private final List<T> objects = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    /**
     * One layout per footer state, where 0 means none; a state with no registered layout has no
     * footer row.
     */
    private final int[] footerLayouts = new int[4];
    private int footerState = FOOTER_NONE;
    private OnLoadMoreListener moreListener;
    private OnErrorListener errorListener;
    private OnItemClickListener itemClickListener;
    private RecyclerView recyclerView;
    /** 正在加载，防止重复调用onLoadMore */
    private boolean loading;
    /** pauseMore之后的第一次绑定不回调onErrorShow */
    private boolean skipErrorShow;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * A non-empty page is appended and switches the footer to more; a null or empty page marks the
     * end and switches it to no more.
     */
    public void addAll(Collection<? extends T> collection) {
        if (collection != null && !collection.isEmpty()) {
            objects.addAll(collection);
            footerState = FOOTER_MORE;
        } else {
            footerState = FOOTER_NO_MORE;
        }
        // Clearing loading lets the next footer bind request another page.
        loading = false;
        refresh();
    }

    public void clear() {
        objects.clear();
        // No footer after clear, so an emptied list shows no footer row at all.
        footerState = FOOTER_NONE;
        loading = false;
        refresh();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public int getCount() {
        return objects.size();
    }

    public void addHeader(ItemView view) {
        // Sends no notification, so headers added after display appear only on the next change.
        headers.add(view);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void setMore(@LayoutRes int layout, OnLoadMoreListener listener) {
        footerLayouts[FOOTER_MORE] = layout;
        moreListener = listener;
    }

    public void setNoMore(@LayoutRes int layout) {
        footerLayouts[FOOTER_NO_MORE] = layout;
    }

    public void setError(@LayoutRes int layout, OnErrorListener listener) {
        footerLayouts[FOOTER_ERROR] = layout;
        errorListener = listener;
    }

    /** 暂停加载更多，显示错误页脚 */
    public void pauseMore() {
        footerState = FOOTER_ERROR;
        // Without this flag, the footer rebind caused by this refresh would call onErrorShow as if
        // the footer had been scrolled into view.
        skipErrorShow = true;
        loading = false;
        refresh();
    }

    /** 恢复加载更多，页脚显示出来时再加载 */
    public void resumeMore() {
        footerState = FOOTER_MORE;
        loading = false;
        // With the footer back in the more state, its next bind calls onLoadMore.
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** 子类创建数据行的ViewHolder */
    public abstract BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    private boolean hasFooter() {
        // After clear the state is NONE, whose slot is 0, so there is no footer; the MORE state
        // without setMore also has slot 0.
        return footerLayouts[footerState] != 0;
    }

    /** 通知数据变化；列表正在布局时（如在绑定页脚的回调里）推迟执行 */
    private void refresh() {
        // notifyDataSetChanged throws while the RecyclerView computes layout, for example when
        // onLoadMore, called from bindFooter, synchronously calls addAll or pauseMore. Posting
        // runs the notification after that pass.
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept only to check isComputingLayout and to post deferred notifications.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    @Override
    public int getItemCount() {
        // One header, 10 items and a MORE footer with a layout give 12 rows.
        return headers.size() + objects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // The header at index 2 gets type -1002.
            return TYPE_HEADER - position;
        }
        if (position - headers.size() < objects.size()) {
            // Every data row uses type 0, so onCreateItemViewHolder always receives 0.
            return 0;
        }
        // Reached only when hasFooter is true, since getItemCount counts the footer row only then.
        return TYPE_FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout footer = new FrameLayout(parent.getContext());
            // An empty frame whose content is swapped on each bind, so one holder serves every
            // footer state.
            footer.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is checked at click time, so only the error footer responds.
                    if (footerState == FOOTER_ERROR && errorListener != null) {
                        errorListener.onErrorClick();
                    }
                }
            });
            return new SimpleHolder(footer);
        }
        if (viewType <= TYPE_HEADER) {
            // Reverses the header type mapping: -1002 gives back header 2.
            return new SimpleHolder(headers.get(TYPE_HEADER - viewType).onCreateView(parent));
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            // Headers get only onBindView, with no click listener and no setData.
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        // index excludes the headers and is captured at bind time, so the click listener reports
        // the position as of this bind.
        final int index = position - headers.size();
        if (index >= objects.size()) {
            bindFooter((FrameLayout) holder.itemView);
            return;
        }
        if (itemClickListener != null) {
            // A new listener on each bind replaces the previous one on a recycled view.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(index);
                }
            });
        }
        // The row's item is passed to the holder after the click handler is set.
        holder.setData(getItem(index));
    }

    /** 页脚显示出来：错误页脚回调onErrorShow，更多页脚开始加载，然后换上当前状态的布局 */
    private void bindFooter(FrameLayout footer) {
        // The error callback fires on every bind of the error footer except the first one after
        // pauseMore.
        if (footerState == FOOTER_ERROR) {
            if (skipErrorShow) {
                skipErrorShow = false;
            } else if (errorListener != null) {
                errorListener.onErrorShow();
            }
        }
        // loading blocks further onLoadMore calls from footer rebinds until addAll, clear,
        // pauseMore or resumeMore resets it.
        if (footerState == FOOTER_MORE && !loading && moreListener != null) {
            loading = true;
            moreListener.onLoadMore();
        }
        // Removes the old content before inflating the current state's layout into the frame.
        footer.removeAllViews();
        // Needed because onLoadMore may have changed the state to one with no layout, such as an
        // empty addAll setting no more without setNoMore.
        if (footerLayouts[footerState] != 0) {
            LayoutInflater.from(footer.getContext()).inflate(footerLayouts[footerState], footer, true);
        }
    }

    /**
     * Holder for header and footer views; setData is never called on it.
     */
    private static class SimpleHolder extends BaseViewHolder<Object> {
        SimpleHolder(View itemView) {
            super(itemView);
        }
    }
}
