/*
 * Shows a payment page in a WebView and hands the outcome back to the activity that started it.
 * The page URL comes from the "URL" extra, JavaScript and zoom are turned on, and a padlock is
 * shown in the header. Page and browser events go to PaymentWebViewClient and
 * PaymentWebChromeClient, and the close button goes to PaymentButtonClickListener. The back key
 * and finishWithPurchaseResult both end the activity with RESULT_OK, carrying purchaseResult under
 * "PURCHASE_RESULT".
 */
package com.sellalin.ucom.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.sellalin.seucom.view.R;

public class PaymentView extends BaseActivity{
	private WebView webView = null;
	private String url = null;
	/**
	 * Package-private, so classes in this package can set it before finishing; it stays 0 unless
	 * one does.
	 */
	int purchaseResult = 0;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		Bundle  extras = getIntent().getExtras();
		// The launching intent must carry extras; getExtras returns null without them, and this
		// line would then throw.
		url = extras.getString("URL");
		this.requestNoTitle();
		// Window features must be requested before setContentView below, or Android throws.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		this.setContentView(R.layout.webview);
		this.setCompetitionCode((String)null);
		setHeaderBackground(R.drawable.header_bar);
		ImageView padlock = (ImageView)findViewById(R.id.header_padlock);
		padlock.setVisibility(View.VISIBLE);
		
		webView = (WebView) this.findViewById(R.id.webview);
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true); //whether the WebView should support zooming using its on-screen zoom controls and gestures.
		webView.setWebViewClient(new PaymentWebViewClient(this));
		webView.setWebChromeClient(new PaymentWebChromeClient(this,this));  
		Button close = (Button)findViewById(R.id.close_button);
		close.setOnClickListener(new PaymentButtonClickListener(this));
		// Loading happens last, after both clients are attached, so events from the first page
		// reach them.
		webView.loadUrl(url);
	}
	
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		return true;
	}
	
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        return true;
    }
	final void finishWithPurchaseResult() {
		Bundle data = new Bundle();
		data.putInt("PURCHASE_RESULT",purchaseResult);
		Intent nextActivity = new Intent();	
		nextActivity.putExtras(data);
		// The result code is always RESULT_OK, so the caller tells outcomes apart only by the
		// PURCHASE_RESULT value.
		setResult(Activity.RESULT_OK,nextActivity);
		this.finish();
	} 
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		boolean handled = false;
		// Back always finishes through finishWithPurchaseResult, so it returns RESULT_OK too. Other keys go
		// to the superclass.
		if ((event.getAction() == KeyEvent.ACTION_DOWN)){
			switch(keyCode){				
				case KeyEvent.KEYCODE_BACK:
					finishWithPurchaseResult();
					handled = true;
			}
		}
		if (!handled) {
			handled = super.onKeyDown(keyCode,event);			
		}
		return handled;		
	}

}
