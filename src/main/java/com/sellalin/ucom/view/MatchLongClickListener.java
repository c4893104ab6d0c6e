/*
 * Long-press handler for the matches list: it records the pressed position, looks up that match in
 * the current session, and shows an options dialog to view the match or to add or remove either
 * team as a favourite. The choice goes to MatchActionListener along with every label, id, name and
 * logo URL it may need.
 */
package com.sellalin.ucom.view;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.sellalin.common.text.TextReplacer;
import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.MatchModel;
import com.sellalin.ucom.model.SessionModel;

final class MatchLongClickListener
	implements
	AdapterView.OnItemLongClickListener
{

	private MatchesView matchesView;

	MatchLongClickListener( final MatchesView value )
	{
		super();
		matchesView = value;
	}

	@Override
	public boolean onItemLongClick( final AdapterView< ? > parent, final View view, final int pos, final long id )
	{
		matchesView.position = pos;
		// The row is looked up in the session at sessionIndex, so pos indexes that session's match
		// list.
		final SessionModel session = (SessionModel) matchesView.sessions.get( matchesView.sessionIndex );
		final MatchModel match = (MatchModel) session.getMatches().get( pos );

		// A null match shows no dialog, but the press is still consumed.
		if( match != null )
		{
			final long homeTeamId = match.getHomeTeamId();
			final long awayTeamId = match.getAwayTeamId();
			final MatchesView matchView = matchesView;
			final String homeTeamName = match.getHomeTeamName();
			final String awayTeamName = match.getAwayTeamName();
			final String homeTeamTitle = MatchesView.getTeamLogoUrl( homeTeamId );
			final String awayTeamTitle = MatchesView.getTeamLogoUrl( awayTeamId );
			final String matchViewTitle = matchView.getString( R.string.view_match );
			// Each label fills the first {teamName} placeholder of its template with the home or
			// away team name.
			final String addHomeFavouritesTitle = TextReplacer.replaceFirstOccurrence( matchView.getString( R.string.add_team_to_favourites ), "{teamName}", homeTeamName );
			final String removeHomeFavouritesTitle = TextReplacer.replaceFirstOccurrence( matchView.getString( R.string.remove_team_from_favourites ), "{teamName}", homeTeamName );
			final String addAwayFavouritesTitle = TextReplacer.replaceFirstOccurrence( matchView.getString( R.string.add_team_to_favourites ), "{teamName}", awayTeamName );
			final String removeAwayFavouritesTitle = TextReplacer.replaceFirstOccurrence( matchView.getString( R.string.remove_team_from_favourites ), "{teamName}", awayTeamName );
			// Slots are fixed as 0 view, 1 home team, 2 away team; each team slot flips from add
			// to remove when that team is already a favourite, and the two teams are checked
			// independently.
			final String[] matchOptions = new String[] { matchViewTitle, addHomeFavouritesTitle, addAwayFavouritesTitle };

			if( matchesView.isFavourite( Long.valueOf( homeTeamId ) ) )
			{
				matchOptions[1] = removeHomeFavouritesTitle;
			}

			if( matchesView.isFavourite( Long.valueOf( awayTeamId ) ) )
			{
				matchOptions[2] = removeAwayFavouritesTitle;
			}

			final AlertDialog.Builder builder = new AlertDialog.Builder( matchesView );
			builder.setTitle( matchesView.getString( R.string.options ) );
			builder.setItems( matchOptions, new MatchActionListener( matchesView, matchOptions, matchViewTitle, addHomeFavouritesTitle, homeTeamId, homeTeamName, homeTeamTitle, removeHomeFavouritesTitle, addAwayFavouritesTitle, awayTeamId, awayTeamName, awayTeamTitle, removeAwayFavouritesTitle ) );
			builder.show();
		}

		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
