package com.sellalin.ucom.view;

import android.content.Context;

import com.sellalin.common.parser.AsyncParseTask;

/**
 * Parses products for the videos view and hands each outcome back to the UI thread.
 */
final class ProductParseTask extends AsyncParseTask {
  final VideosView videosView;

  ProductParseTask(VideosView view, Context context) {
    super(context);
    videosView = view;
  }

  /**
   * Success reloads the videos on the UI thread; failure queues a retry in the same way.
   */
  protected final void onProductsParsed(int size) {
    String message = "products parsed " + size;
    videosView.runOnUiThread(new ReloadVideosRunnable(this));
  }

  protected final void onParseFailed(Exception e) {
    videosView.runOnUiThread(new RetryLoadRunnable(this));
  }
}
