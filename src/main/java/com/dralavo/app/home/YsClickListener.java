/*
 * Click handler for the recom_type_ys view that opens RecipeListActivity with a fixed tags id in
 * the categorylist_tags_id extra and no title extra.
 */
package com.dralavo.app.home;

import android.content.Intent;
import android.view.View;

import com.dralavo.app.ui.main.RecipeListActivity;

final class YsClickListener implements View.OnClickListener {
  private final RecommendHeader header;

  private YsClickListener(RecommendHeader header) {
    this.header = header;
  }

  public static View.OnClickListener create(RecommendHeader header) {
    return new YsClickListener(header);
  }

  @Override public void onClick(View v) {
                Intent intent = new Intent(header.context, RecipeListActivity.class);
                intent.putExtra("categorylist_tags_id", "4499");
                header.context.startActivity(intent);
  }
}
