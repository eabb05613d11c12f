/*
 * Shows a category screen. It fetches the category list and gives the same list to a vertical
 * pager of per-category fragments and to a side list in CategoryView, then keeps the two in step
 * by index. initData reads the starting category name, starts the load and wires retry and search
 * clicks. onCategoriesLoaded builds the pager and jumps to the matching name. The cateKey field
 * holds the most recently requested name, and retries reuse it.
 */
package com.dralavo.app.ui.main.category;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.dralavo.app.api.ListResponse;
import com.dralavo.app.adapter.CategoryAdapter;
import com.dralavo.app.bean.CategoryBean;
import com.dralavo.app.search.RecipeApi;
import com.dralavo.app.search.SearchDialogs;
import com.lanren.food.releasewsr.R;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CategoryPresenter extends com.dy.mvp.frame.presenter.FragmentPresenter<CategoryView> {
    public static final String ARG_CATE_KEY = "catekey";

    /** 当前显示的cate */
    String cateKey;
    /**
     * Stays true until initData has wired everything. Any selectCategory call made before then is
     * dropped, and initData's own load uses the key from its bundle instead.
     */
    private boolean initializing = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is hidden, the stored cateKey is applied again through selectCategory.
        // That call does nothing before initialization ends, or when no category matches.
        if (hidden) selectCategory(cateKey);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public static CategoryPresenter newInstance(String cateKey) {
        Bundle args = new Bundle();
        args.putString(ARG_CATE_KEY, cateKey);
        CategoryPresenter fragment = new CategoryPresenter();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on each load result. Every state view is hidden first, and a null response or null
     * Recordset shows only the empty view. Otherwise the list is shown, the pager gets a new
     * adapter, and the list adapter is handed the same categories.
     */
    final void onCategoriesLoaded(ListResponse<List<CategoryBean>> categories, String cateKey) {
        getViewDelegate().hideStates();

        if (categories == null || categories.Recordset == null) {
            getViewDelegate().getEmptyView().setVisibility(View.VISIBLE);
            return;
        }

        getViewDelegate().getListRecycler().setVisibility(View.VISIBLE);

        CategoryPagerAdapter pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
        pagerAdapter.setCategories(categories.Recordset);
        getViewDelegate().setCategories(categories.Recordset);

        getViewDelegate().getRightPager().setAdapter(pagerAdapter);
        getViewDelegate().getRightPager().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A pager swipe highlights the row with the same index in the side list and scrolls to it.
        // Pager index and list position must therefore be the same index into Recordset.
        getViewDelegate().getRightPager().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int pos) {
                CategoryAdapter adapter = ((CategoryAdapter)getViewDelegate().getListRecycler().getAdapter());
                adapter.setSelectedPosition(pos);
                getViewDelegate().getListRecycler().smoothScrollToPosition(pos);
            }
        });

        // Opens the first category whose catename equals cateKey. For example, names A, B, C with
        // cateKey B select page 1. With no match or a null key, the pager stays on its default
        // page.
        if (cateKey != null && categories.Recordset != null) {
            for (int i = 0; i < categories.Recordset.size(); i++) {
                if (categories.Recordset.get(i).catename.equals(cateKey)) {
                    getViewDelegate().getRightPager().setCurrentItem(i);
                    return;
                }
            }
        }
    }

    EditText searchEdit;
    Dialog searchDialog;

    final void showSearchDialog() {
        // The dialog is built on the first tap and reused afterwards.
        if (searchDialog == null) searchDialog = SearchDialogs.createSearchDialog(getContext());
        searchDialog.show();
    }

    /**
     * The request is sent with an empty string argument. Subscribing shows only the progress view.
     * Success passes the response and this call's cateKey to onCategoriesLoaded, and failure
     * toasts and shows the error view.
     */
    final void loadCategories(final String cateKey) {
        disposer.add(RecipeApi.getInstance().getCategories("").doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                getViewDelegate().hideStates();
                getViewDelegate().getProgressView().setVisibility(View.VISIBLE);
            }
        }).subscribe(new Consumer<ListResponse<List<CategoryBean>>>() {
            @Override
            public void accept(ListResponse<List<CategoryBean>> data) {
                onCategoriesLoaded(data, cateKey);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                getViewDelegate().toast("网络异常");
                getViewDelegate().hideStates();
                getViewDelegate().getErrorView().setVisibility(View.VISIBLE);
            }
        }));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        this.cateKey = savedInstanceState.getString(ARG_CATE_KEY);
        loadCategories(this.cateKey);
        // Retry clicks read the cateKey field at click time, so a name set later by selectCategory
        // replaces the starting one.
        getViewDelegate().getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCategories(cateKey);
            }
        });
        getViewDelegate().getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCategories(cateKey);
            }
        });
        getViewDelegate().findView(R.id.header_search_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchDialog();
            }
        });
        initializing = false; //准备完毕
    }

    /**
     * Stores the name even when it is null or unmatched, then moves the pager to the first list
     * row whose catename matches. Before categories arrive, the list adapter has no items, so only
     * the name is stored.
     */
    public void selectCategory(String cateKey) {
        if (!initializing) {
            this.cateKey = cateKey;
            if (cateKey != null && getViewDelegate().getListRecycler().getAdapter() != null) {
                CategoryAdapter adapter = ((CategoryAdapter)getViewDelegate().getListRecycler().getAdapter());
                if (adapter.getCount() > 0) {
                    for (int i = 0; i < adapter.getCount(); i++) {
                        if (adapter.getItem(i).catename.equals(cateKey)) {
                            getViewDelegate().getRightPager().setCurrentItem(i);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates one SubCategoryFragment per category, in Recordset order. It reports zero pages
     * until setCategories is called.
     */
    class CategoryPagerAdapter extends FragmentPagerAdapter {
        List<CategoryBean> categories;

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setCategories(List<CategoryBean> categories) {
            this.categories = categories;
        }

        @Override
        public int getCount() {
            return categories != null ? categories.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return SubCategoryFragment.newInstance(categories.get(position));
        }
    }
}
