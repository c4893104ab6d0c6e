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
		// The header is populated before the calendar body.
		calendarView.populateHeader();
		calendarView.populateCalendar();
	}
}
