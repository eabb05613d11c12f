/*
 * Shows one recipe's detail, chosen by the title and tag_id extras, and pages through a recipe
 * list below it. The detail request fills the header views and the category bars, and its first
 * category's tags_id drives loadPage; loaded pages are appended through the shared page counter
 * and params map. The static handlers receive the activity as an argument and change its fields.
 * The header's category bar is mirrored by a sticky copy that appears once the list scrolls past
 * the header.
 */
package com.dralavo.app.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dralavo.app.adapter.DetailAdapter;
import com.dralavo.app.home.CategoryAdapter;
import com.dralavo.app.adapter.detail.InfoAdapter;
import com.dralavo.app.adapter.detail.SectionTitleAdapter;
import com.dralavo.app.adapter.detail.StickyCategoryAdapter;
import com.dralavo.app.api.BaseBean;
import com.dralavo.app.bean.RecipeDetailBean;
import com.dralavo.app.bean.RecipeListBean;
import com.dralavo.app.search.RecipeApi;
import com.dralavo.app.search.SearchDialogs;
import com.dy.activity.base.presenter.ActivityPresenter;
import com.dy.recycler.adapter.RecyclerArrayAdapter;
import com.lanren.food.releasewsr.R;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class DetailActivity extends ActivityPresenter<DetailFragment> implements View.OnClickListener {
    /**
     * Next page number to request. It starts at 1, is reset to 1 when the category changes, and
     * grows by one after each loaded page.
     */
    int page = 1;
    /**
     * The page request in flight; a new load cancels it, so a stale page is never added.
     */
    Disposable request;
    /**
     * Header category bar, kept in a field so the sticky bar's click handler can update its
     * selection. It stays null until a detail with categories arrives.
     */
    CategoryAdapter categoryAdapter;
    /**
     * Built on the first search tap and reused for later taps.
     */
    Dialog searchDialog;

    /**
     * Page 1 replaces the rows and later pages append. Example: page 1 arrives, so the adapter is
     * cleared, the rows are added and page becomes 2; the next load-more then asks for pageNo 2.
     */
    static void onListLoaded(DetailActivity activity, int page, RecipeListBean bean) {
        DetailAdapter adapter = (DetailAdapter) activity.getDelegate().getRecyclerView().getAdapter();
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(bean.Recordset);
        activity.page++;
    }

    /**
     * Opens another DetailActivity for the tapped row, passing the row's title and id as the title
     * and tag_id extras that initView reads.
     */
    static void openRecipe(DetailActivity activity, DetailAdapter adapter, int position) {
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("title", adapter.getItem(position).title);
        intent.putExtra("tag_id", adapter.getItem(position).id);
        activity.startActivity(intent);
    }

    /**
     * A failed page keeps the rows already loaded, shows the list again and pauses load-more. The
     * adapter's error listener later resumes it.
     */
    static void onListError(DetailActivity activity, Throwable error) {
        activity.getDelegate().showToast("网络错误");
        DetailAdapter adapter = (DetailAdapter) activity.getDelegate().getRecyclerView().getAdapter();
        activity.getDelegate().getRecyclerView().showRecycler();
        adapter.pauseMore();
    }

    /**
     * Requests page as already advanced by onListLoaded. params still carries the current tags_id.
     */
    static void loadMore(DetailActivity activity, Map<String, Object> params) {
        activity.loadPage(params, activity.page);
    }

    /**
     * Without a Record the list shows its empty state and no list request is made. With one, the
     * header is filled, category bars are built when catList exists, and page 1 is requested.
     * tags_id is taken from the first category only when catList is non-empty.
     */
    static void onDetailLoaded(final DetailActivity activity, final Map<String, Object> params,
                               final DetailAdapter adapter, BaseBean<RecipeDetailBean> bean) {
        if (bean.Record != null) {
            RecipeDetailBean detail = bean.Record;
            ((TextView) activity.getDelegate().findView(R.id.tb_fd_title)).setText(detail.title);
            activity.getDelegate().setThumb(detail.thumb);
            InfoAdapter.InfoItem prepareTime = new InfoAdapter.InfoItem(R.mipmap.detail_time, "准备时间",
                    detail.zb_datetime);
            InfoAdapter.InfoItem makeTime = new InfoAdapter.InfoItem(R.mipmap.detail_make_time,
                    "制作时间", detail.zz_datetime);
            InfoAdapter.InfoItem people = new InfoAdapter.InfoItem(R.mipmap.detail_peple, "用餐人数",
                    detail.yc_number);
            activity.getDelegate().setInfo(prepareTime, makeTime, people);
            activity.getDelegate().setText(detail.sintro);
            activity.getDelegate().setFoods(detail.foodList);
            activity.getDelegate().setSteps(detail.stepList);
            activity.getDelegate().setText(detail.stips);
            // The sticky adapter is created first so the header adapter's handler can capture it.
            // The sticky handler instead reads categoryAdapter from the field, hence its null
            // check.
            if (detail.catList != null) {
                activity.getDelegate().setSectionTitle(new SectionTitleAdapter(null));
                // 悬浮的分类栏与头部的分类栏互相同步选中位置
                final StickyCategoryAdapter stickyAdapter = new StickyCategoryAdapter(activity) {
                    @Override
                    public void onCategoryClick(RecipeDetailBean.CatListBean category, int position) {
                        activity.page = 1;
                        params.put("tags_id", category.tags_id);
                        activity.loadPage(params, activity.page);
                        // Jumping to the last header row puts the list where the scroll listener
                        // shows the sticky bar, with the newly requested rows just below.
                        activity.getDelegate().getRecyclerView().scrollToPosition(adapter.getHeaderCount() - 1);
                        if (activity.categoryAdapter != null) {
                            activity.categoryAdapter.setSelectedPosition(position);
                        }
                    }
                };
                activity.getDelegate().setCategoryAdapter(activity.categoryAdapter = new CategoryAdapter(detail.catList) {
                    @Override
                    public void onCategoryClick(RecipeDetailBean.CatListBean category, int position) {
                        activity.page = 1;
                        params.put("tags_id", category.tags_id);
                        activity.loadPage(params, activity.page);
                        activity.getDelegate().getRecyclerView().scrollToPosition(adapter.getHeaderCount() - 1);
                        stickyAdapter.setSelectedPosition(position);
                    }
                });
                stickyAdapter.setData(detail.catList);
                activity.getDelegate().setStickyCategoryAdapter(stickyAdapter);
            }
            // Returns to the top so the freshly filled header is visible.
            activity.getDelegate().getRecyclerView().scrollToPosition(0);
            activity.getDelegate().getRecyclerView().showRecycler();
            if (detail.catList != null && detail.catList.size() > 0) {
                params.put("tags_id", detail.catList.get(0).tags_id);
            }
            // page is still 1 here, so this first response clears and replaces the list.
            activity.loadPage(params, activity.page);
        } else {
            activity.getDelegate().getRecyclerView().showEmpty();
        }
    }

    static void onDetailError(DetailActivity activity, Throwable error) {
        activity.getDelegate().getRecyclerView().showError();
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        // ADJUST_PAN keeps the layout size fixed when the keyboard opens and pans the window
        // instead.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        final Map<String, Object> params = new HashMap<>();
        // Every list request asks for 10 rows. loadPage later adds pageNo and category clicks add
        // tags_id to this same map.
        params.put("pageSize",10);
        ((TextView) getDelegate().findView(R.id.tb_fd_title)).setText(getIntent().getStringExtra("title"));
        final DetailAdapter adapter = getDelegate().getAdapter();
        adapter.setOnItemClickListener(DetailIndexCallback.create(this, adapter));
        // The list is requested only after this detail call succeeds, because onDetailLoaded
        // supplies the first tags_id.
        disposer.add(RecipeApi.getInstance()
                .getRecipeDetail(getIntent().getStringExtra("tag_id"))
                .subscribe(DetailDataConsumer.create(this, params, adapter),
                        DetailLoadErrorConsumer.create(this)));

        adapter.setMore(R.layout.view_more, DetailLoadMoreListener.create(this, params));
        // Both showing and tapping the error view resume load-more, so a failed page is retried.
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

        // The cast requires the inner RecyclerView to use a LinearLayoutManager, which
        // findFirstVisibleItemPosition needs.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getDelegate().getRecyclerView().getRecyclerView().getLayoutManager();

        // 列表滚过头部后显示悬浮的分类栏
        getDelegate().getRecyclerView().addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        int firstVisibleItemPosition =
                                linearLayoutManager.findFirstVisibleItemPosition();
                        // Example: with 5 header rows, the sticky bar appears once position 4, the
                        // last header, becomes the first visible item, and it hides again when the
                        // list scrolls above it.
                        if (firstVisibleItemPosition >= adapter.getHeaderCount() - 1) {
                            getDelegate().getStickyView().setVisibility(View.VISIBLE);
                        } else {
                            getDelegate().getStickyView().setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        getDelegate().findView(R.id.tb_fd_left).setOnClickListener(this);
        getDelegate().findView(R.id.tb_fd_right).setOnClickListener(this);
    }

    /**
     * pageNo comes from the field, not the argument. Every caller passes activity.page, so the two
     * match, and the argument goes to the consumer so it can tell page 1 from later pages.
     */
    private void loadPage(Map<String, Object> params, final int page) {
        params.put("pageNo", this.page);
        // Disposing the earlier request first stops a late reply for an old category or page from
        // being added after a newer one.
        if (request != null) request.dispose();

        disposer.add(request = RecipeApi.getInstance()
                .getRecipeList(params)
                .subscribe(DetailListConsumer.create(this, page),
                        DetailFailureAction.create(this)));
    }

    private void showSearchDialog() {
        if (searchDialog == null)
            searchDialog = SearchDialogs.createSearchDialog(this);
        searchDialog.show();
    }

    /**
     * The left toolbar button closes the page and the right one opens the search dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tb_fd_left:
                finish();
                break;
            case R.id.tb_fd_right:
                showSearchDialog();
                break;
        }
    }
}
