/*
 * Dialog button listener for the message dialog: depending on the flag fixed at construction, it
 * either finishes the owning UcomView or returns it to the main menu.
 */
package com.sellalin.ucom.view;

import android.content.DialogInterface;

final class DialogFinishClickListener
	implements
	DialogInterface.OnClickListener
{

	private final boolean finishOnConfirm;

	private UcomMessageDialogRunnable owner;

	DialogFinishClickListener( final UcomMessageDialogRunnable value, final boolean flag )
	{
		super();
		owner = value;
		finishOnConfirm = flag;
	}

	@Override
	public void onClick( final DialogInterface dialog, final int which )
	{
		if( finishOnConfirm )
		{
			owner.ucomView.finish();
		}
		else
		{
			owner.ucomView.showMainMenu();
		}
	}
}
