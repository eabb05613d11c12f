/*
 * Loads recipes page by page into SortFragment's list. It reloads from page 1 on refresh or when
 * an order option is chosen. One params map, shared by every listener, keeps the chosen orderby
 * across refreshes and load-more calls, while pageNo is overwritten on each load. The page field
 * is the next page to request; it is reset to 1 for a fresh load and advanced only after a page
 * arrives.
 */
package com.dralavo.app.ui.main.sort;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.dralavo.app.adapter.DetailAdapter;
import com.dralavo.app.adapter.ItemSelectAdapter;
import com.dralavo.app.bean.RecipeListBean;
import com.dralavo.app.search.RecipeApi;
import com.dralavo.app.ui.main.DetailActivity;
import com.lanren.food.releasewsr.R;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SortPresenter extends com.dy.mvp.frame.presenter.FragmentPresenter<SortFragment> {
    int page = 1;
    /**
     * The page request in flight; a new load cancels it, so a stale page is never added.
     */
    Disposable request;

    /**
     * pageNo comes from the page field. The page argument only decides whether results replace or
     * extend the list and how a failure is shown; every caller passes the field, so both agree.
     * For example, a refresh sets page to 1, requests pageNo 1, clears and fills the list, and
     * leaves page at 2 for the next load-more.
     */
    final void loadRecipes(final Map<String, Object> params, final int page) {
        params.put("pageNo", this.page);
        if (request != null) request.dispose();
        disposer.add(request = RecipeApi.getInstance().getRecipeList(params).subscribe(new Consumer<RecipeListBean>() {
            @Override
            public void accept(RecipeListBean data) {
                DetailAdapter adapter = (DetailAdapter)getViewDelegate().getEasyRecyclerView().getAdapter();
                if (page == 1) {
                    adapter.clear();
                }
                adapter.addAll(data.Recordset);
                SortPresenter.this.page++;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                getViewDelegate().toast("网络异常");
                // A failed first page shows the list's error view. A failed later page pauses the
                // load-more footer, and the error listener below calls resumeMore.
                if (page == 1) {
                    getViewDelegate().getEasyRecyclerView().showError();
                }
                else {
                    ((com.dy.recycler.adapter.RecyclerArrayAdapter) getViewDelegate().getEasyRecyclerView().getAdapter()).pauseMore();
                }
            }
        }));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        final Map<String, Object> params = new HashMap<String, Object>();
        getViewDelegate().getEasyRecyclerView().setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadRecipes(params, page);
            }
        });
        final DetailAdapter recipeAdapter = (DetailAdapter)getViewDelegate().getEasyRecyclerView().getAdapter();

        // Reaching the load-more footer requests the current page value, which is the next
        // unloaded page.
        recipeAdapter.setMore(R.layout.view_more, new com.dy.recycler.adapter.RecyclerArrayAdapter.OnLoadMoreListener(){
            @Override
            public void onLoadMore() {
                loadRecipes(params, page);
            }
        });

        recipeAdapter.setNoMore(R.layout.view_nomore);

        recipeAdapter.setError(R.layout.view_error, new com.dy.recycler.adapter.RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                recipeAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                recipeAdapter.resumeMore();
            }
        });

        recipeAdapter.setOnItemClickListener(new com.dy.recycler.adapter.RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), DetailActivity.class);
                intent.putExtra("title", recipeAdapter.getItem(position).title);
                intent.putExtra("tag_id", recipeAdapter.getItem(position).id);
                getActivity().startActivity(intent);
            }
        });

        getViewDelegate().setOrderAdapter(new ItemSelectAdapter(getActivity()) {
            @Override
            public void onItemSelected(int pos) {
                // The chosen order is stored in the shared map, so later refreshes and load-more
                // pages keep it. The list then restarts from page 1 with the refresh spinner
                // shown.
                params.put("orderby", getItem(pos).tags_id);
                page = 1;
                getViewDelegate().getEasyRecyclerView().setRefreshing(true);
                loadRecipes(params, page);
            }
        });

        // The first load is sent with no orderby.
        loadRecipes(params, page);
    }
}
