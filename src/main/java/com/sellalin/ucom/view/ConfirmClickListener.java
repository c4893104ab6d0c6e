/*
 * Accept button of the terms dialog. It records acceptance in AppPrefs before calling restartFlow
 * on the owning UcomView.
 */
package com.sellalin.ucom.view;

import android.content.DialogInterface;

import com.sellalin.ucom.config.AppPrefs;

final class ConfirmClickListener implements DialogInterface.OnClickListener
{
    private UcomTermsDialogRunnable owner;

    ConfirmClickListener(UcomTermsDialogRunnable owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        AppPrefs.acceptTerms();
        owner.ucomView.restartFlow();
    }
}
