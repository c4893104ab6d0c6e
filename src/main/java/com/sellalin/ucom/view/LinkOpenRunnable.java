/*
 * Chooses a reaction by the link's type: a link of type "menu" gets a retry dialog, and any other
 * type, or no type at all, gets the download_error message.
 */
package com.sellalin.ucom.view;

import com.sellalin.seucom.view.R;
import com.sellalin.ucom.model.LinkModel;

final class LinkOpenRunnable implements Runnable
{
    private UcomView view;
    private final LinkModel model;

    LinkOpenRunnable(UcomView view, LinkModel model)
    {
        this.view = view;
        this.model = model;
    }

    @Override
    public final void run()
    {
        // The null check comes first, so a link without a type falls through to the message branch
        // instead of throwing.
        if (model.getType() != null && model.getType().equals("menu"))
        {
            view.showRetryDialog();
        }
        else
        {
            view.showMessage(R.string.download_error, false);
        }
    }
}
