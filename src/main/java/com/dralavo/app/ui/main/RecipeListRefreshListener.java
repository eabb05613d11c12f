/*
 * Swipe-to-refresh listener. Each pull calls the static RecipeListActivity.refresh on the activity
 * captured at creation.
 */
package com.dralavo.app.ui.main;

import android.support.v4.widget.SwipeRefreshLayout;

final class RecipeListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final RecipeListActivity activity;

  private RecipeListRefreshListener(RecipeListActivity activity) {
    this.activity = activity;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(RecipeListActivity activity) {
    return new RecipeListRefreshListener(activity);
  }

  @Override public void onRefresh() {
    //活动刷新
    RecipeListActivity.refresh(activity);

  }
}
