package com.dralavo.app.ui.main;

import android.view.View;

/**
 * Despite the field name, holds the fragment, not an activity.
 */
final class RecipeListBackListener implements View.OnClickListener {
  private final RecipeListFragment activity;

  private RecipeListBackListener(RecipeListFragment activity) {
    this.activity = activity;
  }

  //返回监听器
  public static View.OnClickListener create(RecipeListFragment activity) {
    return new RecipeListBackListener(activity);
  }

  @Override public void onClick(View view) {
    RecipeListFragment.onBackClick(activity, view);

  }
}
