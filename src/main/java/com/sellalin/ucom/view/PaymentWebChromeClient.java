/*
 * Shows web page loading progress in the activity's title and progress bar, restoring the app name
 * as the title when loading completes.
 */
package com.sellalin.ucom.view;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sellalin.seucom.view.R;

final class PaymentWebChromeClient
	extends WebChromeClient
{

	private final Activity activity;

	private PaymentView paymentView;

	PaymentWebChromeClient( final PaymentView value, final Activity activityValue )
	{
		super();
		paymentView = value;
		activity = activityValue;
	}

	@Override
	public void onProgressChanged( final WebView view, final int current )
	{
		activity.setTitle( paymentView.getString( R.string.loading ) );
		// WebView reports progress from 0 to 100 while the activity progress scale runs to 10000,
		// so multiplying by 100 maps 100 to full.
		activity.setProgress( current * 100 );

		if( current == 100 )
		{
			activity.setTitle( R.string.app_name );
		}
	}
}
