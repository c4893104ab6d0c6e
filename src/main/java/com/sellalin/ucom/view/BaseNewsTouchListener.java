/*
 * Touch listener that passes every event to the view's swipe detector and restarts the auto-slide
 * timer whenever the detector consumes a gesture.
 */
package com.sellalin.ucom.view;

import android.view.MotionEvent;
import android.view.View;

final class BaseNewsTouchListener
	implements
	View.OnTouchListener
{

	private BaseNewsView newsView;

	BaseNewsTouchListener( final BaseNewsView value )
	{
		super();
		newsView = value;
	}

	@Override
	public boolean onTouch( final View v, final MotionEvent event )
	{
		boolean handled = false;

		// Returning false for events the detector did not use lets the view's own touch handling
		// proceed.
		if( newsView.swipeDetector.onTouchEvent( event ) )
		{
			newsView.resetAutoSlideTimer();
			handled = true;
		}

		return handled;
	}
}
