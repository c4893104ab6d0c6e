package com.sellalin.ucom.view;

final class MatchEventsReloadRunnable implements Runnable {
  private MatchEventsView eventsView;

  MatchEventsReloadRunnable(MatchEventsView view) {
    eventsView = view;
  }

  /**
   * Updates the events, then schedules the next refresh, which keeps the cycle going.
   */
  public final void run() {
    eventsView.updateEvents();
    eventsView.scheduleRefresh();
  }
}
