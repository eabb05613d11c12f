/*
 * Lists recipes for a category group, a tag or a search keyword, chosen from the Intent extras in
 * initView. Each path reaches setupList, which writes tags_id, keyword and pageSize into the
 * shared requestParams, builds the sort selector (and the subcategory selector on category entry),
 * then loads page 1. Selector clicks, refresh and load-more all reuse requestParams and page. Each
 * loadPage cancels the request before it.
 */
package com.dralavo.app.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dralavo.app.adapter.DetailAdapter;
import com.dralavo.app.adapter.ItemSelectAdapter;
import com.dralavo.app.api.ListResponse;
import com.dralavo.app.bean.CategoryBean;
import com.dralavo.app.bean.RecipeListBean;
import com.dralavo.app.search.RecipeApi;
import com.dralavo.app.search.SearchDialogs;
import com.dy.activity.base.presenter.ActivityPresenter;
import com.dy.recycler.adapter.RecyclerArrayAdapter;
import com.lanren.food.releasewsr.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class RecipeListActivity extends ActivityPresenter<RecipeListFragment> {

    /**
     * 子分类.
     */
    List<CategoryBean.NextListBeanX.NextListBean> subCategories;
    /**
     * Next page to request. It is set to 1 by setupList, selector clicks and refresh, and grows
     * after each loaded page.
     */
    int page;
    /**
     * The page request in flight; a new load cancels it, so a stale page is never added.
     */
    Disposable request;
    /**
     * 请求参数.
     */
    Map<String, Object> requestParams;
    /**
     * 选中的子分类位置.
     */
    int categoryPosition = -1;

    /**
     * Built on the first search tap and reused for later taps.
     */
    Dialog searchDialog;

    /**
     * subCategories and categoryPosition are set before setupList because it checks both to decide
     * whether to build the subcategory selector. The title comes from the group and tags_id from
     * the subcategory at position.
     */
    private void showCategory(CategoryBean.NextListBeanX categoryBean, int position) {
        categoryPosition = position;
        subCategories = categoryBean.nextlist;

        setupList(
                categoryBean.catename,
                categoryBean.nextlist.get(position).tags_id,
                /*NO KEYWORD*/null);
    }

    /**
     * page has already been advanced by onListLoaded, so this requests the next unseen page.
     */
    static void loadMore(RecipeListActivity activity) {
        activity.loadPage(activity.requestParams, activity.page);
    }

    /**
     * Example: refresh sets page to 1, so the reply clears the old rows and page becomes 2.
     */
    static void onListLoaded(RecipeListActivity activity, int page, RecipeListBean bean) {
        DetailAdapter adapter = (DetailAdapter) activity.getDelegate().getRecyclerView().getAdapter();
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(bean.Recordset);
        activity.page++;
    }

    /**
     * A failed first page replaces the list with the error view. A failed later page keeps the
     * loaded rows and pauses load-more until the error view resumes it.
     */
    static void onListError(RecipeListActivity activity, int page, Throwable error) {
        activity.getDelegate().showToast("网络异常");
        if (page == 1) {
            activity.getDelegate().getRecyclerView().showError();
        } else {
            ((RecyclerArrayAdapter) activity.getDelegate().getRecyclerView().getAdapter()).pauseMore();
        }
    }

    static void onSearchClick(RecipeListActivity activity, View view) {
        activity.showSearchDialog();
    }

    /**
     * Opens DetailActivity with the tapped row's title and id, the extras it reads on start.
     */
    static void openRecipe(RecipeListActivity activity, DetailAdapter adapter, int position) {
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("title", adapter.getItem(position).title);
        intent.putExtra("tag_id", adapter.getItem(position).id);
        activity.startActivity(intent);
    }

    /**
     * A non-empty result opens its first group at position 0. An empty or missing list shows the
     * empty view instead.
     */
    static void onSubCategoriesLoaded(RecipeListActivity activity, ListResponse<List<CategoryBean.NextListBeanX>> response) {
        if (response.Recordset != null && response.Recordset.size() > 0) {
            activity.showCategory(response.Recordset.get(0), 0);
        } else {
            activity.getDelegate().getRecyclerView().showEmpty();
        }
    }

    /**
     * No list can be built without groups, so the whole list shows the error view.
     */
    static void onSubCategoriesError(RecipeListActivity activity, Throwable error) {
        activity.getDelegate().getRecyclerView().showError();
    }


    /**
     * 设置页面数据和列表.
     */
    private void setupList(String title, String tags_id, String keyword) {
        // With neither tags_id nor keyword the activity finishes and nothing is requested.
        if (tags_id == null)
            if (keyword == null) {
                finish();
                return;
            } else
                requestParams.put("keyword", keyword);
        else {
            // requestParams lives for the whole activity, so keys put earlier, such as orderby,
            // stay in later requests until overwritten.
            requestParams.put("tags_id", tags_id);
            if (keyword != null)
                requestParams.put("keyword", keyword);
        }
        // The title is title plus 分类, or keyword plus 分类 when title is null; for example, a null
        // title with keyword "soup" gives "soup分类".
        getDelegate().findView(R.id.tb_fd_right).setOnClickListener(RecipeListClickListener.create(this));
        ((TextView) getDelegate().findView(R.id.tb_fd_title))
                .setText(
                        new StringBuilder()
                                .append(title == null ? (keyword == null ? "" : keyword) : title)
                                .append("分类")
                                .toString());
        requestParams.put("pageSize",10);
        /**
         * 设置 列表控制头部的监听事件.
         * 点击之后,更新请求数据并重新请求网络数据.
         */
        getDelegate().setTopAdapter(
                new ItemSelectAdapter(this) {
                    @Override
                    public void onItemSelected(int position) {
                        // The chosen sort item's tags_id is sent as orderby, and the list restarts
                        // at page 1 with the refresh indicator shown.
                        requestParams.put("orderby", getItem(position).tags_id);
                        page = 1;
                        RecipeListActivity.this.getDelegate().getRecyclerView().setRefreshing(true);
                        loadPage(requestParams, page);
                    }
                });
        /**
         * 如果是从分类进入菜单,设置列表控制底部的数据
         */
        if (subCategories != null && categoryPosition != -1) {
            // Only the category path sets both fields, so tag and keyword entries get no bottom
            // selector.
            ItemSelectAdapter itemSelectAdapter =
                    new ItemSelectAdapter(this) {
                        @Override
                        public void onItemSelected(int position) {
                            // Switching subcategory replaces only tags_id, so the chosen orderby
                            // carries over.
                            requestParams.put(
                                    "tags_id", getItem(position).tags_id);
                            page = 1;
                            RecipeListActivity.this.getDelegate().getRecyclerView().setRefreshing(true);
                            loadPage(requestParams, page);
                        }
                    };
            itemSelectAdapter.setData(subCategories);
            // The entry subcategory is preselected and scrolled into view.
            itemSelectAdapter.setSelectedPosition(categoryPosition);
            getDelegate().setBottomAdapter(itemSelectAdapter);
            RecyclerView recyclerView = getDelegate().findView(R.id.recipelist_list2);
            recyclerView.scrollToPosition(categoryPosition);
        }

        // Reset here so that this call's first request is page 1 whichever path led to it.
        page = 1;
        /**
         * 开始设置列表数据.
         */
        if (getDelegate().getRecyclerView().getAdapter() == null)
            setupAdapter();
        /**
         * 设置刷新列表的方法
         * 此处为开始请求新的一页数据.
         */
        getDelegate().getRecyclerView().setRefreshListener(RecipeListRefreshListener.create(this));
        /**
         * 请求页面数据
         */
        loadPage(requestParams, page);
    }


    /**
     * 加载页面数据
     * 并且设置页面的page参数
     */
    private void loadPage(final Map<String, Object> params, final int page) {
        // pageNo comes from the field, and every caller passes that same field as page. The
        // argument lets the consumers tell a first page from a later one.
        params.put("pageNo", this.page);
        // Cancelling the previous request first stops a slow reply from an older selection being
        // added after a newer one.
        if (request != null) request.dispose();

        disposer.add(request = RecipeApi.getInstance().getRecipeList(params).subscribe(
                RecipeListLoadConsumer.create(this, page),
                RecipeListFailureConsumer.create(this, page)));
    }

    /**
     * Refresh keeps the current tags_id, keyword and orderby and reloads from page 1, which clears
     * the list on success.
     */
    static void refresh(RecipeListActivity activity) {
        activity.page = 1;
        activity.loadPage(activity.requestParams, activity.page);
    }

    /**
     * 设置页面的Adapter.
     */
    private void setupAdapter() {
        // Rows open DetailActivity through the item callback. The footers use view_more,
        // view_nomore and view_error.
        final DetailAdapter adapter = new DetailAdapter(this);
        adapter.setOnItemClickListener(
                RecipeListItemCallback.create(this, adapter));

        adapter.setMore(R.layout.view_more, RecipeListLoadMoreListener.create(this));

        adapter.setNoMore(R.layout.view_nomore);

        // Showing or tapping the error footer resumes load-more, so a failed later page is
        // retried.
        adapter.setError(
                R.layout.view_error,
                new RecyclerArrayAdapter.OnErrorListener() {
                    @Override
                    public void onErrorShow() {
                        adapter.resumeMore();
                    }

                    @Override
                    public void onErrorClick() {
                        adapter.resumeMore();
                    }
                });

        // This is the only place the adapter is installed. setupList checks getAdapter for null,
        // so an adapter set earlier is kept.
        getDelegate().getRecyclerView().setAdapterWithProgress(adapter);
    }

    final void showSearchDialog() {
        if (searchDialog == null)
            searchDialog = SearchDialogs.createSearchDialog(this);
        searchDialog.show();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A new map per activity, filled by whichever entry path runs before the first request.
        requestParams = new HashMap<>();
        /**
         * 如果是点击分类的子分类进来.
         * 在网络请求分类数据之后再进行页面初始化.
         */
        if (getIntent().getStringExtra("categorylist_tags_id") != null) {
            // The adapter is set up before the subcategory request; setupList then finds it and
            // does not replace it.
            setupAdapter();
            disposer.add(RecipeApi.getInstance().getSubCategories(getIntent().getStringExtra("categorylist_tags_id")).subscribe
                    (RecipeListDataConsumer.create(this), RecipeListErrorConsumer.create(this)));
        } else {
            // Without the cate flag, the tags_id, keyword and title extras go straight to
            // setupList. SearchDialogs supplies only a keyword.
            if (!getIntent().getBooleanExtra("cate", false)) {
                String tags_id = getIntent().getStringExtra("tags_id");
                String keyword = getIntent().getStringExtra("keyword");
                setupList(getIntent().getStringExtra("title"), tags_id, keyword);
            } else {
                // With the cate flag, a serialized NextListBeanX and the chosen position arrive as
                // extras.
                CategoryBean.NextListBeanX categoryBean = (CategoryBean.NextListBeanX) getIntent().getSerializableExtra("cate_bean");
                int pos = getIntent().getIntExtra("cate_pos", -1);
                showCategory(categoryBean, pos);
            }
        }
    }
}
