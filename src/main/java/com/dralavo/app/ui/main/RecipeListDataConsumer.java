/*
 * Success handler for the sub-category request. Each emitted ListResponse holding a list of
 * CategoryBean.NextListBeanX is passed, together with the RecipeListActivity captured at creation,
 * to the static RecipeListActivity.onSubCategoriesLoaded.
 */
package com.dralavo.app.ui.main;

import com.dralavo.app.api.ListResponse;
import com.dralavo.app.bean.CategoryBean;

import java.util.List;

import io.reactivex.functions.Consumer;

final class RecipeListDataConsumer implements Consumer<ListResponse<List<CategoryBean.NextListBeanX>>> {
  private final RecipeListActivity activity;

  private RecipeListDataConsumer(RecipeListActivity activity) {
    this.activity = activity;
  }

  public static Consumer<ListResponse<List<CategoryBean.NextListBeanX>>> create(RecipeListActivity activity) {
    return new RecipeListDataConsumer(activity);
  }

  @Override public void accept(ListResponse<List<CategoryBean.NextListBeanX>> result) {
    //活动：数据加载
    RecipeListActivity.onSubCategoriesLoaded(activity, result);

  }
}
