/*
 * Completion callback for a purchase request. It posts a voucher success or failure runnable to
 * the UI thread, each carrying the follow-up runnable, and then calls postToUi on the activity.
 */
package com.sellalin.ucom.view;

import android.content.Context;

import com.sellalin.common.task.AsyncParseTask;
import com.sellalin.ucom.model.Reminder;

final class PurchaseCallback extends AsyncParseTask {
	
	final BaseActivity activity;
	private final Reminder purchase;
	private final Runnable followUp;
	
	PurchaseCallback(BaseActivity activity, Context context, Reminder purchase, Runnable followUp) {
		super(context, (byte) 0);
		this.activity = activity;
		this.purchase = purchase;
		this.followUp = followUp;
	}
	
	protected final void onSuccess(int status) {
		// The purchase record goes only to the success runnable, and the failure runnable gets
		// just the follow-up.
		activity.runOnUiThread(new VoucherToastRunnable(this, purchase, followUp));
		activity.postToUi();
	}

	protected final void onFailure(Exception e) {
		activity.runOnUiThread(new VoucherFailedRunnable(this, followUp));
		activity.postToUi();
	}
}
