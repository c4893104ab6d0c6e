package com.sellalin.ucom.view;

import android.content.DialogInterface;

import com.sellalin.seucom.view.R;

/**
 * Terms dialog button that clears the view's dialog reference and then opens the terms_website
 * string resource as a URL through UcomView.openUrl.
 */
final class TermsWebsiteClickListener implements DialogInterface.OnClickListener
{
    private UcomTermsDialogRunnable owner;

    TermsWebsiteClickListener(UcomTermsDialogRunnable owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id)
    {
        owner.ucomView.dialog = null;
        UcomView.openUrl(owner.ucomView, owner.ucomView.getResources().getText(R.string.terms_website).toString());
    }
}
