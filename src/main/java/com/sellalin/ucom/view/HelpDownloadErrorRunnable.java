package com.sellalin.ucom.view;

import com.sellalin.seucom.view.R;

final class HelpDownloadErrorRunnable implements Runnable {
  private HelpView helpView;

  HelpDownloadErrorRunnable(HelpView view) {
    helpView = view;
  }

  /**
   * Reports a failed help download using the download_error string.
   */
  public final void run() {
    helpView.showDownloadError(R.string.download_error, false);
  }
}
