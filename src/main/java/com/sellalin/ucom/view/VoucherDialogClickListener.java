/*
 * Click handler for the voucher dialog. It builds a request URL from the current competition's
 * voucher link and the typed code, fetches it, then closes the dialog.
 */
package com.sellalin.ucom.view;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.LinkModel;
import com.sellalin.ucom.model.UcomModel;

final class VoucherDialogClickListener implements View.OnClickListener {

	private BaseActivity activity;
	private final Dialog dialog;
	private final Runnable onSuccess;
	
	VoucherDialogClickListener(BaseActivity baseActivity, Dialog dialog, Runnable onSuccess) {
		this.activity = baseActivity;
		this.dialog = dialog;
		this.onSuccess = onSuccess;
	}
	
	public final void onClick(View view) {
		EditText voucherCode = (EditText)dialog.findViewById(R.id.voucher_code);
		LinkModel l = UcomModel.getModel().getMenuModel().getCurrentCompetition().getLinkByType("voucher");
		String url = l.getUrl();
		// The code is appended as typed, so a link URL ending /v with code ABC gives
		// /v?voucher=ABC.
		String voucherUrl = url + "?voucher=" + voucherCode.getText().toString();
		activity.fetchAndRun(voucherUrl, onSuccess);
		// The code is read before the dialog is dismissed, and onSuccess is handed to fetchAndRun
		// along with the URL.
		dialog.dismiss();
	}

}
