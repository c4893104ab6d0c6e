package com.sellalin.ucom.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listens for touch events through the activity.
 *
 */
final class ActivityTouchListener implements View.OnTouchListener {

	/**
	 * The activity on which the touch action was detected.
	 */
	private BaseActivity activity;

	/**
     * Create a new <code>ActivityTouchListener</code>.
     * 
     * @param activity	the context on which the activity will be set
     */
    ActivityTouchListener(BaseActivity activity) {
        this.activity = activity;
    }

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		BaseActivity.postMenuScroll(activity);
		// Returning false leaves the touch unconsumed, so views still receive it. Only the idle
		// timer is reset.
		return false;
	}
}
