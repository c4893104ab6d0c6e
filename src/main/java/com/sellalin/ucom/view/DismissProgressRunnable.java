package com.sellalin.ucom.view;

final class DismissProgressRunnable implements Runnable {
  private BaseActivity activity;

  DismissProgressRunnable(BaseActivity activity) {
    this.activity = activity;
  }

  /**
   * Does nothing if no dialog is showing, and always clears the field afterwards.
   */
  public final void run() {
    if (activity.progressDialog != null) {
      activity.progressDialog.dismiss();
    }
    activity.progressDialog = null;
  }
}
