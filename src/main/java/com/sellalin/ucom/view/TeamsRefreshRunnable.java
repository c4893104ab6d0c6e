package com.sellalin.ucom.view;

/**
 * Runnable that fills the teams list and then fades it in, so the animation shows the new rows.
 */
final class TeamsRefreshRunnable implements Runnable
{
    private TeamsView view;

    TeamsRefreshRunnable(TeamsView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        TeamsView.populateTeams(view);
        TeamsView.fadeInList(view);
    }
}
