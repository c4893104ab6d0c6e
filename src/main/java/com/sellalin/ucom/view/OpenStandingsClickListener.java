/*
 * Click handler that starts StandingsView from the matches view for a result, with request code 4
 * identifying that result when it returns.
 */
package com.sellalin.ucom.view;

import android.content.Intent;
import android.view.View;

final class OpenStandingsClickListener
	implements
	View.OnClickListener
{

	private MatchesView matchesView;

	OpenStandingsClickListener( final MatchesView value )
	{
		super();
		matchesView = value;
	}

	@Override
	public void onClick( final View v )
	{
		final Intent intent = new Intent( matchesView, StandingsView.class );
		matchesView.startActivityForResult( intent, 4 );
	}
}
