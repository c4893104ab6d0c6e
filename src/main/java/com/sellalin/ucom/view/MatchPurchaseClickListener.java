/*
 * Click listener that starts a purchase of type "match" for the stored match code, then dismisses
 * the dialog that offered it.
 */
package com.sellalin.ucom.view;

import android.app.Dialog;
import android.view.View;

final class MatchPurchaseClickListener implements View.OnClickListener {

	private BaseActivity activity;
	private final Long matchCode;
	private final Dialog dialog;
	
	MatchPurchaseClickListener(BaseActivity baseActivity, Long matchCode, Dialog dialog) {
		this.activity = baseActivity;
		this.matchCode = matchCode;
		this.dialog = dialog;
	}
	
	public final void onClick(View view) {
		BaseActivity.startPurchase(activity, "match", matchCode);
		dialog.dismiss();
		
	}

}
