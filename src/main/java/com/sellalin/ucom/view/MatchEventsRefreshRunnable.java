package com.sellalin.ucom.view;

final class MatchEventsRefreshRunnable implements Runnable {
  private MatchEventsView eventsView;

  MatchEventsRefreshRunnable(MatchEventsView view) {
    eventsView = view;
  }

  /**
   * Shows the match just loaded (which starts the auto refresh), then fades it in.
   */
  public final void run() {
    MatchEventsView.showMatchEvents(eventsView);
    MatchEventsView.fadeInContent(eventsView);
  }
}
