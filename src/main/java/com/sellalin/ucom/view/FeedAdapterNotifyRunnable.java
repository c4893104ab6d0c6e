package com.sellalin.ucom.view;

final class FeedAdapterNotifyRunnable implements Runnable {
  private DeleteTeamAdapter adapter;

  FeedAdapterNotifyRunnable(DeleteTeamAdapter adapter) {
    this.adapter = adapter;
  }

  /**
   * Wraps notifyDataSetChanged so it can be posted to another thread.
   */
  public final void run() {
    adapter.notifyDataSetChanged();
  }
}
