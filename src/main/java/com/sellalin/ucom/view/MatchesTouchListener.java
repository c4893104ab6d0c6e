package com.sellalin.ucom.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Handles touch events for the <code>MatchesView</code>.
 *
 */
final class MatchesTouchListener implements View.OnTouchListener {

    /**
     * The matches view on which the touch action was detected.
     */
    private MatchesView matchesView;

    /**
     * Create a new <code>MatchesTouchListener</code>.
     *
     * @param matchesView the view whose gestures are handled
     */
    MatchesTouchListener(MatchesView matchesView) {
        this.matchesView = matchesView;
    }

    /**
     * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
    	boolean result;

		// The refresh timer restarts only on touches the gesture detector consumes. All other
		// touches return false, so the view still handles them.
		if (matchesView.swipeDetector.onTouchEvent(event)) {
			matchesView.resetRefreshTimer();
            result = true;
		} else {
            result = false;
		}

        return result;
    }
}
