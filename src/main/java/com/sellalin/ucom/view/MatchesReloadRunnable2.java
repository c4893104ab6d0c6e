package com.sellalin.ucom.view;

/**
 * Steps the matches view one session with false, as a rightward fling does.
 */
final class MatchesReloadRunnable2 implements Runnable {
  private MatchesClickListener2 presenter;

  MatchesReloadRunnable2(MatchesClickListener2 listener) {
    presenter = listener;
  }

  public final void run() {
    MatchesView.swipeSession(presenter.matches, false);
  }
}
