package com.dralavo.app.ui.main;

/**
 * Error callback for the recipe list request.
 */
final class RecipeListErrorConsumer implements io.reactivex.functions.Consumer  {
  private final RecipeListActivity activity;

  private RecipeListErrorConsumer(RecipeListActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.functions.Consumer create(RecipeListActivity activity) {
    return new RecipeListErrorConsumer(activity);
  }

  /**
   * The argument must be a Throwable for the cast to hold.
   */
  @Override public void accept(Object throwable) {
    //［错误回答］
    RecipeListActivity.onSubCategoriesError(activity, (Throwable) throwable);

  }
}
