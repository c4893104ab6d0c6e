/*
 * Click listener that starts a "stage" purchase for the product code stored as the clicked view's
 * tag, then closes the dialog.
 */
package com.sellalin.ucom.view;

import android.app.Dialog;
import android.view.View;

final class PurchaseProductClickListener implements View.OnClickListener {

	private BaseActivity activity;
	private final Dialog dialog;
	
	PurchaseProductClickListener(BaseActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		// An untagged view does nothing and leaves the dialog open. Any tag must be a Long.
		if (v.getTag() != null) {
			Long prodCode = (Long) v.getTag();
			BaseActivity.startPurchase(activity, "stage", prodCode);
			dialog.dismiss();
		}
	}

}
