/*
 * Long-press handler for the favourite-teams list: it marks the pressed row as selected, refreshes
 * the list, and shows a dialog titled with the team name that offers to view the team or to add or
 * remove it as a favourite. The choice goes to FavouriteTeamActionListener.
 */
package com.sellalin.ucom.view;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.FavouriteTeamModel;

final class FavouriteTeamLongClickListener
	implements
	AdapterView.OnItemLongClickListener
{

	private FavouritesTeamView favouritesView;

	FavouriteTeamLongClickListener( final FavouritesTeamView value )
	{
		super();
		favouritesView = value;
	}

	@Override
	public boolean onItemLongClick( final AdapterView< ? > parent, final View view, final int pos, final long id )
	{
		favouritesView.selectedCompetitionCode = favouritesView.teams.get(pos).getCompetitionCode();
		favouritesView.longPressedIndex = pos;
		favouritesView.updateSelectedIndex( favouritesView.longPressedIndex );
		@SuppressWarnings( "unchecked" )
		final ArrayAdapter< FavouriteTeamModel > adapter = (ArrayAdapter< FavouriteTeamModel >) favouritesView.getListView().getAdapter();
		// Notifying the adapter redraws the rows so the newly selected index shows.
		adapter.notifyDataSetChanged();
		final long teamId = favouritesView.parseTeamId( pos );
		final String teamName = favouritesView.teams.get(pos).getTeamName();
		final String addFavouritesTitle = favouritesView.getString( R.string.add_favourites );
		final String deleteFavouritesTitle = favouritesView.getString( R.string.delete );
		final String viewTitle = favouritesView.getString( R.string.view );
		// The second option starts as add and is swapped to delete when the team is already a
		// favourite, so a favourite team shows view and delete.
		final String[] teamOptions = new String[] { viewTitle, addFavouritesTitle };

		if( favouritesView.isFavourite( Long.valueOf( teamId ) ) )
		{
			teamOptions[1] = deleteFavouritesTitle;
		}

		final AlertDialog.Builder builder = new AlertDialog.Builder( favouritesView );
		builder.setTitle( teamName );
		builder.setItems( teamOptions, new FavouriteTeamActionListener( favouritesView, teamOptions, viewTitle, teamId, addFavouritesTitle, teamName, deleteFavouritesTitle ) );
		builder.show();

		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}

}
