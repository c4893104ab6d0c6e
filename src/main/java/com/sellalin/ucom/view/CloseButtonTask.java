/*
 * Runnable that looks up the close button in the host's paymentView, gives it the close label and
 * makes it visible.
 */
package com.sellalin.ucom.view;

import android.view.View;
import android.widget.Button;

import com.sellalin.seucom.view.R;

final class CloseButtonTask implements Runnable {
	
	private PaymentWebViewClient host;
	
	CloseButtonTask(PaymentWebViewClient host) {
		this.host = host;
	}
	
	@Override
	public final void run() {
		Button close = (Button) host.paymentView.findViewById(R.id.close_button);
		
		close.setText(R.string.close_uc);
		close.setVisibility(View.VISIBLE);
	}
}
