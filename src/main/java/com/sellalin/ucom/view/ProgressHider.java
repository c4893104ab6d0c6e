/*
 * Runnable that hides the activity's progress layout and its window progress bar, so it can be
 * posted to the UI thread.
 */
package com.sellalin.ucom.view;

import android.view.View;
import android.widget.LinearLayout;

import com.sellalin.seucom.view.R;

final class ProgressHider implements Runnable {
	
	private BaseActivity activity;
	
	ProgressHider(BaseActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		LinearLayout progressLayout = (LinearLayout) activity.findViewById(R.id.progress_layout);
		// INVISIBLE keeps the layout's space, so the surrounding views do not shift.
		progressLayout.setVisibility(View.INVISIBLE);
		activity.setProgressBarVisibility(false);
	}
}
