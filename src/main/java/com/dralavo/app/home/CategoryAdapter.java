/*
 * Header that builds a horizontal RecyclerView in onCreateView and puts a new
 * StickyCategoryAdapter over the given list. The selection is kept here as well, so a recreated
 * header view restores it. A tap goes through the inner adapter, which highlights the item; the
 * index is then recorded here and this class's abstract onCategoryClick is called.
 */
package com.dralavo.app.home;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dralavo.app.adapter.detail.StickyCategoryAdapter;
import com.dralavo.app.bean.RecipeDetailBean;
import com.dy.recycler.adapter.RecyclerArrayAdapter;
import com.lanren.food.releasewsr.R;

import java.util.List;

/**
 * 列表头部的横向分类栏，内部使用StickyCategoryAdapter。
 */
public abstract class CategoryAdapter implements RecyclerArrayAdapter.ItemView {
    List<RecipeDetailBean.CatListBean> categories;
    /**
     * Null until onCreateView runs, and replaced each time the view is created.
     */
    StickyCategoryAdapter adapter;
    /**
     * Copy of the inner adapter's selection, restored into each new inner adapter at 577.
     */
    int selectedPosition;

    public CategoryAdapter(List<RecipeDetailBean.CatListBean> categories) {
        this.categories = categories;
    }

    public abstract void onCategoryClick(RecipeDetailBean.CatListBean category, int position);

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Before the view exists, the index is only stored.
        if (adapter != null) {
            adapter.setSelectedPosition(position);
        }
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        RecyclerView list = new RecyclerView(parent.getContext());
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        list.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.item_white));
        list.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new StickyCategoryAdapter(parent.getContext()) {
            @Override
            public void onCategoryClick(RecipeDetailBean.CatListBean category, int position) {
                // Recorded so the next onCreateView restores this item.
                selectedPosition = position;
                // Qualified with CategoryAdapter.this because an unqualified call would resolve to
                // the anonymous adapter's own method and recurse.
                CategoryAdapter.this.onCategoryClick(category, position);
            }
        };
        adapter.setData(categories);
        adapter.setSelectedPosition(selectedPosition);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onBindView(View headerView) {
    }
}
