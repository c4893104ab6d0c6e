/*
 * Shows a long voucher-failed toast on the purchase callback's activity first, then runs the given
 * completion runnable.
 */
package com.sellalin.ucom.view;

import android.widget.Toast;

import com.sellalin.seucom.view.R;

final class VoucherFailedRunnable implements Runnable
{

	private final Runnable onComplete;

	private PurchaseCallback owner;

	VoucherFailedRunnable( final PurchaseCallback value, final Runnable runnable )
	{
		super();
		owner = value;
		onComplete = runnable;
	}

	@Override
	public void run()
	{
		Toast.makeText( owner.activity, R.string.voucher_failed, Toast.LENGTH_LONG ).show();
		onComplete.run();
	}
}
