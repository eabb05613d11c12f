package com.dralavo.app.ui.main;

/**
 * Error callback that hands the Throwable to the activity.
 */
final class DetailFailureAction implements b.a.f.g  {
  private final DetailActivity activity;

  private DetailFailureAction(DetailActivity activity) {
    this.activity = activity;
  }

  public static b.a.f.g create(DetailActivity activity) {
    return new DetailFailureAction(activity);
  }

  /**
   * The argument must be a Throwable for the cast to hold.
   */
  @Override public void a(Object throwable) {
    //［错误返回］
    DetailActivity.onError(activity, (Throwable) throwable);

  }
}
