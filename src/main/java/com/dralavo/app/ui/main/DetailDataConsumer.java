package com.dralavo.app.ui.main;

import com.dralavo.app.adapter.DetailAdapter;
import com.dralavo.app.api.BaseBean;

import java.util.Map;

/**
 * Success callback for the detail data request; passes the request params along.
 */
final class DetailDataConsumer implements io.reactivex.functions.Consumer  {
  private final DetailActivity activity;

  private final Map params;

  private final DetailAdapter adapter;

  private DetailDataConsumer(DetailActivity activity, Map params,
      DetailAdapter adapter) {
    this.activity = activity;
    this.params = params;
    this.adapter = adapter;
  }

  public static io.reactivex.functions.Consumer create(DetailActivity activity, Map params,
      DetailAdapter adapter) {
    return new DetailDataConsumer(activity, params, adapter);
  }

  /**
   * Result must be a BaseBean, or the cast throws ClassCastException.
   */
  @Override public void accept(Object o) {
    //活动：参数 适配器 结果信息
    DetailActivity.onDetailLoaded(activity, params, adapter, (BaseBean) o);
  }
}
