package com.dralavo.app.ui.main;

/**
 * Retry action for the recipe list after a failed load.
 */
final class RecipeListRetryAction implements com.dy.recycler.adapter.RecyclerArrayAdapter.OnLoadMoreListener {
  private final RecipeListActivity activity;

  private RecipeListRetryAction(RecipeListActivity activity) {
    this.activity = activity;
  }

  //重新尝试列表
  public static com.dy.recycler.adapter.RecyclerArrayAdapter.OnLoadMoreListener create(RecipeListActivity activity) {
    return new RecipeListRetryAction(activity);
  }

  /**
   * Runs the retry on the activity.
   */
  @Override public void onLoadMore() {
    //重试
    RecipeListActivity.loadMore(activity);

  }
}
