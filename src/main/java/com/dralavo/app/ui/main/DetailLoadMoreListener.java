package com.dralavo.app.ui.main;

import com.dy.recycler.adapter.RecyclerArrayAdapter;

import java.util.Map;

/**
 * Load-more callback that requests the next page of the category list with the same params.
 */
final class DetailLoadMoreListener implements RecyclerArrayAdapter.OnLoadMoreListener {
  private final DetailActivity activity;

  /**
   * The same map object is passed on every load-more. Later changes to it are seen.
   */
  private final Map params;

  private DetailLoadMoreListener(DetailActivity activity, Map params) {
    this.activity = activity;
    this.params = params;
  }

  /**
   * This is the only way to build one, because the constructor is private.
   */
  public static RecyclerArrayAdapter.OnLoadMoreListener create(DetailActivity activity, Map params) {
    return new DetailLoadMoreListener(activity, params);
  }

  /**
   * Reuses the params captured at creation, not current state.
   */
  @Override public void onLoadMore() {
    // This runs each time the list asks for more, always with the same activity and map.
    DetailActivity.loadMore(activity, params);

  }
}
