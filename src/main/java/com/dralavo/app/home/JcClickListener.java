/*
 * Click handler for the recom_type_jc view that opens RecipeListActivity with a fixed tags id in
 * categorylist_tags_id plus a fixed title extra, taking the context from the RecommendHeader it
 * wraps.
 */
package com.dralavo.app.home;

import android.content.Intent;
import android.view.View;

import com.dralavo.app.ui.main.RecipeListActivity;

final class JcClickListener implements View.OnClickListener {
  private final RecommendHeader header;

  private JcClickListener(RecommendHeader header) {
    this.header = header;
  }

  public static View.OnClickListener create(RecommendHeader header) {
    return new JcClickListener(header);
  }

  @Override public void onClick(View v) {
                Intent intent = new Intent(header.context, RecipeListActivity.class);
                intent.putExtra("categorylist_tags_id", "4505");
                intent.putExtra("title", "家常菜");
                header.context.startActivity(intent);
  }
}
