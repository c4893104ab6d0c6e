package com.sellalin.ucom.view;

import java.util.TimerTask;

final class VideosTimerTask extends TimerTask {
  private VideosView videosView;

  VideosTimerTask(VideosView view) {
    videosView = view;
  }

  /**
   * Runs on the java.util.Timer thread, not on the UI thread.
   */
  @Override
  public final void run() {
    videosView.showVideos();
  }
}
