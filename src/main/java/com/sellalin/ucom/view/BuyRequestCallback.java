/*
 * Completion callback for a buy request. On success it reads the parsed buy result from the shared
 * model and opens its payment URL. If the result is unsuccessful, or the request fails, it posts
 * an error message to the UI thread.
 */
package com.sellalin.ucom.view;

import android.app.ProgressDialog;
import android.content.Context;

import com.sellalin.common.task.AsyncParseTask;
import com.sellalin.ucom.model.BuyModel;
import com.sellalin.ucom.model.UcomModel;

final class BuyRequestCallback extends AsyncParseTask {

	final BaseActivity activity;
	private final ProgressDialog progressDialog;
	
	BuyRequestCallback(BaseActivity activity, Context context, ProgressDialog progressDialog) {
		super(context);
		this.activity = activity;
		this.progressDialog = progressDialog;
	}
	
	protected final void onSuccess(int status) {
		// The progress dialog is dismissed first on both the success and failure paths.
		progressDialog.dismiss();
		BuyModel buyModel = UcomModel.getModel().getBuy();
		if (buyModel.getSuccess()) {
			activity.openPaymentView(buyModel.getUrl());
		} else {
			showBuyError();
		}
	}

	protected final void onFailure(Exception e) {
		progressDialog.dismiss();
		showBuyError();
	}
	
	private void showBuyError() {
		activity.runOnUiThread(new ErrorMessageRunnable(this));
	}

}
