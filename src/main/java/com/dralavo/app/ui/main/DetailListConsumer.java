package com.dralavo.app.ui.main;

import com.dralavo.app.bean.RecipeListBean;

/**
 * Success callback for a list request, remembering which position asked for it.
 */
final class DetailListConsumer implements io.reactivex.functions.Consumer  {
  private final DetailActivity activity;

  private final int position;

  private DetailListConsumer(DetailActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  public static io.reactivex.functions.Consumer create(DetailActivity activity, int position) {
    return new DetailListConsumer(activity, position);
  }

  /**
   * Result must be a RecipeListBean.
   */
  @Override public void accept(Object result) {
    //活动列表加载：位置｜结果
    DetailActivity.onListLoaded(activity, position, (RecipeListBean) result);

  }
}
