package com.sellalin.ucom.view;

import com.sellalin.seucom.view.R;

final class MatchEventsAwayLogoRunnable implements Runnable {
  private MatchEventsView eventsView;

  MatchEventsAwayLogoRunnable(MatchEventsView view) {
    eventsView = view;
  }

  @Override
  public final void run() {
    // Loads the away team logo into its image view from the stored URL.
    MatchEventsView.requestLogo(eventsView, R.id.away_logo, eventsView.awayLogoUrl);
  }
}
