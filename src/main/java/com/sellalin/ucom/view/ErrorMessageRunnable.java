/*
 * Runnable that makes the BuyRequestCallback's activity show the error_occurred string through
 * showDownloadError, passing false.
 */
package com.sellalin.ucom.view;

import com.sellalin.seucom.view.R;

final class ErrorMessageRunnable implements Runnable
{
    private BuyRequestCallback owner;

    ErrorMessageRunnable(BuyRequestCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.activity.showDownloadError(R.string.error_occurred, false);
    }
}
