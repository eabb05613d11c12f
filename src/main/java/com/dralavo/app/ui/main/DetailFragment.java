/*
 * View delegate for the recipe detail screen. initView sets up a vertical EasyRecyclerView with a
 * white 2.5 dp divider and puts it in its progress state, and sets up a horizontal related list
 * with 2.5 dp spacing. Most setters append one item, either a wrapped value or a nested adapter,
 * to the DetailAdapter returned by getAdapter. The vertical list therefore shows its sections in
 * the order the setters are called. setThumb and setStickyCategoryAdapter write to separate views
 * outside that adapter instead.
 */
package com.dralavo.app.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dralavo.app.adapter.DetailAdapter;
import com.dralavo.app.adapter.detail.InfoAdapter;
import com.dralavo.app.adapter.detail.SectionTitleAdapter;
import com.dralavo.app.adapter.detail.StickyCategoryAdapter;
import com.dralavo.app.home.CategoryAdapter;
import com.dralavo.app.home.FoodListItem;
import com.dralavo.app.home.SearchItem;
import com.dralavo.app.home.StepListItem;
import com.dralavo.app.home.TextItem;
import com.dralavo.app.home.TitleItem;
import com.dralavo.app.bean.RecipeDetailBean;
import com.dralavo.app.search.DisplayUtil;
import com.dy.activity.base.annotation.LayoutId;
import com.dy.recycler.EasyRecyclerView;
import com.dy.recycler.decoration.DividerDecoration;
import com.dy.recycler.decoration.SpaceDecoration;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanren.food.releasewsr.R;

import java.util.Arrays;
import java.util.List;

/**
 * 详情页面fragment
 * 被容器Activity所包含的fragment
 */
@LayoutId(value = R.layout.ui_detail)
public class DetailFragment extends com.dy.activity.base.view.ViewDelegate {


    @Override
    public void initView(Bundle savedInstanceState) {
        // The main list scrolls vertically and is not reversed.
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Converts 2.5 dp to pixels for the current display so the divider looks the same across
        // screen densities.
        DividerDecoration divider = new DividerDecoration(Color.WHITE, DisplayUtil.dpToPx(getActivity(), 2.5f), 0, 0);
        // Also draws a divider after the last item and around header and footer, so the final
        // section is separated too.
        divider.setDrawLastItem(true);
        divider.setDrawHeaderFooter(true);
        getRecyclerView().setVerticalScrollBarEnabled(false);
        getRecyclerView().setHorizontalScrollBarEnabled(false);
        // The list starts in the progress state before any section is added.
        getRecyclerView().showProgress();
        getRecyclerView().addItemDecoration(divider);

        // The related list is a separate horizontal strip and does not go through getAdapter.
        getRelevantList().setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        getRelevantList().addItemDecoration(new SpaceDecoration(DisplayUtil.dpToPx(getActivity(), 2.5f)));


    }

    public void setTitleText(String title) {
        // Appends rather than replaces, so calling it twice adds two title rows.
        getAdapter().addItem(new TitleItem(title));
    }

    /**
     * The header image; the layout's placeholder shows until it loads.
     */
    public void setThumb(String url) {
        ((SimpleDraweeView) findView(R.id.detail_thumb)).setImageURI(url);
    }

    public View getStickyView() {
        return findView(R.id.frag_detail_sticky);
    }

    public void setSteps(List<RecipeDetailBean.StepListBean> stepList) {
        getAdapter().addItem(new StepListItem(stepList));
    }

    public void setSearchText(String text) {
        getAdapter().addItem(new SearchItem(text));
    }

    public EasyRecyclerView getRecyclerView() {
        return findView(R.id.easyRecyclerView);
    }

    public void setText(String text) {
        getAdapter().addItem(new TextItem(text));
    }


    /**
     * Nested adapters are added as single items of the outer DetailAdapter.
     */
    public void setSectionTitle(SectionTitleAdapter adapter) {
        getAdapter().addItem(adapter);
    }

    public void setCategoryAdapter(CategoryAdapter adapter) {
        getAdapter().addItem(adapter);
    }

    public void setStickyCategoryAdapter(StickyCategoryAdapter adapter) {
        // Replaces any adapter the horizontal related list already had.
        getRelevantList().setAdapter(adapter);
    }


    public void setFoods(List<RecipeDetailBean.FoodListBean> list) {
        getAdapter().addItem(new FoodListItem(list));
    }


    public void setInfo(InfoAdapter.InfoItem... list) {
        // Arrays.asList wraps the varargs array, so a call with no arguments still adds an
        // InfoAdapter with an empty list.
        getAdapter().addItem(new InfoAdapter(Arrays.asList(list)));
    }

    /**
     * Only when the view has no adapter yet does it build a DetailAdapter, disable overscroll and
     * pass the adapter to setAdapterNoDataObserver. In every case it returns whatever adapter the
     * view then holds, cast to DetailAdapter.
     */
    public DetailAdapter getAdapter() {
        if (getRecyclerView().getAdapter() == null) {
            DetailAdapter detailAdapter = new DetailAdapter(getActivity());
            getRecyclerView().getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
            getRecyclerView().setAdapterNoDataObserver(detailAdapter);
        }
        return (DetailAdapter) getRecyclerView().getAdapter();
    }

    /**
     * Horizontal list; its adapter is set through setStickyCategoryAdapter, separately from getAdapter.
     */
    public RecyclerView getRelevantList() {
        return findView(R.id.list_relevant);
    }
}
