/*
 * When run, opens the stored team's calendar through showTeamCalendar; it removes nothing itself.
 */
package com.sellalin.ucom.view;

final class FavouritesRemoveRunnable
	implements
	Runnable
{

	private final long teamId;

	private FavouritesTeamView favouritesView;

	FavouritesRemoveRunnable( final FavouritesTeamView value, final long id )
	{
		super();
		favouritesView = value;
		teamId = id;
	}

	@Override
	public void run()
	{
		FavouritesTeamView.showTeamCalendar( favouritesView, teamId );
	}
}
