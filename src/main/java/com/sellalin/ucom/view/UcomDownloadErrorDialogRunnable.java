/*
 * Builds and shows the download-error alert for the UcomView, with a title from the download error
 * text, an alert icon and a try-again message. Its listeners receive this runnable and reach the
 * view through its package-visible ucomView field.
 */
package com.sellalin.ucom.view;

import android.app.AlertDialog;

import com.sellalin.seucom.view.R;

final class UcomDownloadErrorDialogRunnable
	implements
	Runnable
{

	private final int errorMessageId;

	final UcomView ucomView;

	UcomDownloadErrorDialogRunnable( final UcomView value )
	{
		super();
		ucomView = value;
		// The message id is fixed here, so every instance shows the same title.
		errorMessageId = R.string.download_error;
	}

	@Override
	public void run()
	{
		final AlertDialog dialog = new AlertDialog.Builder( ucomView ).create();
		dialog.setTitle( ucomView.getResources().getText( errorMessageId ) );
		dialog.setIcon( android.R.drawable.ic_dialog_alert );
		dialog.setMessage( ucomView.getResources().getText( R.string.click_to_try_again ) );
		// The positive button gets RetryClickListener and the negative gets DownloadErrorFinishClickListener.
		// Back-key presses go to DownloadErrorBackKeyListener, which also receives the dialog.
		dialog.setButton( ucomView.getResources().getText( R.string.ok ), new RetryClickListener( this ) );
		dialog.setButton2( ucomView.getResources().getText( R.string.cancel ), new DownloadErrorFinishClickListener( this ) );
		dialog.setOnKeyListener( new DownloadErrorBackKeyListener( this, dialog ) );
		dialog.show();
	}
}
