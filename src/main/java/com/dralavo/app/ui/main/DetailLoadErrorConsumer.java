package com.dralavo.app.ui.main;

/**
 * Error callback for the detail data request.
 */
final class DetailLoadErrorConsumer implements b.a.f.g  {
  private final DetailActivity activity;

  private DetailLoadErrorConsumer(DetailActivity activity) {
    this.activity = activity;
  }

  public static b.a.f.g create(DetailActivity activity) {
    return new DetailLoadErrorConsumer(activity);
  }

  /**
   * The argument must be a Throwable for the cast to hold.
   */
  @Override
  public void a(Object throwable) {
    //列出加载 错误
    DetailActivity.onListLoadError(activity, (Throwable) throwable);
  }
}
