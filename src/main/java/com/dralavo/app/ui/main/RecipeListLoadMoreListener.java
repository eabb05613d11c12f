/*
 * Holds the activity passed to create and calls the static RecipeListActivity.loadMore with it on
 * each load-more request.
 */
package com.dralavo.app.ui.main;

/**
 * Load-more callback that requests the next page of the recipe list.
 */
final class RecipeListLoadMoreListener implements com.dy.recycler.adapter.RecyclerArrayAdapter.OnLoadMoreListener {
  private final RecipeListActivity activity;

  private RecipeListLoadMoreListener(RecipeListActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so this factory is the only way to get one; it returns the
   * interface type.
   */
  public static com.dy.recycler.adapter.RecyclerArrayAdapter.OnLoadMoreListener create(RecipeListActivity activity) {
    return new RecipeListLoadMoreListener(activity);
  }

  @Override public void onLoadMore() {
    RecipeListActivity.loadMore(activity);

  }
}
