package com.dralavo.app.ui.main;

import com.dralavo.app.adapter.DetailAdapter;

/**
 * Item click callback that passes the adapter so the handler can read the clicked entry.
 */
final class RecipeListItemCallback implements com.dy.recycler.a.e_2.d_2 {
  private final RecipeListActivity activity;

  private final DetailAdapter adapter;

  private RecipeListItemCallback(RecipeListActivity activity, DetailAdapter adapter) {
    this.activity = activity;
    this.adapter = adapter;
  }

  public static com.dy.recycler.a.e_2.d_2 create(RecipeListActivity activity, DetailAdapter adapter) {
    return new RecipeListItemCallback(activity, adapter);
  }

  /**
   * Index is the adapter position of the tapped row.
   */
  @Override public void a(int index) {
      //点击列表 项目:适配器:索引
      RecipeListActivity.onClick(activity, adapter, index);
  }
}
