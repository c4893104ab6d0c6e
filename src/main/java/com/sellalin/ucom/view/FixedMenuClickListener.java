package com.sellalin.ucom.view;

import android.view.View;

final class FixedMenuClickListener implements View.OnClickListener {
  private BaseActivity activity;

  FixedMenuClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  /**
   * Forwards any click to the activity; the clicked view itself is ignored.
   */
  public final void onClick(View view) {
    activity.onFixedMenuReady();
  }
}
