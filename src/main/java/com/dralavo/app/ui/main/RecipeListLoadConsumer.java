/*
 * Passes the RecipeListActivity and page fixed at creation, with each RecipeListBean emitted by an
 * RxJava stream, to the static RecipeListActivity.onListLoaded, so every result arrives tagged
 * with its requested page.
 */
package com.dralavo.app.ui.main;

import com.dralavo.app.bean.RecipeListBean;

import io.reactivex.functions.Consumer;

/**
 * Page load success callback, keeping the requested page.
 */
final class RecipeListLoadConsumer implements Consumer<RecipeListBean> {
  private final RecipeListActivity activity;

  private final int page;

  private RecipeListLoadConsumer(RecipeListActivity activity, int page) {
    this.activity = activity;
    this.page = page;
  }

  public static Consumer<RecipeListBean> create(RecipeListActivity activity, int page) {
    return new RecipeListLoadConsumer(activity, page);
  }

  @Override public void accept(RecipeListBean result) {
    //活跃页:位置:结果
    RecipeListActivity.onListLoaded(activity, page, result);

  }
}
