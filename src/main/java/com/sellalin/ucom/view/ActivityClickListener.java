/*
 * Button handler for an update dialog: a press opens an update link through
 * BaseActivity.openUpdateUrl, passing the owning task's activity, the stored first string and the
 * stored id.
 */
package com.sellalin.ucom.view;

import android.content.DialogInterface;

final class ActivityClickListener implements DialogInterface.OnClickListener
{
    private UpdateAvailableDialogTask owner;
    private final String first;
    private final String second;
    private final int id;

    ActivityClickListener(UpdateAvailableDialogTask owner, String first, String second, int id)
    {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.id = id;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        BaseActivity.openUpdateUrl(owner.activity, first, id);
    }
}
