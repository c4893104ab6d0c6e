package com.sellalin.ucom.view;

import android.view.View;
import android.widget.AdapterView;

final class TeamCalendarItemClickListener
	implements
	AdapterView.OnItemClickListener
{

	private TeamCalendarView calendarView;

	TeamCalendarItemClickListener( final TeamCalendarView value )
	{
		super();
		calendarView = value;
	}

	@Override
	public void onItemClick( final AdapterView< ? > parent, final View view, final int pos, final long id )
	{
		// The result of getListView is discarded, and the tapped position then goes to
		// onItemClicked.
		calendarView.getListView();
		calendarView.onItemClicked( pos );
	}
}
