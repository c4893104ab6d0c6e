/*
 * Runnable that shows the download error message dialog on the held activity, so it can be posted
 * to the UI thread.
 */
package com.sellalin.ucom.view;

import com.sellalin.seucom.view.R;

final class DownloadErrorTask implements Runnable {
	
	private BaseActivity activity;
	
	DownloadErrorTask(BaseActivity activity) {
		this.activity = activity;
	}
	
    public final void run() {
    	activity.showMessageDialog(R.string.download_error);
    }
}
