/*
 * Handles a choice from the team options dialog by matching the chosen label, ignoring case,
 * against the view, add and delete labels, then showing the team calendar, adding the team to
 * favourites, or removing it through the favourites controller.
 */
package com.sellalin.ucom.view;

import android.content.DialogInterface;

final class FavouriteTeamActionListener
	implements
	DialogInterface.OnClickListener
{

	private final String[] items;

	private final long teamId;

	private final String addLabel;

	private final String teamName;

	private final String deleteLabel;

	private final String viewLabel;

	private FavouritesTeamView favouritesView;

	FavouriteTeamActionListener( final FavouritesTeamView value, final String[] itemsValue, final String view, final long id, final String add, final String name, final String delete )
	{
		super();
		favouritesView = value;
		items = itemsValue;
		viewLabel = view;
		teamId = id;
		addLabel = add;
		teamName = name;
		deleteLabel = delete;
	}

	@Override
	public void onClick( final DialogInterface dialog, final int which )
	{
		// Options are matched by text rather than position because the second slot holds either
		// the add or the delete label; a label matching none of them does nothing.
		if( items[which].equalsIgnoreCase( viewLabel ) )
		{
			FavouritesTeamView.showTeamCalendar( favouritesView, teamId );
		}
		else if( items[which].equalsIgnoreCase( addLabel ) )
		{
			FavouritesTeamView.addToFavourites( favouritesView, teamId, teamName );
		}
		else if( items[which].equalsIgnoreCase( deleteLabel ) )
		{
			favouritesView.getFavouritesController().removeFavourite( favouritesView, teamId, teamName );
		}
	}
}
