package com.dralavo.app.ui.main;

import com.dy.recycler.adapter.RecyclerArrayAdapter;

import java.util.Map;

/**
 * Refresh callback that repeats the detail request with the same params.
 */
final class DetailRefreshAction implements RecyclerArrayAdapter.OnLoadMoreListener {
  private final DetailActivity activity;

  private final Map params;

  private DetailRefreshAction(DetailActivity activity, Map params) {
    this.activity = activity;
    this.params = params;
  }

  public static RecyclerArrayAdapter.OnLoadMoreListener create(DetailActivity activity, Map params) {
    return new DetailRefreshAction(activity, params);
  }

  /**
   * Reuses the params captured at creation, not current state.
   */
  @Override public void onLoadMore() {
    DetailActivity.loadMore(activity, params);

  }
}
