/*
 * Thread whose body has UcomController load one link for the team calendar view, so the load runs
 * outside the thread that starts it.
 */
package com.sellalin.ucom.view;

import com.sellalin.ucom.controller.UcomController;
import com.sellalin.ucom.model.LinkModel;

final class TeamCalendarLinkLoaderThread
	extends Thread
{

	private final LinkModel linkModel;

	private TeamCalendarView calendarView;

	TeamCalendarLinkLoaderThread( final TeamCalendarView value, final LinkModel model )
	{
		super();
		calendarView = value;
		linkModel = model;
	}

	@Override
	public void run()
	{
		UcomController.getInstance().loadLink( linkModel, calendarView );
	}
}
