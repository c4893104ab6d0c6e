/*
 * Runnable that builds and shows an update dialog on the activity. It wires the buttons to
 * listeners that receive this task along with the mode and URLs.
 */
package com.sellalin.ucom.view;

import android.app.AlertDialog;

import com.sellalin.seucom.view.R;

final class UpdateAvailableDialogTask implements Runnable {

	final BaseActivity activity;
	private final String message;
	private final int updateMode;
	private final String downloadUrl;
	private final String marketUrl;
	
	UpdateAvailableDialogTask(BaseActivity activity, String message, int updateMode, String downloadUrl, String marketUrl) {
		this.activity = activity;
		this.message = message;
		this.updateMode = updateMode;
		this.downloadUrl = downloadUrl;
		this.marketUrl = marketUrl;
	}
	
	public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Back presses and outside touches cannot cancel the dialog, so only a button closes it.
        builder.setCancelable(false);
        builder.setTitle(activity.getResources().getText(R.string.download_latest_version));
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage(message);
        // Mode 1 gets no cancel button, which leaves download as the only choice. Any other mode
        // also offers cancel, and that listener is passed the mode.
        if (updateMode != 1)
        	builder.setNegativeButton(activity.getResources().getText(R.string.cancel), 
        			new ExitDialogListener(this, updateMode));
        builder.setPositiveButton(activity.getResources().getText(R.string.download), 
        		new ActivityClickListener(this, downloadUrl, marketUrl, updateMode));
        builder.show();
	}
}
