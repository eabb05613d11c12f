/*
 * View delegate for the recipe list screen. initView wires the back button and sets up the main
 * vertical EasyRecyclerView with a white 2.5 dp divider, starting in its progress state. The
 * caller fills two horizontal selector rows. setTopAdapter always loads three fixed sort options,
 * keyed created, viewcount and likecount, into its adapter. setBottomAdapter makes the second row
 * visible with whatever data the given adapter already holds.
 */
package com.dralavo.app.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dralavo.app.adapter.ItemSelectAdapter;
import com.dralavo.app.bean.CategoryBean;
import com.dralavo.app.search.DisplayUtil;
import com.dy.activity.base.annotation.LayoutId;
import com.dy.recycler.EasyRecyclerView;
import com.dy.recycler.decoration.DividerDecoration;
import com.lanren.food.releasewsr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜谱列表页面的视图
 */
@LayoutId(value = R.layout.ui_recipelist)
public class RecipeListFragment extends com.dy.activity.base.view.ViewDelegate {

    //关闭所在的界面
    static void onBackClick(RecipeListFragment fragment, View view) {
        // It is static so that RecipeListBackListener can call it. getActivity must be non-null
        // when the click arrives.
        fragment.getActivity().finish();
    }

    /**
     * Builds a fresh three-entry list on each call, so every adapter passed to setTopAdapter gets
     * its own list.
     */
    private List<CategoryBean.NextListBeanX.NextListBean> buildCategories() {
        List<CategoryBean.NextListBeanX.NextListBean> list = new ArrayList<>();
        list.add(new CategoryBean.NextListBeanX.NextListBean("created", "最新"));
        list.add(new CategoryBean.NextListBeanX.NextListBean("viewcount", "最热"));
        list.add(new CategoryBean.NextListBeanX.NextListBean("likecount", "最优"));
        return list;
    }

    public EasyRecyclerView getRecyclerView() {
        return findView(R.id.easyRecyclerView);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The base delegate's initView runs first, before any view lookups below.
        super.initView(savedInstanceState);
        findView(R.id.tb_fd_left).setOnClickListener(RecipeListBackListener.create(this));
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        DividerDecoration divider = new DividerDecoration(Color.WHITE, DisplayUtil.dpToPx(getActivity(), 2.5f), 0, 0);
        divider.setDrawLastItem(true);
        divider.setDrawHeaderFooter(true);
        getRecyclerView().showProgress();
        getRecyclerView().addItemDecoration(divider);


    }

    public void setTopAdapter(ItemSelectAdapter adapter) {
        // Fills the given adapter with buildCategories before attaching it, then lays the top row
        // out horizontally with 2.5 dp gaps.
        RecyclerView recyclerView = findView(R.id.recipelist_list1);
        adapter.setData(buildCategories());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new com.dy.recycler.decoration.SpaceDecoration(DisplayUtil.dpToPx(getActivity(), 2.5f)));
        recyclerView.setAdapter(adapter);

    }

    public void setBottomAdapter(ItemSelectAdapter adapter) {
        RecyclerView recyclerView = findView(R.id.recipelist_list2);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new com.dy.recycler.decoration.SpaceDecoration(DisplayUtil.dpToPx(getActivity(), 2.5f)));
        // The bottom row is made visible only here, so until a bottom adapter is supplied it keeps
        // the visibility the layout defines.
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(adapter);
    }

}
