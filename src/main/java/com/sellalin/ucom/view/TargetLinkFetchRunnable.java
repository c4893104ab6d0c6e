package com.sellalin.ucom.view;

import com.sellalin.ucom.model.LinkModel;

/**
 * Runnable that loads a link through one UcomView's controller but passes a second view, which may
 * be a different one, to loadLink. It runs on whatever thread executes it.
 */
final class TargetLinkFetchRunnable implements Runnable
{
    private UcomView view;
    private final LinkModel model;
    private final UcomView targetView;

    TargetLinkFetchRunnable(UcomView view, LinkModel model, UcomView targetView)
    {
        this.view = view;
        this.model = model;
        this.targetView = targetView;
    }

    @Override
    public final void run()
    {
        view.ucomController.loadLink(model, targetView);
    }
}
