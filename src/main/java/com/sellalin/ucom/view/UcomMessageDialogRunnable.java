/*
 * Shows a message dialog for the given string id with one OK button; the button's listener
 * finishes the view or returns to the main menu according to the flag passed in, reaching the view
 * through ucomView.
 */
package com.sellalin.ucom.view;

import android.app.AlertDialog;

final class UcomMessageDialogRunnable
	implements
	Runnable
{

	private final int messageId;

	private final boolean finishOnConfirm;

	final UcomView ucomView;

	UcomMessageDialogRunnable( final UcomView view, final int value, final boolean flag )
	{
		super();
		ucomView = view;
		messageId = value;
		finishOnConfirm = flag;
	}

	@Override
	public void run()
	{
		final AlertDialog dialog = new AlertDialog.Builder( ucomView ).create();
		dialog.setMessage( ucomView.getResources().getText( messageId ) );
		dialog.setButton( "OK", new DialogFinishClickListener( this, finishOnConfirm ) );
		dialog.show();
	}
}
