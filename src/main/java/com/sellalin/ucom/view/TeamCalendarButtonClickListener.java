/*
 * Click handler for the team calendar's favourite toggle: it first makes the favourites layout
 * unclickable, then removes the team through the favourites controller if it is a favourite, or
 * otherwise adds it with its name and logo URL.
 */
package com.sellalin.ucom.view;

import android.view.View;

final class TeamCalendarButtonClickListener
	implements
	View.OnClickListener
{

	private TeamCalendarView calendarView;

	TeamCalendarButtonClickListener( final TeamCalendarView value )
	{
		super();
		calendarView = value;
	}

	@Override
	public void onClick( final View v )
	{
		calendarView.favouritesLayout.setClickable( false );

		if( calendarView.isFavourite )
		{
			calendarView.getFavouritesController().removeFavourite( calendarView, calendarView.calendarModel.getTeamId().longValue(), calendarView.calendarModel.getTeamName() );
		}
		else
		{
			TeamCalendarView.addToFavourites( calendarView, calendarView.calendarModel.getTeamId(), calendarView.calendarModel.getTeamName(), calendarView.getTeamLogoUrl() );
		}
	}
}
