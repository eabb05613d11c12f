/*
 * Holds the category screen's widgets: a side list, a vertical pager, and progress, empty and
 * error views. The presenter shows one of the state views after calling hideStates. Tapping a
 * side-list row moves the pager to the same index, once the pager has an adapter.
 */
package com.dralavo.app.ui.main.category;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dralavo.app.adapter.CategoryAdapter;
import com.dralavo.app.bean.CategoryBean;
import com.dralavo.app.wight.VerticalViewPager;
import com.lanren.food.releasewsr.R;

import java.util.List;

@com.dy.mvp.frame.annotation.BindLayout(layout = R.layout.ui_cate)
public class CategoryView extends com.dy.mvp.frame.view.ViewDelegate {
    /**
     * This also hides the list, so callers must show whichever view they need afterwards.
     */
    public void hideStates() {
        getListRecycler().setVisibility(View.GONE);
        getEmptyView().setVisibility(View.GONE);
        getErrorView().setVisibility(View.GONE);
        getProgressView().setVisibility(View.GONE);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        RecyclerView listRecycler = getListRecycler();
        listRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        final CategoryAdapter adapter = new CategoryAdapter(getContext()) {
            @Override
            public void onCategoryClick(int position) {
                if (getRightPager().getAdapter() == null) return;
                getRightPager().setCurrentItem(position);
            }
        };

        listRecycler.setAdapter(adapter);
        listRecycler.setVisibility(View.GONE);
        hideStates();
    }

    /**
     * Appends to the adapter created in initWidget, keeping any items already there, so initWidget
     * must have run first.
     */
    public void setCategories(List<CategoryBean> categories) {
        CategoryAdapter adapter = (CategoryAdapter)getListRecycler().getAdapter();
        adapter.addAll(categories);
    }

    /**
     * Each getter looks its view up by id on every call.
     */
    public View getProgressView() { return findView(R.id.ui_cate_progress); }

    public View getEmptyView() { return findView(R.id.ui_cate_empty); }

    public View getErrorView() { return findView(R.id.ui_cate_error); }

    public VerticalViewPager getRightPager() { return findView(R.id.ui_cate_right_pager); }

    public RecyclerView getListRecycler() { return findView(R.id.list_recycler); }
}
