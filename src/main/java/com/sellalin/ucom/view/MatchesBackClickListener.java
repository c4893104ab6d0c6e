/*
 * On a click, unless the view is at its last session, posts a MatchesBackRunnable that swipes the
 * sessions with false 200 ms later.
 */
package com.sellalin.ucom.view;

import android.os.Handler;
import android.view.View;

/**
 * Click handler on the matches screen that may post a delayed reload of the matches.
 */
final class MatchesBackClickListener implements View.OnClickListener
{
	/**
	 * Package-visible so that MatchesBackRunnable can reach the view through this listener.
	 */
	final MatchesView matches;

	MatchesBackClickListener( final MatchesView value )
	{
		super();
		matches = value;
	}

	@Override
	public void onClick( final View view )
	{
		// Nothing happens for the last session; otherwise a reload is posted to run 200 ms later.
		if( !matches.isLastSession )
		{
			// A Handler made here is bound to the clicking thread's looper, which is the UI
			// thread.
			final Handler handler = new Handler();
			handler.postDelayed( new MatchesBackRunnable( this ), 200 );
		}
	}
}
