package com.sellalin.ucom.view;

final class TeamsSelectRunnable implements Runnable
{
    private TeamsView view;
    private final Long id;

    TeamsSelectRunnable(TeamsView view, Long id)
    {
        this.view = view;
        this.id = id;
    }

    /**
     * Opens the calendar of the stored team id.
     */
    @Override
    public final void run()
    {
        TeamsView.openTeamCalendar(view, id);
    }
}
