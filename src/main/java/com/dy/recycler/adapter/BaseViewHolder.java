/*
 * Base ViewHolder for RecyclerArrayAdapter rows. The adapter calls setData with the row's item
 * after attaching the click handler, and subclasses override setData to fill their views. The
 * layout constructor uses the parent only for layout params.
 */
package com.dy.recycler.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表项的ViewHolder，数据由RecyclerArrayAdapter通过setData传入。
 */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** 用布局创建，布局不添加到parent上 */
    public BaseViewHolder(ViewGroup parent, @LayoutRes int layout) {
        super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(@IdRes int id) {
        // Looks the view up on each call with no caching; the caller's type must match the view.
        return (V) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** 绑定数据 */
    public void setData(M data) {
    }
}
