package com.dralavo.app.ui.main;

import com.dralavo.app.adapter.DetailAdapter;

//点击事件
final class DetailIndexCallback implements com.dy.recycler.a.e_2.d_2 {
  /**
   * Held so the click can be routed back to the activity's static handler.
   */
  private final DetailActivity activity;

  private final DetailAdapter adapter;

  private DetailIndexCallback(DetailActivity activity, DetailAdapter adapter) {
    this.activity = activity;
    this.adapter = adapter;
  }

  public static com.dy.recycler.a.e_2.d_2 create(DetailActivity activity, DetailAdapter adapter) {
    return new DetailIndexCallback(activity, adapter);
  }

  /**
   * Forwards a list click with its adapter position.
   */
  @Override public void a(int index) {
    DetailActivity.onItemClick(activity, adapter, index);

  }
}
