package com.dralavo.app.ui.main;

/**
 * Error callback for the detail data request.
 */
final class DetailLoadErrorConsumer implements io.reactivex.functions.Consumer  {
  private final DetailActivity activity;

  private DetailLoadErrorConsumer(DetailActivity activity) {
    this.activity = activity;
  }

  public static io.reactivex.functions.Consumer create(DetailActivity activity) {
    return new DetailLoadErrorConsumer(activity);
  }

  /**
   * The argument must be a Throwable for the cast to hold.
   */
  @Override
  public void accept(Object throwable) {
    //列出加载 错误
    DetailActivity.onListError(activity, (Throwable) throwable);
  }
}
