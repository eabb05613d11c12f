package com.dralavo.app.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dralavo.app.adapter.DetailAdapter;
import com.dralavo.app.home.AdapterItem;
import com.dralavo.app.home.CategoryAdapter;
import com.dralavo.app.home.CategoryHeaderAdapter;
import com.dralavo.app.home.DetailInfoHolder;
import com.dralavo.app.home.FoodListItem;
import com.dralavo.app.home.SearchItem;
import com.dralavo.app.home.StepListItem;
import com.dralavo.app.home.TextItem;
import com.dralavo.app.home.TitleItem;
import com.dralavo.app.bean.RecipeDetailBean;
import com.dralavo.app.search.DisplayUtil;
import com.dy.activity.base.annotation.LayoutId;
import com.dy.recycler.EasyRecyclerView;
import com.lanren.food.releasewsr.R;

import java.util.Arrays;
import java.util.List;

/**
 * 详情页面fragment
 * 被容器Activity所包含的fragment
 */
@LayoutId(value = R.layout.ui_detail)
public class DetailFragment extends com.dy.activity.base.view.ViewDelegate {


    /**
     * Sets up the vertical detail list with white 2.5dp dividers and a horizontal related list.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        getRecyclerView2().setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        com.dy.recycler.b.a_2 t = new com.dy.recycler.b.a_2(Color.WHITE, DisplayUtil.dpToPx(getActivity(), 2.5f), 0, 0);
        t.a(true);
        t.b(true);
        getRecyclerView2().setVerticalScrollBarEnabled(false);
        getRecyclerView2().setHorizontalScrollBarEnabled(false);
        // Called before the divider decoration is added to the list.
        getRecyclerView2().d();
        getRecyclerView2().a(t);

        getRelevantList().setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        getRelevantList().addItemDecoration(new com.dy.recycler.b.c_2(DisplayUtil.dpToPx(getActivity(), 2.5f)));


    }

    /**
     * Each setter appends a new item, so calling one twice shows its section twice; call order is
     * display order.
     */
    public void setTitleText(String title) {
        getAdapter2().addItem(new TitleItem(title));
    }

    public View getStickyView() {
        return findView(R.id.frag_detail_sticky);
    }

    public void setStepList(List<RecipeDetailBean.StepListBean> stepList) {
        getAdapter2().addItem(new StepListItem(stepList));
    }

    public void setSearchText(String text) {
        getAdapter2().addItem(new SearchItem(text));
    }

    public EasyRecyclerView getRecyclerView2() {
        return (EasyRecyclerView) findView(R.id.easyRecyclerView);
    }

    public void setTitle(String title) {
        getAdapter2().addItem(new TextItem(title));
    }


    public void setHeaderItem(CategoryHeaderAdapter adapter) {
        getAdapter2().addItem(adapter);
    }

    public void setFooterItem(CategoryAdapter adapter) {
        getAdapter2().addItem(adapter);
    }

    public void setAdapter2(AdapterItem adapter) {
        getRelevantList().setAdapter(adapter);
    }


    public void setFoodList(List<RecipeDetailBean.FoodListBean> list) {
        getAdapter2().addItem(new FoodListItem(list));
    }


    public void setMultiItems(DetailInfoHolder.DetailInfoItem... list) {
        getAdapter2().addItem(new DetailInfoHolder(Arrays.asList(list)));
    }

    /**
     * Creates and attaches the adapter on first use; every later call returns that same adapter.
     */
    public DetailAdapter getAdapter2() {
        if (getRecyclerView2().getAdapter() == null) {
            DetailAdapter detailAdapter = new DetailAdapter(getActivity());
            getRecyclerView2().getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Attaches the adapter through this setter; the return below reads it back from the
            // list, so it must not leave the adapter unset.
            getRecyclerView2().setAdapterNoDataObserver(detailAdapter);
        }
        return (DetailAdapter) getRecyclerView2().getAdapter();
    }

    /**
     * Horizontal list; its adapter is set through setAdapter2, separately from getAdapter2.
     */
    public RecyclerView getRelevantList() {
        return (RecyclerView) findView(R.id.list_relevant);
    }
}
