/*
 * Key listener for an alert dialog that turns the back key into closing both the dialog and the
 * activity behind it.
 */
package com.sellalin.ucom.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyDialogListener implements DialogInterface.OnKeyListener {
	
	private BaseActivity activity;
	private final AlertDialog dialog;
	
	BackKeyDialogListener(BaseActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
		// Only back is consumed, and any other key returns false so the dialog handles it as
		// usual. The key action is not checked, so the key-down event already triggers this.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			dialog.dismiss();
			activity.finish();
			return true;
		} else {
			return false;
		}
	}

}
