package com.sellalin.ucom.view;

import com.sellalin.ucom.controller.UcomController;
import com.sellalin.ucom.model.LinkModel;

/**
 * Thread that loads the given link through the shared UcomController, passing the teams view
 * along. Call start() to keep the load off the calling thread.
 */
final class TeamsFetchThread extends Thread
{
    private TeamsView view;
    private final LinkModel model;

    TeamsFetchThread(TeamsView view, LinkModel model)
    {
        this.view = view;
        this.model = model;
    }

    @Override
    public final void run()
    {
        UcomController.getInstance().loadLink(model, view);
    }
}
