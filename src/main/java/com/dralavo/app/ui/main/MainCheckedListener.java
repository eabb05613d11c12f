/*
 * Forwards radio-group selection changes to the static MainActivity.onTabChecked. It passes the
 * activity captured at creation, the group, and the id of the newly checked button.
 */
package com.dralavo.app.ui.main;

import android.widget.RadioGroup;

final class MainCheckedListener implements RadioGroup.OnCheckedChangeListener {
  private final MainActivity activity;

  private MainCheckedListener(MainActivity activity) {
    this.activity = activity;
  }

  public static RadioGroup.OnCheckedChangeListener create(MainActivity activity) {
    return new MainCheckedListener(activity);
  }

  @Override public void onCheckedChanged(RadioGroup radioGroup, int id) {
    MainActivity.onTabChecked(activity, radioGroup, id);

  }
}
