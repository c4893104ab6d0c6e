/*
 * Dialog listener whose click does nothing, so pressing the button only closes the dialog; the
 * stored calendar view is never read.
 */
package com.sellalin.ucom.view;

import android.content.DialogInterface;

final class TeamCalendarNoOpDialogListener
	implements
	DialogInterface.OnClickListener
{

	private TeamCalendarView calendarView;

	TeamCalendarNoOpDialogListener( final TeamCalendarView value )
	{
		super();
		calendarView = value;
	}

	@Override
	public void onClick( final DialogInterface dialog, final int which )
	{
	}
}
