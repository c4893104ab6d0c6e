package com.sellalin.ucom.view;

import android.view.KeyEvent;
import android.view.View;

/**
 * Listens for key events through the activity.
 *
 */
final class ActivityKeyListener implements View.OnKeyListener {

	/**
	 * The activity on which the key action was detected.
	 */
	private BaseActivity activity;

	/**
     * Create a new <code>ActivityKeyListener</code>.
     * 
     * @param activity	the context on which the activity will be set
     */
    ActivityKeyListener(BaseActivity activity) {
        this.activity = activity;
    }

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		BaseActivity.postMenuScroll(activity);
		// Returns false so the key still reaches normal handling after the idle timer reset.
		return false;
	}
}
