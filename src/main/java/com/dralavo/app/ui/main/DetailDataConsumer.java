/*
 * Success handler for an RxJava detail request. It captures the activity, the request params and
 * the detail adapter when it is created. It then hands each emitted BaseBean<RecipeDetailBean>,
 * together with those three, to the static DetailActivity.onDetailLoaded.
 */
package com.dralavo.app.ui.main;

import com.dralavo.app.adapter.DetailAdapter;
import com.dralavo.app.api.BaseBean;
import com.dralavo.app.bean.RecipeDetailBean;

import java.util.Map;

import io.reactivex.functions.Consumer;

final class DetailDataConsumer implements Consumer<BaseBean<RecipeDetailBean>> {
  private final DetailActivity activity;

  private final Map params;

  private final DetailAdapter adapter;

  private DetailDataConsumer(DetailActivity activity, Map params,
      DetailAdapter adapter) {
    this.activity = activity;
    this.params = params;
    this.adapter = adapter;
  }

  /**
   * The constructor is private, so instances come only from this factory.
   */
  public static Consumer<BaseBean<RecipeDetailBean>> create(DetailActivity activity, Map params,
      DetailAdapter adapter) {
    return new DetailDataConsumer(activity, params, adapter);
  }

  @Override public void accept(BaseBean<RecipeDetailBean> result) {
    //活动：参数 适配器 结果信息
    DetailActivity.onDetailLoaded(activity, params, adapter, result);
  }
}
