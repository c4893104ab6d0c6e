/*
 * Holds the team calendar screen's titles, team name, selected team id and two flags; both flags
 * start false, and all strings and the id start null.
 */
package com.sellalin.ucom.view;

final class TeamCalendarState
{
	String title;

	private String subtitle;

	String teamName;

	Boolean loaded;

	Boolean refreshing;

	Long selectedTeamId;

	private TeamCalendarView view;

	TeamCalendarState( final TeamCalendarView teamcalendarview )
	{
		super();
		view = teamcalendarview;
		title = null;
		subtitle = null;
		teamName = null;
		loaded = Boolean.valueOf( false );
		refreshing = Boolean.valueOf( false );
		selectedTeamId = null;
	}
}
