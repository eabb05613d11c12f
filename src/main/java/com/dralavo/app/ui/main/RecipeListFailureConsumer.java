/*
 * Passes the RecipeListActivity and the page number fixed at creation, plus the emitted Throwable,
 * to the static RecipeListActivity.onListError. The handler can then tell which page's request
 * failed.
 */
package com.dralavo.app.ui.main;

import io.reactivex.functions.Consumer;

/**
 * Page load failure callback, keeping the requested page.
 */
final class RecipeListFailureConsumer implements Consumer<Throwable> {
  private final RecipeListActivity activity;

  private final int page;

  private RecipeListFailureConsumer(RecipeListActivity activity, int page) {
    this.activity = activity;
    this.page = page;
  }

  public static Consumer<Throwable> create(RecipeListActivity activity, int page) {
    return new RecipeListFailureConsumer(activity, page);
  }

  @Override public void accept(Throwable throwable) {

    //活动页：加载失败
    RecipeListActivity.onListError(activity, page, throwable);
  }
}
