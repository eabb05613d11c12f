/*
 * Item-click listener for a recycler adapter. It captures the activity and a DetailAdapter at
 * creation and forwards each clicked position, with both, to the static DetailActivity.openRecipe.
 */
package com.dralavo.app.ui.main;

import com.dralavo.app.adapter.DetailAdapter;
import com.dy.recycler.adapter.RecyclerArrayAdapter;

//点击事件
final class DetailIndexCallback implements RecyclerArrayAdapter.OnItemClickListener {
  private final DetailActivity activity;

  private final DetailAdapter adapter;

  private DetailIndexCallback(DetailActivity activity, DetailAdapter adapter) {
    this.activity = activity;
    this.adapter = adapter;
  }

  public static RecyclerArrayAdapter.OnItemClickListener create(DetailActivity activity, DetailAdapter adapter) {
    return new DetailIndexCallback(activity, adapter);
  }

  @Override public void onItemClick(int index) {
    DetailActivity.openRecipe(activity, adapter, index);

  }
}
