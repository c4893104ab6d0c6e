/*
 * Key listener that closes both the held alert dialog and its activity when back is pressed.
 */
package com.sellalin.ucom.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
	
	private BaseActivity activity;
	private final AlertDialog dialog;
	
	BackKeyDismissListener(BaseActivity baseActivity, AlertDialog dialog) {
		this.activity = baseActivity;
		this.dialog = dialog;
	}
	
	public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
		// Back is consumed by returning true, and other keys return false and pass through.
		// Because the action is not checked, back triggers this on its first key event.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			dialog.dismiss();
			activity.finish();
			return true;
		} else {
			return false;
		}
	}

}
