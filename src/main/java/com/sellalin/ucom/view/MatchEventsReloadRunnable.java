package com.sellalin.ucom.view;

final class MatchEventsReloadRunnable implements Runnable {
  private MatchEventsView eventsView;

  MatchEventsReloadRunnable(MatchEventsView view) {
    eventsView = view;
  }

  /**
   * Updates the events, then swaps the refresh progress back for the refresh button.
   */
  public final void run() {
    MatchEventsView.showLineup(eventsView);
    MatchEventsView.hideRefreshProgress(eventsView);
  }
}
