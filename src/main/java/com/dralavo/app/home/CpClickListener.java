/*
 * Click handler for the recom_type_cp view that calls SimpleActivity.start with the header's
 * context, an empty Bundle and CategoryPresenter.class.
 */
package com.dralavo.app.home;

import android.os.Bundle;
import android.view.View;

import com.dralavo.app.ui.main.SimpleActivity;
import com.dralavo.app.ui.main.category.CategoryPresenter;

final class CpClickListener implements View.OnClickListener {
  private final RecommendHeader header;

  private CpClickListener(RecommendHeader header) {
    this.header = header;
  }

  public static View.OnClickListener create(RecommendHeader header) {
    return new CpClickListener(header);
  }

  @Override public void onClick(View v) {
                SimpleActivity.start(header.context, new Bundle(), CategoryPresenter.class);
  }
}
