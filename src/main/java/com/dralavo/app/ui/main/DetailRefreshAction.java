package com.dralavo.app.ui.main;

import java.util.Map;

/**
 * Refresh callback that repeats the detail request with the same params.
 */
final class DetailRefreshAction implements com.dy.recycler.a.e_2.f_2 {
  private final DetailActivity activity;

  private final Map params;

  private DetailRefreshAction(DetailActivity activity, Map params) {
    this.activity = activity;
    this.params = params;
  }

  public static com.dy.recycler.a.e_2.f_2 create(DetailActivity activity, Map params) {
    return new DetailRefreshAction(activity, params);
  }

  /**
   * Reuses the params captured at creation, not current state.
   */
  @Override public void a() {
    DetailActivity.refresh(activity, params);

  }
}
