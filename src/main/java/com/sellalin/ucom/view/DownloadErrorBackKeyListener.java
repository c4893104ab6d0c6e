/*
 * Handles keys on the download error dialog. Back closes the dialog and finishes the screen that
 * showed it, which is reached through the runnable. Every other key is left to the dialog.
 */
package com.sellalin.ucom.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class DownloadErrorBackKeyListener implements DialogInterface.OnKeyListener {

	/**
	 * Dialog instance.
	 */
	private final AlertDialog dialog;
	
	/**
	 * The error handling runnable.
	 */
	private UcomDownloadErrorDialogRunnable runnable;
	
	/**
	 * Constructor.
	 * @param runnable	the error handling runnable whose view is finished on back
	 * @param dialog	the dialog to dismiss on back
	 */
	DownloadErrorBackKeyListener(UcomDownloadErrorDialogRunnable runnable, AlertDialog dialog){
		this.runnable = runnable;
		// The dialog that onKey dismisses; the dialog passed to onKey is not used.
		this.dialog = dialog;
	}
	
	/**
	 * @see android.content.DialogInterface.OnKeyListener#onKey(DialogInterface, int, KeyEvent)
	 * @return true when the 'back' key is pressed and handled, otherwise false
	 */
	@Override
	public final boolean onKey(DialogInterface dialog1, int keyCode, KeyEvent event) {
		boolean result;
        // Back dismisses the stored dialog and finishes ucomView. Other keys return false so the
        // dialog handles them as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Reached by any back event, key-down or key-up, since the event's action is not
            // checked.
            dialog.dismiss();
            runnable.ucomView.finish();
            result = true;
        } else {
            result = false;
        }

        return result;
	}

}
