/*
 * Banner page listener that shows the caption for the current page by using the page position as
 * an index into the given title list, so the list needs one entry per banner image.
 */
package com.dralavo.app.home;

import android.widget.TextView;

import com.dy.banner.callback.OnPositionListener;

import java.util.List;

final class TitleOnPositionListener implements OnPositionListener {
  private final TextView titleView;

  private final List<String> titles;

  private TitleOnPositionListener(TextView titleView, List<String> titles) {
    this.titleView = titleView;
    this.titles = titles;
  }

  public static OnPositionListener create(TextView titleView, List<String> titles) {
    return new TitleOnPositionListener(titleView, titles);
  }

  @Override public void onPosition(int position) {
                // position must lie within titles, or get throws IndexOutOfBoundsException.
                titleView.setText(titles.get(position));
  }
}
