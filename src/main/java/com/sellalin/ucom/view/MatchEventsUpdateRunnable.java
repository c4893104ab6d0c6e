package com.sellalin.ucom.view;

final class MatchEventsUpdateRunnable implements Runnable {
  private MatchEventsView eventsView;

  MatchEventsUpdateRunnable(MatchEventsView view) {
    eventsView = view;
  }

  @Override
  public final void run() {
    // Refreshes the event list without scheduling another refresh.
    MatchEventsView.showLineup(eventsView);
  }
}
