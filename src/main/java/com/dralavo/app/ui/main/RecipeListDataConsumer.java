package com.dralavo.app.ui.main;

import com.dralavo.app.api.ListResponse;

/**
 * Success callback for the recipe list request.
 */
final class RecipeListDataConsumer implements b.a.f.g  {
  private final RecipeListActivity activity;

  private RecipeListDataConsumer(RecipeListActivity activity) {
    this.activity = activity;
  }

  public static b.a.f.g create(RecipeListActivity activity) {
    return new RecipeListDataConsumer(activity);
  }

  /**
   * Result must be a ListResponse.
   */
  @Override public void a(Object result) {
    //活动：数据加载
    RecipeListActivity.onDataLoaded(activity, (ListResponse) result);

  }
}
