package com.sellalin.ucom.view;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sellalin.seucom.view.R;

final class MenuScrollRunnable implements Runnable  {

	/**
	 * The corresponding activity.
	 */
	private BaseActivity activity;
	
	/**
	 * Constructor.
	 * @param activity	the activity corresponding to the runnable
	 */
	MenuScrollRunnable(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// The menu is updated first, so the scroll position read next reflects it.
		BaseActivity.centerMenu(activity);

    	HorizontalScrollView menuScrollView = (HorizontalScrollView) activity.findViewById(R.id.menu_scroll_view);
    	int scrollX = menuScrollView.getScrollX();

        // Show any scroll arrows as required
        ImageView arrowLeft = (ImageView) activity.findViewById(R.id.arrow_left);
        arrowLeft.setVisibility(scrollX == 0 ? View.INVISIBLE : View.VISIBLE);

    	LinearLayout menuBarLL = (LinearLayout) activity.findViewById(R.id.menu_bar_layout);
    	// maxScroll is content width minus visible width, e.g. 800 - 480 = 320. The right arrow
    	// hides from that scrollX on, so also when content is narrower and maxScroll is negative.
    	int maxScroll = menuBarLL.getWidth() - menuScrollView.getWidth();

        ImageView arrowRight = (ImageView) activity.findViewById(R.id.arrow_right);
        arrowRight.setVisibility(scrollX < maxScroll ? View.VISIBLE : View.INVISIBLE);
	}

}
