package com.sellalin.ucom.view;

import com.sellalin.seucom.view.R;

final class MatchEventsHomeLogoRunnable implements Runnable {
  private MatchEventsView eventsView;

  MatchEventsHomeLogoRunnable(MatchEventsView view) {
    eventsView = view;
  }

  @Override
  public final void run() {
    // Loads the home team logo into its image view from the stored URL.
    MatchEventsView.requestLogo(eventsView, R.id.home_logo, eventsView.homeLogoUrl);
  }
}
