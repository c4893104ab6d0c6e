/*
 * Key handler for the terms dialog. The Back key dismisses the dialog, finishes the UcomView
 * activity and returns true so the key is consumed. Any other key returns false and gets the
 * default handling.
 */
package com.sellalin.ucom.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener
{
    private UcomTermsDialogRunnable owner;

    BackKeyListener(UcomTermsDialogRunnable owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event)
    {
        boolean processed = false;

        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Press Back key => exit
            owner.ucomView.dialog.dismiss();
            owner.ucomView.finish();
            processed = true;
        }
        
        return processed;
    }
}
