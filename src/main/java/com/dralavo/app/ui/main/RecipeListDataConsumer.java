package com.dralavo.app.ui.main;

import com.dralavo.app.api.ListResponse;

/**
 * Success callback for the recipe list request.
 */
final class RecipeListDataConsumer implements io.reactivex.functions.Consumer  {
  private final RecipeListActivity activity;

  private RecipeListDataConsumer(RecipeListActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.functions.Consumer create(RecipeListActivity activity) {
    return new RecipeListDataConsumer(activity);
  }

  /**
   * Result must be a ListResponse.
   */
  @Override public void accept(Object result) {
    //活动：数据加载
    RecipeListActivity.onSubCategoriesLoaded(activity, (ListResponse) result);

  }
}
