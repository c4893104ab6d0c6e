package com.sellalin.ucom.view;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {

	 /**
     * The error handling runnable responsible for the error dialog.
     */
    private UcomDownloadErrorDialogRunnable runnable;
    
    /**
     * Constructor.
     * @param runnable	the error handling runnable responsible for the error dialog
     */
    RetryClickListener(UcomDownloadErrorDialogRunnable runnable){
    	this.runnable = runnable;
    }
    
    /**
     * When the user clicks 'retry' listener, recall the retry method from the UcomView.
     */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Retries through ucomView whichever button index was clicked.
		runnable.ucomView.restartFlow();      
	}

}
