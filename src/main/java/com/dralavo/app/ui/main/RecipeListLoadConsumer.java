package com.dralavo.app.ui.main;

import com.dralavo.app.bean.RecipeListBean;

/**
 * Page load success callback; position records which page was requested.
 */
final class RecipeListLoadConsumer implements io.reactivex.functions.Consumer  {
  private final RecipeListActivity activity;

  private final int position;

  private RecipeListLoadConsumer(RecipeListActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  public static io.reactivex.functions.Consumer create(RecipeListActivity activity, int i) {
    return new RecipeListLoadConsumer(activity, i);
  }

  /**
   * Result must be a RecipeListBean.
   */
  @Override public void accept(Object result) {
    //活跃页:位置:结果
    RecipeListActivity.onListLoaded(activity, position, (RecipeListBean) result);

  }
}
