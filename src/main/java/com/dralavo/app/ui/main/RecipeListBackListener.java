/*
 * Click listener created for a RecipeListFragment. Each click is passed, with that fragment and
 * the clicked view, to the static RecipeListFragment.onBackClick.
 */
package com.dralavo.app.ui.main;

import android.view.View;

/**
 * Back button listener that closes the fragment's activity.
 */
final class RecipeListBackListener implements View.OnClickListener {
  private final RecipeListFragment fragment;

  private RecipeListBackListener(RecipeListFragment fragment) {
    this.fragment = fragment;
  }

  //返回监听器
  public static View.OnClickListener create(RecipeListFragment fragment) {
    return new RecipeListBackListener(fragment);
  }

  @Override public void onClick(View view) {
    RecipeListFragment.onBackClick(fragment, view);

  }
}
