/*
 * Error handler for an RxJava detail load. Each Throwable is passed, together with the activity
 * captured at creation, to the static DetailActivity.onDetailError.
 */
package com.dralavo.app.ui.main;

import io.reactivex.functions.Consumer;

final class DetailLoadErrorConsumer implements Consumer<Throwable> {
  private final DetailActivity activity;

  private DetailLoadErrorConsumer(DetailActivity activity) {
    this.activity = activity;
  }

  public static Consumer<Throwable> create(DetailActivity activity) {
    return new DetailLoadErrorConsumer(activity);
  }

  @Override
  public void accept(Throwable throwable) {
    DetailActivity.onDetailError(activity, throwable);
  }
}
