/*
 * Click handler for the header_food_time_all view that opens RecipeListActivity with a fixed tags
 * id in the categorylist_tags_id extra, using the context held by the RecommendHeader it was
 * created with.
 */
package com.dralavo.app.home;

import android.content.Intent;
import android.view.View;

import com.dralavo.app.ui.main.RecipeListActivity;

final class AllTimeClickListener implements View.OnClickListener {
  private final RecommendHeader header;

  private AllTimeClickListener(RecommendHeader header) {
    this.header = header;
  }

  public static View.OnClickListener create(RecommendHeader header) {
    return new AllTimeClickListener(header);
  }

  @Override public void onClick(View v) {
                Intent intent = new Intent(header.context, RecipeListActivity.class);
                intent.putExtra("categorylist_tags_id", "4504");
                header.context.startActivity(intent);
  }
}
