package com.dralavo.app.ui.main;

/**
 * Page load failure callback, keeping the page position.
 */
final class RecipeListFailureConsumer implements io.reactivex.functions.Consumer  {
  private final RecipeListActivity activity;

  private final int position;

  private RecipeListFailureConsumer(RecipeListActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  public static io.reactivex.functions.Consumer create(RecipeListActivity activity, int position) {
    return new RecipeListFailureConsumer(activity, position);
  }

  /**
   * The argument must be a Throwable for the cast to hold.
   */
  @Override public void accept(Object throwable) {

    //活动页：加载失败
    RecipeListActivity.onListError(activity, position, (Throwable) throwable);
  }
}
