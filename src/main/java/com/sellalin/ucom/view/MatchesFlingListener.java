package com.sellalin.ucom.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class MatchesFlingListener extends GestureDetector.SimpleOnGestureListener {
  private MatchesView matchesView;

  MatchesFlingListener(MatchesView view) {
    matchesView = view;
  }

  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    boolean result = false;
    try {
      // Flings moving over 250 pixels vertically are ignored; a swipe needs over 120 pixels
      // sideways and a horizontal speed over 200, for example x from 400 to 200 at speed 500.
      if (!(Math.abs(e1.getY() - e2.getY()) > 250F)) {
        if (e1.getX() - e2.getX() > 120F && Math.abs(velocityX) > 200F) {
          MatchesView.swipeSession(matchesView, true);
          result = true;
        } else if (e2.getX() - e1.getX() > 120F && Math.abs(velocityX) > 200F) {
          MatchesView.swipeSession(matchesView, false);
          result = true;
        }
      }
    } catch (Exception x) {
      // nothing
    }
    // True only when a swipe was made; any exception, such as a null first event, gives false.
    return result;
  }
}
