/*
 * Pairs the page number fixed at creation with the RecipeListBean later emitted by an RxJava
 * stream. It passes both, with the activity, to DetailActivity.onListLoaded, so each result
 * reaches the handler tagged with the page it was requested for.
 */
package com.dralavo.app.ui.main;

import com.dralavo.app.bean.RecipeListBean;

import io.reactivex.functions.Consumer;

/**
 * Success callback for a list request, remembering which page it asked for.
 */
final class DetailListConsumer implements Consumer<RecipeListBean> {
  private final DetailActivity activity;

  private final int page;

  private DetailListConsumer(DetailActivity activity, int page) {
    this.activity = activity;
    this.page = page;
  }

  public static Consumer<RecipeListBean> create(DetailActivity activity, int page) {
    return new DetailListConsumer(activity, page);
  }

  @Override public void accept(RecipeListBean result) {
    //活动列表加载：位置｜结果
    DetailActivity.onListLoaded(activity, page, result);

  }
}
