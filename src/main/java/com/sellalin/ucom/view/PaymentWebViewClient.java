/*
 * WebView client for the payment page that records the outcome in the payment view's
 * purchaseResult. Each page start shows the view's progress indicator and each page finish hides
 * it. A load error stores the WebView error code as the result.
 */
package com.sellalin.ucom.view;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A client class for loading the payment page.
 */
final class PaymentWebViewClient extends WebViewClient
{
    /**
     * The parent payment view operating this client.
     */
    final PaymentView paymentView;

    /**
     * Create a new client for the given payment controller.
     * 
     * @param paymentView The payment view operating this client.
     */
    PaymentWebViewClient(PaymentView paymentView)
    {
        this.paymentView = paymentView;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon)
    {
        super.onPageStarted(webView, url, favicon);
        // store success value
        boolean loadingContent = url.contains("initialize") || url.contains("process_payment")
                || url.contains("payment_form");
        if (!loadingContent)
        {
            paymentView.purchaseResult = 200;
            paymentView.runOnUiThread(new CloseButtonTask(this));
        }
        paymentView.showProgress();
    }

    @Override
    public void onPageFinished(WebView webView, String url)
    {
        super.onPageFinished(webView, url);
        paymentView.hideProgress();
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl)
    {
        super.onReceivedError(webView, errorCode, description, failingUrl);

        paymentView.purchaseResult = errorCode;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url)
    {
        // Every navigation is loaded inside this same WebView, so each redirect also passes
        // through onPageStarted above.
        webView.loadUrl(url);
        return true;
    }
}
