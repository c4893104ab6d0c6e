/*
 * Runs the delayed step posted by MatchesBackClickListener, reading the view from that listener at
 * the moment it runs.
 */
package com.sellalin.ucom.view;

/**
 * Steps the matches view one session with false, as a rightward fling does.
 */
final class MatchesBackRunnable implements Runnable {
  private MatchesBackClickListener presenter;

  MatchesBackRunnable(MatchesBackClickListener listener) {
    presenter = listener;
  }

  public final void run() {
    MatchesView.swipeSession(presenter.matches, false);
  }
}
