package com.sellalin.ucom.view;

import android.view.View;

final class PaymentButtonClickListener
	implements
	View.OnClickListener
{

	private PaymentView paymentView;

	PaymentButtonClickListener( final PaymentView value )
	{
		super();
		paymentView = value;
	}

	@Override
	public void onClick( final View v )
	{
		// The button's only effect is calling finishWithPurchaseResult on the payment view.
		paymentView.finishWithPurchaseResult();
	}
}
