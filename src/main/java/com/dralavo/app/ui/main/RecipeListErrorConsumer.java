package com.dralavo.app.ui.main;

/**
 * Error callback for the recipe list request.
 */
final class RecipeListErrorConsumer implements b.a.f.g  {
  private final RecipeListActivity activity;

  private RecipeListErrorConsumer(RecipeListActivity activity) {
    this.activity = activity;
  }

  public static b.a.f.g create(RecipeListActivity activity) {
    return new RecipeListErrorConsumer(activity);
  }

  /**
   * The argument must be a Throwable for the cast to hold.
   */
  @Override public void a(Object throwable) {
    //［错误回答］
    RecipeListActivity.onLoadError(activity, (Throwable) throwable);

  }
}
