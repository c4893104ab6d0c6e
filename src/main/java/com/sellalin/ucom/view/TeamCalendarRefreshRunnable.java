/*
 * Asks the team calendar view to load its team logo when run, so the call can be posted.
 */
package com.sellalin.ucom.view;

final class TeamCalendarRefreshRunnable
	implements
	Runnable
{

	private TeamCalendarView calendarView;

	TeamCalendarRefreshRunnable( final TeamCalendarView value )
	{
		super();
		calendarView = value;
	}

	@Override
	public void run()
	{
		calendarView.loadTeamLogo();
	}
}
