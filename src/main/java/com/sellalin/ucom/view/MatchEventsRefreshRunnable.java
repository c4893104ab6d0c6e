package com.sellalin.ucom.view;

final class MatchEventsRefreshRunnable implements Runnable {
  private MatchEventsView eventsView;

  MatchEventsRefreshRunnable(MatchEventsView view) {
    eventsView = view;
  }

  /**
   * Clears the refresh deadline first, then starts a new refresh.
   */
  public final void run() {
    eventsView.resetRefreshDeadline();
    eventsView.startRefresh();
  }
}
