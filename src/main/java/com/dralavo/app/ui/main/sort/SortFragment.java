/*
 * Lays out the sort screen's views, extending ViewDelegate rather than acting as a fragment. It
 * has two seven-column grids of choices, one for order and one for category, above a recipe list
 * that SortPresenter fills. initWidget installs the category choices and the recipe list's
 * DetailAdapter. The presenter then supplies its own order adapter through setOrderAdapter.
 */
package com.dralavo.app.ui.main.sort;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dralavo.app.adapter.DetailAdapter;
import com.dralavo.app.adapter.ItemSelectAdapter;
import com.dralavo.app.bean.CategoryBean;
import com.dralavo.app.search.DisplayUtil;
import com.dy.recycler.EasyRecyclerView;
import com.dy.recycler.decoration.DividerDecoration;
import com.lanren.food.releasewsr.R;

import java.util.ArrayList;
import java.util.List;

@com.dy.mvp.frame.annotation.BindLayout(layout = R.layout.ui_sort)
public class SortFragment extends com.dy.mvp.frame.view.ViewDelegate {
    /**
     * Returns new entries on every call, each pairing a key with a label. The presenter sends the
     * chosen entry's tags_id as orderby.
     */
    private List<CategoryBean.NextListBeanX.NextListBean> buildOrderOptions() {
        List<CategoryBean.NextListBeanX.NextListBean> list = new ArrayList<CategoryBean.NextListBeanX.NextListBean>();
        list.add(new CategoryBean.NextListBeanX.NextListBean("created", "最新"));
        list.add(new CategoryBean.NextListBeanX.NextListBean("viewcount", "最热"));
        list.add(new CategoryBean.NextListBeanX.NextListBean("likecount", "最优"));
        return list;
    }

    /**
     * Seven entries with ids 0 to 6, which fill exactly one row of a seven-span grid.
     */
    private List<CategoryBean.NextListBeanX.NextListBean> buildCategoryOptions() {
        List<CategoryBean.NextListBeanX.NextListBean> list = new ArrayList<CategoryBean.NextListBeanX.NextListBean>();
        list.add(new CategoryBean.NextListBeanX.NextListBean("0", "全部"));
        list.add(new CategoryBean.NextListBeanX.NextListBean("1", "粤菜"));
        list.add(new CategoryBean.NextListBeanX.NextListBean("2", "川菜"));
        list.add(new CategoryBean.NextListBeanX.NextListBean("3", "湘菜"));
        list.add(new CategoryBean.NextListBeanX.NextListBean("4", "鲁菜"));
        list.add(new CategoryBean.NextListBeanX.NextListBean("5", "苏菜"));
        list.add(new CategoryBean.NextListBeanX.NextListBean("6", "烩菜"));
        return list;
    }

    public EasyRecyclerView getEasyRecyclerView() {
        return findView(R.id.easyRecyclerView);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        RecyclerView categoryRecyclerView = findView(R.id.sort_list2);
        ItemSelectAdapter categoryAdapter = new ItemSelectAdapter(getContext());
        categoryAdapter.addAll(buildCategoryOptions());
        categoryRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        categoryRecyclerView.setAdapter(categoryAdapter);

        EasyRecyclerView recipeRecycler = findView(R.id.easyRecyclerView);
        //禁止越界回弹
        recipeRecycler.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        recipeRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // SortPresenter casts this DetailAdapter back and fills it, so it must be set before the
        // presenter's initData runs.
        recipeRecycler.setAdapterWithProgress(new DetailAdapter(getContext()));
        // A white 2.5dp gap, converted to pixels, separates rows. It is not drawn after the last
        // item or around header and footer views.
        DividerDecoration divider = new DividerDecoration(Color.WHITE , DisplayUtil.dpToPx(getContext() ,2.5f), 0, 0);
        divider.setDrawLastItem(false);
        divider.setDrawHeaderFooter(false);
        recipeRecycler.addItemDecoration(divider);
    }

    public void setOrderAdapter(ItemSelectAdapter adapter) {
        RecyclerView recyclerView = findView(R.id.sort_list1);
        // With seven spans of one cell each, the three order options fill only the first three
        // cells.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        // The options are appended to whatever the adapter already holds.
        adapter.addAll(buildOrderOptions());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaces the adapter installed in initWidget with the given one and appends the seven
     * category options to it.
     */
    public void setCategoryAdapter(ItemSelectAdapter adapter) {
        RecyclerView recyclerView = findView(R.id.sort_list2);
        adapter.addAll(buildCategoryOptions());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        recyclerView.setAdapter(adapter);
    }
}
