package com.sellalin.ucom.view;

final class AdapterRefreshRunnable2 implements Runnable {
  private ArticleAdapter holder;

  AdapterRefreshRunnable2(ArticleAdapter adapter) {
    holder = adapter;
  }

  public final void run() {
    // The lineup adapter may not exist yet, and then there is nothing to refresh.
    if (holder.view.homeLineupAdapter != null) {
      holder.view.homeLineupAdapter.notifyDataSetChanged();
    }
  }
}
