/*
 * Dialog button listener that finishes the held activity, whichever button was pressed.
 */
package com.sellalin.ucom.view;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {
	
	private BaseActivity activity;
	
	FinishClickListener(BaseActivity baseActivity) {
		this.activity = baseActivity;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
