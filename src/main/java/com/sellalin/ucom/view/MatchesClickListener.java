/*
 * Click listener that, outside the first session, schedules a matches reset 200 ms after the
 * click.
 */
package com.sellalin.ucom.view;

import android.os.Handler;
import android.view.View;

final class MatchesClickListener implements View.OnClickListener {
	
	final MatchesView matchesView;
	
	MatchesClickListener(MatchesView matchesView) {
		this.matchesView = matchesView;
	}

	public final void onClick(View view) {
		if (!matchesView.isFirstSession) {
			// The new Handler binds to the clicking thread's looper, so the reset runs on that
			// thread.
			new Handler().postDelayed(new MatchesResetRunnable(this), 200L);
		}
	}

}
