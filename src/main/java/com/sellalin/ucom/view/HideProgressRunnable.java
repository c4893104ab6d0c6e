/*
 * Runnable that hides the teams view's progress bar with GONE, so the bar no longer takes up any
 * layout space.
 */
package com.sellalin.ucom.view;

import android.view.View;

final class HideProgressRunnable implements Runnable
{
    private TeamsView view;

    HideProgressRunnable(TeamsView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        view.progressBar.setVisibility(View.GONE);
    }
}
