package com.sellalin.ucom.view;

import android.content.Context;

import com.sellalin.common.task.AsyncParseTask;

final class ProductParseTask extends AsyncParseTask {
  final VideosView videosView;

  ProductParseTask(VideosView view, Context context) {
    super(context);
    videosView = view;
  }

  protected final void onSuccess(int size) {
    videosView.runOnUiThread(new ReloadVideosRunnable(this));
  }

  protected final void onFailure(Exception e) {
    // An unchanged products document (same lastUpdated) aborts the parse but keeps the products.
    if ("ModelUpToDateException".equalsIgnoreCase(e.getMessage())) {
      videosView.runOnUiThread(new ReloadVideosRunnable(this));
      return;
    }
    // Any other failure, including one whose message is null, posts a retry instead of a reload.
    videosView.runOnUiThread(new RetryLoadRunnable(this));
  }
}
