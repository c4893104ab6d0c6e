/*
 * Serves as a button listener of the download error dialog: any click finishes the screen held by
 * the error runnable.
 */
package com.sellalin.ucom.view;

import android.content.DialogInterface;

final class DownloadErrorFinishClickListener implements DialogInterface.OnClickListener {

	 /**
     * The error handling runnable responsible for the error dialog.
     */
    private UcomDownloadErrorDialogRunnable runnable;
    
    /**
     * Constructor.
     * @param runnable	the error handling runnable responsible for the error dialog
     */
    DownloadErrorFinishClickListener(UcomDownloadErrorDialogRunnable runnable){
    	// Held so that ucomView is read at click time, not when the listener is built.
    	this.runnable = runnable;
    }
    
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Finishes ucomView whichever button index was clicked. The dialog argument is not used
		// here.
		runnable.ucomView.finish();   
	}

}
