package com.sellalin.ucom.view;

final class VideosTimerTickRunnable implements Runnable {
  private VideosView videosView;

  VideosTimerTickRunnable(VideosView view) {
    videosView = view;
  }

  /**
   * Makes the same showVideos call as VideosTimerTask, as a Runnable that can be posted.
   */
  public final void run() {
    videosView.showVideos();
  }
}
