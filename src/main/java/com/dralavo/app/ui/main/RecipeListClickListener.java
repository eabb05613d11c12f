/*
 * Click listener that hands the RecipeListActivity captured at creation and the clicked view to
 * the static RecipeListActivity.onSearchClick.
 */
package com.dralavo.app.ui.main;

import android.view.View;

final class RecipeListClickListener implements View.OnClickListener {
  private final RecipeListActivity activity;

  private RecipeListClickListener(RecipeListActivity activity) {
    this.activity = activity;
  }

    //获取监听器的实例
  public static View.OnClickListener create(RecipeListActivity activity) {
    return new RecipeListClickListener(activity);
  }

  @Override public void onClick(View view) {
    //点击事件
    RecipeListActivity.onSearchClick(activity, view);

  }
}
