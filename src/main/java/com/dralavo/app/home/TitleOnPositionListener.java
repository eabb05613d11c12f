package com.dralavo.app.home;

import android.widget.TextView;

import com.dy.banner.b.c_2;

import java.util.List;

/**
 * Shows the title matching the banner position, taken from the titles list.
 */
final class TitleOnPositionListener implements c_2 {
  private final TextView titleView;

  private final List titles;

  private TitleOnPositionListener(TextView titleView, List titles) {
    this.titleView = titleView;
    this.titles = titles;
  }

  public static c_2 create(TextView titleView, List titles) {
    return new TitleOnPositionListener(titleView, titles);
  }

  @Override public void a(int position) {
                // position must lie within titles, or get throws IndexOutOfBoundsException. The
                // item must be a CharSequence.
                titleView.setText((CharSequence) titles.get(position));
  }
}
