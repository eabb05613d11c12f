/*
 * Error handler for the sub-category request. Each Throwable goes, together with the activity
 * captured at creation, to the static RecipeListActivity.onSubCategoriesError.
 */
package com.dralavo.app.ui.main;

import io.reactivex.functions.Consumer;

final class RecipeListErrorConsumer implements Consumer<Throwable> {
  private final RecipeListActivity activity;

  private RecipeListErrorConsumer(RecipeListActivity activity) {
    this.activity = activity;
  }

  public static Consumer<Throwable> create(RecipeListActivity activity) {
    return new RecipeListErrorConsumer(activity);
  }

  @Override public void accept(Throwable throwable) {
    //［错误回答］
    RecipeListActivity.onSubCategoriesError(activity, throwable);

  }
}
