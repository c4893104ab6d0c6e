package com.sellalin.ucom.view;

import android.os.Handler;
import android.view.View;

/**
 * Click handler on the matches screen that may post a delayed reload of the matches.
 */
final class MatchesClickListener2 implements View.OnClickListener
{
	final MatchesView matches;

	MatchesClickListener2( final MatchesView value )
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
			final Handler handler = new Handler();
			handler.postDelayed( new MatchesReloadRunnable2( this ), 200 );
		}
	}
}
