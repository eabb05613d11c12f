package com.dralavo.app.ui.main;

/**
 * Error callback that hands the Throwable to the activity.
 */
final class DetailFailureAction implements io.reactivex.functions.Consumer  {
  private final DetailActivity activity;

  private DetailFailureAction(DetailActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.functions.Consumer create(DetailActivity activity) {
    return new DetailFailureAction(activity);
  }

  /**
   * The argument must be a Throwable for the cast to hold.
   */
  @Override public void accept(Object throwable) {
    //［错误返回］
    DetailActivity.onDetailError(activity, (Throwable) throwable);

  }
}
