package com.sellalin.ucom.view;

import android.app.ProgressDialog;

final class ShowProgressRunnable implements Runnable {
  private BaseActivity activity;

  ShowProgressRunnable(BaseActivity activity) {
    this.activity = activity;
  }

  /**
   * Stores the dialog on the activity so DismissProgressRunnable can close it; title and message
   * are empty.
   */
  public final void run() {
    activity.progressDialog = ProgressDialog.show(activity, "", "");
  }
}
