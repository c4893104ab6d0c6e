/*
 * Fling listener that slides the news view's featured item one way or the other on a mostly
 * horizontal swipe.
 */
package com.sellalin.ucom.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class NewsGestureListener extends GestureDetector.SimpleOnGestureListener {

	private BaseNewsView newsView;
	
	NewsGestureListener(BaseNewsView newsView) {
		this.newsView = newsView;
	}

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
        	// A fling that moves more than 250 pixels vertically is ignored. Otherwise, horizontal
        	// travel over 120 with speed above 200 counts. For example, x moving from 400 to 250
        	// at -500 px/s calls slideFeatured with true.
        	if (Math.abs(e1.getY() - e2.getY()) > 250)
				return false;
            // Right to left swipe
            if(e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
            	BaseNewsView.slideFeatured(newsView, true);
            	return true;
            }
            // Left to right swipe
            else if(e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
            	BaseNewsView.slideFeatured(newsView, false);
            	return true;
            }
        } catch (Exception e) {
        }

        return false;
    }
}
