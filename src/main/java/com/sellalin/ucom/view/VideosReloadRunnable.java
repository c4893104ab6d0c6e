package com.sellalin.ucom.view;

final class VideosReloadRunnable implements Runnable {
  private VideosView videosView;

  VideosReloadRunnable(VideosView view) {
    videosView = view;
  }

  /**
   * Asks the videos view to load its product list again.
   */
  public final void run() {
    videosView.fetchProducts();
  }
}
