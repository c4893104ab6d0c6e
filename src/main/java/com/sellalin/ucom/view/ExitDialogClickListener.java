/*
 * Dialog button listener that either reports a refresh as complete or finishes the activity,
 * chosen by the flag fixed at construction.
 */
package com.sellalin.ucom.view;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {

	private BaseActivity activity;
	private final boolean reloadOnClose;
	
	ExitDialogClickListener(BaseActivity baseActivity, boolean reloadOnClose) {
		this.activity = baseActivity;
		this.reloadOnClose = reloadOnClose;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		// With true the activity stays open and onRefreshComplete runs, and with false the
		// activity is closed.
		if (reloadOnClose) {
			activity.onRefreshComplete();
		} else {
			activity.finish();
		}
	}

}
