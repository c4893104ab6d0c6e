package com.sellalin.ucom.view;

final class VideosContentRunnable implements Runnable {
  private VideosView videosView;

  VideosContentRunnable(VideosView view) {
    videosView = view;
  }

  /**
   * Asks the videos view to load its product list again.
   */
  public final void run() {
    videosView.fetchProducts();
  }
}
