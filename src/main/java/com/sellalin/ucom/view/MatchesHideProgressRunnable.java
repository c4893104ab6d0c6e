/*
 * Hides the matches view's progress bar when run; as a Runnable, it can be posted to the thread
 * that owns the view.
 */
package com.sellalin.ucom.view;

import android.view.View;

final class MatchesHideProgressRunnable implements Runnable {

	private MatchesView matchesView;
	
	MatchesHideProgressRunnable(MatchesView matchesView) {
		this.matchesView = matchesView;
	}

	@Override
	public final void run() {
		// GONE also frees the space the bar takes in the layout.
		matchesView.progressBar.setVisibility(View.GONE);
	}

}
