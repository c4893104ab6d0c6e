/*
 * Thread that loads the given link through the view's own UcomController, passing that same view
 * to loadLink. Call start() to keep the load off the caller's thread.
 */
package com.sellalin.ucom.view;

import com.sellalin.ucom.model.LinkModel;

final class LinkFetchThread extends Thread
{
    private UcomView view;
    private final LinkModel model;

    LinkFetchThread(UcomView view, LinkModel model)
    {
        this.view = view;
        this.model = model;
    }

    @Override
    public final void run()
    {
        view.ucomController.loadLink(model, view);
    }
}
