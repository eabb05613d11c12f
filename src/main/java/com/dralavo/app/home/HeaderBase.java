/*
 * onCreateView inflates getLayoutId() against the parent without attaching it, passes the root to
 * initView and returns it. onBindView is empty, so content is fixed when the view is created.
 */
package com.dralavo.app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dy.recycler.adapter.RecyclerArrayAdapter;

/**
 * 由一个布局构成的列表头部，子类在initView里填充视图。
 */
public abstract class HeaderBase<T> implements RecyclerArrayAdapter.ItemView {
    /**
     * Set once by the constructor and read by subclasses in initView; it may be null.
     */
    protected T item;

    public HeaderBase(T item) {
        this.item = item;
    }

    protected abstract int getLayoutId();

    /**
     * Called with the freshly inflated layout, whose root must be a ViewGroup.
     */
    protected abstract void initView(ViewGroup container);

    @Override
    public View onCreateView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        // Throws ClassCastException if the layout root is not a ViewGroup.
        initView((ViewGroup) view);
        return view;
    }

    @Override
    public void onBindView(View headerView) {
    }
}
