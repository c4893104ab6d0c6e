/*
 * Dialog button listener that closes the activity held by the owning update dialog task, but only
 * when it was built with action 1; any other action value does nothing.
 */
package com.sellalin.ucom.view;

import android.content.DialogInterface;

/**
 * A listener class for the exit dialog.
 */
final class ExitDialogListener implements DialogInterface.OnClickListener
{
    /**
     * The parent task that invoked the dialog.
     */
    private UpdateAvailableDialogTask owner;

    /**
     * The action for the listener to execute.
     */
    private final int action;

    /**
     * Construct a listener for the given action.
     * 
     * @param owner  The update task operating this listener.
     * @param action The action for the listener to execute.
     */
    ExitDialogListener(UpdateAvailableDialogTask owner, int action)
    {
        this.owner = owner;

        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The clicked button index in which is ignored and only the action fixed at construction
        // decides, so each button needs its own instance to be told apart.
        if (action == 1)
            owner.activity.finish();
    }
}
