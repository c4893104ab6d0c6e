package com.sellalin.ucom.view;

final class AdapterRefreshRunnable2 implements Runnable {
  private ArticleAdapter holder;

  AdapterRefreshRunnable2(ArticleAdapter adapter) {
    holder = adapter;
  }

  public final void run() {
    // Redraws the article rows, so the stored picture is shown.
    holder.notifyDataSetChanged();
  }
}
