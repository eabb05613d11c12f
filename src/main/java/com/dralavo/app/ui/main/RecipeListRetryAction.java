package com.dralavo.app.ui.main;

/**
 * Retry action for the recipe list after a failed load.
 */
final class RecipeListRetryAction implements com.dy.recycler.a.e_2.f_2 {
  private final RecipeListActivity activity;

  private RecipeListRetryAction(RecipeListActivity activity) {
    this.activity = activity;
  }

  //重新尝试列表
  public static com.dy.recycler.a.e_2.f_2 create(RecipeListActivity activity) {
    return new RecipeListRetryAction(activity);
  }

  /**
   * Runs the retry on the activity.
   */
  @Override public void a() {
    //重试
    RecipeListActivity.onRetry(activity);

  }
}
