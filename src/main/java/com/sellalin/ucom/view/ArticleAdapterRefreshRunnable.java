/*
 * Wraps one ArticleAdapter so its change notice can be posted as a Runnable and run on whatever
 * thread executes it.
 */
package com.sellalin.ucom.view;

final class ArticleAdapterRefreshRunnable implements Runnable {
  private ArticleAdapter holder;

  ArticleAdapterRefreshRunnable(ArticleAdapter adapter) {
    holder = adapter;
  }

  public final void run() {
    // Redraws the article rows, so the stored picture is shown.
    holder.notifyDataSetChanged();
  }
}
