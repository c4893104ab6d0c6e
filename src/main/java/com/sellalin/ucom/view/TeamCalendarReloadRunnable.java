package com.sellalin.ucom.view;

final class TeamCalendarReloadRunnable
	implements
	Runnable
{

	private TeamCalendarView calendarView;

	TeamCalendarReloadRunnable( final TeamCalendarView value )
	{
		super();
		calendarView = value;
	}

	@Override
	public void run()
	{
		// The header and list are shown before the calendar body is filled.
		TeamCalendarView.showCalendar( calendarView );
		TeamCalendarView.populateCalendar( calendarView );
	}
}
