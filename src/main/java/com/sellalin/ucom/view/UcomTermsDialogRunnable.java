/*
 * Shows the terms and conditions dialog on the UcomView once: it is built only while the view's
 * dialog field is null, and the field keeps it afterwards, so later runs do nothing while the
 * field stays set.
 */
package com.sellalin.ucom.view;

import android.app.AlertDialog;

import com.sellalin.seucom.view.R;

final class UcomTermsDialogRunnable
	implements
	Runnable
{

	final UcomView ucomView;

	UcomTermsDialogRunnable( final UcomView value )
	{
		super();
		ucomView = value;
	}

	@Override
	public void run()
	{
		if( ucomView.dialog == null )
		{
			ucomView.dialog = new AlertDialog.Builder( ucomView ).create();
			ucomView.dialog.setTitle( ucomView.getResources().getText( R.string.terms_condition ) );
			ucomView.dialog.setIcon( android.R.drawable.ic_dialog_info );
			ucomView.dialog.setMessage( ucomView.getResources().getText( R.string.terms_condition_message ) );
			// The view button gets TermsWebsiteClickListener, the agree button
			// ConfirmClickListener and the back key BackKeyListener; each receives this runnable.
			ucomView.dialog.setButton( ucomView.getResources().getText( R.string.view ), new TermsWebsiteClickListener( this ) );
			ucomView.dialog.setButton2( ucomView.getResources().getText( R.string.agree ), new ConfirmClickListener( this ) );
			ucomView.dialog.setOnKeyListener( new BackKeyListener( this ) );
			ucomView.dialog.show();
		}
	}
}
