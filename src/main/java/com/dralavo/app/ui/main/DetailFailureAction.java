/*
 * Error handler for an RxJava stream that passes each Throwable, together with the activity
 * captured at creation, to the static DetailActivity.onListError.
 */
package com.dralavo.app.ui.main;

import io.reactivex.functions.Consumer;

final class DetailFailureAction implements Consumer<Throwable> {
  private final DetailActivity activity;

  private DetailFailureAction(DetailActivity activity) {
    this.activity = activity;
  }

  public static Consumer<Throwable> create(DetailActivity activity) {
    return new DetailFailureAction(activity);
  }

  @Override public void accept(Throwable throwable) {
    //［错误返回］
    DetailActivity.onListError(activity, throwable);

  }
}
