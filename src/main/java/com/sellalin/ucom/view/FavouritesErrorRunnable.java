/*
 * Shows the generic error-occurred message dialog on the favourites view when run, so the call can
 * be posted.
 */
package com.sellalin.ucom.view;

import com.sellalin.seucom.view.R;

final class FavouritesErrorRunnable
	implements
	Runnable
{

	private FavouritesTeamView favouritesView;

	FavouritesErrorRunnable( final FavouritesTeamView value )
	{
		super();
		favouritesView = value;
	}

	@Override
	public void run()
	{
		favouritesView.showMessageDialog( R.string.error_occurred );
	}
}
