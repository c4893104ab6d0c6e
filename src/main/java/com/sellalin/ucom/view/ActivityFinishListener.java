/*
 * Dialog button listener that finishes the held activity on any button press, whichever button
 * index is reported.
 */
package com.sellalin.ucom.view;

import android.content.DialogInterface;

final class ActivityFinishListener implements DialogInterface.OnClickListener {

	private BaseActivity activity;

	ActivityFinishListener(BaseActivity baseActivity) {
		this.activity = baseActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
