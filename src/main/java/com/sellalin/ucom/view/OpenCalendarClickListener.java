/*
 * Click handler that starts CalendarView from the matches view for a result, using request code 8
 * so that result can be told apart when it returns.
 */
package com.sellalin.ucom.view;

import android.content.Intent;
import android.view.View;

final class OpenCalendarClickListener
	implements
	View.OnClickListener
{

	private MatchesView matchesView;

	OpenCalendarClickListener( final MatchesView value )
	{
		super();
		matchesView = value;
	}

	@Override
	public void onClick( final View v )
	{
		final Intent intent = new Intent( matchesView, CalendarView.class );
		matchesView.startActivityForResult( intent, 8 );
	}
}
