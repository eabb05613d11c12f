/*
 * Item-click listener that forwards each clicked position, together with the RecipeListActivity
 * and DetailAdapter captured at creation, to the static RecipeListActivity.openRecipe.
 */
package com.dralavo.app.ui.main;

import com.dralavo.app.adapter.DetailAdapter;
import com.dy.recycler.adapter.RecyclerArrayAdapter;

final class RecipeListItemCallback implements RecyclerArrayAdapter.OnItemClickListener {
  private final RecipeListActivity activity;

  private final DetailAdapter adapter;

  private RecipeListItemCallback(RecipeListActivity activity, DetailAdapter adapter) {
    this.activity = activity;
    this.adapter = adapter;
  }

  public static RecyclerArrayAdapter.OnItemClickListener create(RecipeListActivity activity, DetailAdapter adapter) {
    return new RecipeListItemCallback(activity, adapter);
  }

  @Override public void onItemClick(int index) {
      //点击列表 项目:适配器:索引
      RecipeListActivity.openRecipe(activity, adapter, index);
  }
}
