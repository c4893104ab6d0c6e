/*
 * Shows a long toast on the purchase callback's activity saying whether the voucher succeeded,
 * then runs the completion runnable.
 */
package com.sellalin.ucom.view;

import android.widget.Toast;

import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.Reminder;

final class VoucherToastRunnable
	implements
	Runnable
{

	private final Runnable onComplete;

	private PurchaseCallback owner;

	private final Reminder voucherModel;

	VoucherToastRunnable( final PurchaseCallback value, final Reminder model, final Runnable runnable )
	{
		super();
		owner = value;
		voucherModel = model;
		onComplete = runnable;
	}

	@Override
	public void run()
	{
		voucherModel.isSuccess().booleanValue();
		// The text is chosen by isSuccess: true gives the success string, false gives the failed
		// one.
		Toast.makeText( owner.activity, voucherModel.isSuccess().booleanValue() ? R.string.voucher_success : R.string.voucher_failed, Toast.LENGTH_LONG ).show( );
		onComplete.run();
	}
}
